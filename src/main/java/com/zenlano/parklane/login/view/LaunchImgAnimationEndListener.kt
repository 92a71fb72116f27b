/*
 * Jumps the shared launch image index to the list's last position when the animation ends. With an
 * empty list, lastIndex is -1, so the index becomes -1.
 */
package com.zenlano.parklane.login.view

import android.animation.Animator
import androidx.compose.runtime.MutableIntState

class LaunchImgAnimationEndListener(
    private val launchImgAry: List<*>,
    private val launchImgIndex: MutableIntState
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { launchImgIndex.intValue = launchImgAry.lastIndex }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
