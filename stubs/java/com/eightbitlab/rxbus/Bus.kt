/*
 * Stand-in for RxBus (com.eightbitlab.rxbus), an event bus over RxJava 1 that no registry serves
 * here. send posts an event to every observer of its type; the subscriptions a subscriber ties to
 * itself with registerInBus end together on unregister(subscriber).
 */
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subscriptions.CompositeSubscription

object Bus {
    @PublishedApi
    internal val events = SerializedSubject<Any, Any>(PublishSubject.create())

    private val subscriptions = HashMap<Any, CompositeSubscription>()

    fun send(event: Any) {
        events.onNext(event)
    }

    /** The events of type T sent from now on. */
    inline fun <reified T> observe(): Observable<T> = events.ofType(T::class.java)

    /** Ends every subscription registered for the subscriber. */
    fun unregister(subscriber: Any) {
        val registered = synchronized(subscriptions) { subscriptions.remove(subscriber) }
        registered?.unsubscribe()
    }

    internal fun register(subscriber: Any, subscription: Subscription) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(subscriber) { CompositeSubscription() }.add(subscription)
        }
    }
}

/** Ties the subscription to the subscriber, so that Bus.unregister(subscriber) ends it. */
fun Subscription.registerInBus(subscriber: Any) {
    Bus.register(subscriber, this)
}
