package app.animation

import android.animation.Animator
import android.view.View

/**
 * Builds the animators that bring a view in.
 */
interface ViewAnimator {
    fun createAnimators(view: View): Array<Animator>
}
