/*
 * Climbs the owner's class chain and returns the first type argument of a generic superclass that
 * is a BaseViewModel class, throwing when the chain runs out without one.
 */
package com.torrelia.framwork.base

import java.lang.reflect.ParameterizedType

/** Finds the view model class an activity names as its type argument (BaseVmActivity<VM>). */
object ViewModelClassUtil {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VM> getVmClass(owner: Any): Class<VM> {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val argument = generic.actualTypeArguments.firstOrNull()
                // A type argument that is still a type variable is not a Class, so it is skipped
                // and the search goes on to the next superclass.
                if (argument is Class<*> && BaseViewModel::class.java.isAssignableFrom(argument)) {
                    return argument as Class<VM>
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${owner.javaClass.name} names no view model class")
    }
}
