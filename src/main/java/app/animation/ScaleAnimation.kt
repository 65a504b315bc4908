/*
 * Grows a view to full size by animating scaleX and scaleY from a start scale, which is half size
 * by default, up to 1. The two animators share a 300 ms duration and a decelerating curve, so when
 * played together the view keeps its aspect ratio.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimation @JvmOverloads constructor(private val startScale: Float = DEFAULT_START_SCALE) : ViewAnimator {

    override fun createAnimators(view: View): Array<Animator> {
        val scalePropertyValuesHolderX =
            ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        val scalePropertyValuesHolderY =
            ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        return arrayOf(scalePropertyValuesHolderX, scalePropertyValuesHolderY)
    }

    companion object {
        private const val DEFAULT_START_SCALE = 0.5f
    }
}
