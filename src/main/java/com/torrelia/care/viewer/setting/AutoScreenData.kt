/*
 * Pairs a display label with a seconds value and a mutable selection flag.
 */
package com.torrelia.care.viewer.setting

data class AutoScreenData (
    var desc:String,
    val seconds:Int,
    var isSelected:Boolean = false
        )
