/*
 * Slides a view up into place by moving translationY from its own measured height to 0 over 400
 * ms, with a gentler deceleration than the sideways slides. If the view is not yet measured, it
 * does not move.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation : ViewAnimator {

    override fun createAnimators(view: View): Array<Animator> {
        val slide = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }

        return arrayOf(slide)
    }
}
