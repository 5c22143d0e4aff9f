/*
 * On the first repeat of the dialog's looping Lottie animation, this loads the composition from
 * the dialog's repeatAnimation raw resource synchronously and restarts playback with it. Clearing
 * the shared BooleanRef on that first repeat means later repeats never reload it.
 */
package lib.page.core.ad.nativead

import android.animation.Animator

import kotlin.jvm.internal.Ref.BooleanRef

import com.airbnb.lottie.LottieCompositionFactory

class AdAnimationRepeatListener(
    private val flag: BooleanRef,
    private val dialog: AdDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) {
        if (flag.element) {
            flag.element = false
            val composition =
                LottieCompositionFactory.fromRawResSync(dialog.requireContext(), dialog.repeatAnimation)
            // If loading fails, value is null and the current composition is kept, but
            // playAnimation below still restarts it.
            composition?.value?.run {
                dialog.binding.lotteAniField.setComposition(this)
            }
            dialog.binding.lotteAniField.playAnimation()
        }
    }
}
