/*
 * Slides a view in from the right by moving translationX from the root view's width to 0 over 400
 * ms. Before layout that width is 0, so nothing moves.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInRightAnimation : ViewAnimator {

    override fun createAnimators(view: View): Array<Animator> {
        val slide = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.rootView.width.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }

        return arrayOf(slide)
    }
}
