/*
 * Restarts the top filter fade. Both animators are cancelled first so they never run together;
 * then show starts whenever the background is wanted, while hide starts only if alpha is above 0.
 */
package com.zenlano.parklane.coupon.view

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * 显示/隐藏 顶部背景过滤器 的动画效果
 */
suspend fun couponListViewFilterAnimEffect(
    showFilerAnim: ValueAnimator,
    hideFilerAnim: ValueAnimator,
    topBarAlpha: MutableFloatState,
    showTopBarBg: MutableState<Boolean>,
) {
    // 先 取消 动画
    showFilerAnim.cancel()
    hideFilerAnim.cancel()

    if (showTopBarBg.value) {
        showFilerAnim.start()
    } else {
        // 如果当前 topBarAlpha > 0f 表示顶部过滤器可见(含部分可见)
        if (topBarAlpha.floatValue > 0f) {
            hideFilerAnim.start()
        }
    }
}
