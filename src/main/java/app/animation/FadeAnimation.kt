/*
 * Fades a view in by animating its alpha from a start value (fully transparent unless one is
 * passed) up to fully opaque, over 300 ms at a constant rate.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimation @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_ALPHA) : ViewAnimator {

    override fun createAnimators(view: View): Array<Animator> {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        alpha.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(alpha)
    }

    companion object {
        private const val DEFAULT_ALPHA = 0f
    }
}
