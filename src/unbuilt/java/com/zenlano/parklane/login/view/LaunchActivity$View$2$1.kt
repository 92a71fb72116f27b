/*
 * Suspend block that reads the launch image index once and starts the last-image animation only
 * when that index is the list's last one.
 */
package com.zenlano.parklane.login.view

import android.animation.AnimatorSet
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * [$lastChangeBackgroundAnim] 显示最后一张启动页图片时播放的动画
 * [$launchImgAry] 启动页图片资源
 * [$launchImgIndex$delegate] 启动页图片显示的序号
 */
class `LaunchActivity$View$2$1`(
    val `$launchImgAry`: List<Int>,
    val `$lastChangeBackgroundAnim`: AnimatorSet,
    val `$launchImgIndex$delegate`: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentLaunchImgIndex = `$launchImgIndex$delegate`.intValue
        // With three images lastIndex is 2, so only index 2 starts the animation.
        if (currentLaunchImgIndex == `$launchImgAry`.lastIndex) {
            `$lastChangeBackgroundAnim`.start()
        }
    }
}
