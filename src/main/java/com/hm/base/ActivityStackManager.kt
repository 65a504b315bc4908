/*
 * Keeps a process-wide list of activities in insertion order through one lazily built instance, so
 * callers can find the first, top or second-from-top entry, or finish one by class name. Add,
 * remove and finish lock on the class object. The three getters read without that lock and return
 * null when the list is too short.
 */
package com.hm.base

import android.app.Activity
import java.util.Stack
import kotlin.jvm.JvmStatic

class ActivityStackManager private constructor(){
    val activityStack = Stack<Activity?>()
    var currentActivity: Activity? = null

    fun addActivity(activity: Activity?){
        synchronized(ActivityStackManager::class.java){
            // The contains check keeps each activity in the list at most once, and null is also
            // added at most once.
            if (!activityStack.contains(activity)){
                activityStack.add(activity)
            }
        }
    }

    fun removeActivity(activity: Activity?){
        synchronized(ActivityStackManager::class.java){
            if (activityStack.contains(activity)){
                activityStack.remove(activity)
            }
        }
    }

    fun finishActivity(activityName: String){
        synchronized(ActivityStackManager::class.java){
            // Finishes only the first activity whose class name matches
            val activity = activityStack.find { it?.componentName?.className == activityName }
            activity?.finish()
        }
    }

    fun getFirstActivity():Activity?{
        var last:Activity? = null
        try {
            last =
                (if (!activityStack.isEmpty()) activityStack else null)?.firstElement()
        }catch (_:Exception){}
        return last
    }

    fun getTopActivity():Activity?{
        var last:Activity? = null
        try {
            last = (if (!activityStack.isEmpty()) activityStack else null)?.lastElement()
        } catch (e:Exception){}
        return last
    }

    fun getPreviousActivity(): Activity? {
        var elementAt: Activity? = null
        try {
            // With three entries this reads index 1, the entry just below the top.
            elementAt = (if (activityStack.size >= 2) activityStack
            else null)?.elementAt(activityStack.size - 2)
        } catch (_: Exception) {}
        return elementAt
    }

    companion object {
        /**
         * The instance is built on first access, and lazy's default mode synchronizes that
         * creation.
         */
        @JvmStatic
        val instance by lazy { ActivityStackManager() }
    }
}
