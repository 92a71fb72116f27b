/*
 * Sets the top bar background flag from scrolling: a first visible index of 0 clears it, any other
 * index (say 3) sets it, and it is written only on change.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 检测滚动状态，toggle 顶部
 */
suspend fun couponListViewScrollEffect(
    firstVisibleItemIndex: State<Int>,
    showTopBarBg: MutableState<Boolean>,
) {
    val index = firstVisibleItemIndex.value

    if (index == 0) {
        if (showTopBarBg.value) {
            showTopBarBg.value = false
        }
    } else {
        if (!showTopBarBg.value) {
            showTopBarBg.value = true
        }
    }
}
