package com.zenlano.parklane.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo

/**
 * Wraps the notice in a padded, full-width ConstraintLayout. The state holders are passed straight
 * through, so NoticeContent reads and writes the same height, expansion, bottom-sheet and date
 * state the caller holds.
 */
internal class NoticeItemContent(
    private val info: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>
) {
    @Composable
    fun Content() {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            NoticeContent(info = info, modifier = noticeModifier, height = noticeHeight,
                showMore = noticeShowMore, isExpanded = noticeExpanded, showDateBottomSheet = showDateBottomSheet,
                selectedDate = selectedDate)
        }
    }
}
