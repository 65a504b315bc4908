package com.torrelia.care.viewer.utils

import android.animation.TimeInterpolator
import kotlin.math.cos

/**
 * Eases in and out like a breath: slow at both ends of the animation, fastest in the middle.
 */
class BreathingInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = ((1 - cos(Math.PI * input)) / 2).toFloat()
}
