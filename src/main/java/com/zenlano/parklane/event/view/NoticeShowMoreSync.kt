package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState

import com.zenlano.parklane.util.Extension

// Shows the "more" toggle once the measured notice is taller than 40dp
fun syncNoticeShowMore(
    noticeShowMore: MutableState<Boolean>,
    noticeHeight: MutableState<Float>
) {
    // Once the toggle is shown it stays on, even if later heights are smaller.
    if (!noticeShowMore.value) {
        noticeShowMore.value = noticeHeight.value > Extension.dpToPx(40)
    }
}
