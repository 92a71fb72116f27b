/*
 * Renders a time-filter screen inside a ConstraintLayout: a bottom sheet that slides up from the
 * parent's bottom edge, and a full-size date picker that fades in over it. All inputs are shared
 * MutableStates, so BottomSheetContent and DatePickerContent read and write the same start/end
 * dates and picker flags that drive this layout. On each composition the scope is reset, a fresh
 * reference is made, and afterwards the helpers hash is compared so onHelpersChanged runs only
 * when constraints changed.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

class TimeFilterBottomSheetConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val showBottomSheet: MutableState<Boolean>,
    private val closeAction: () -> Unit,
    private val confirmAction: (title: String?) -> Unit,
    private val startAt: MutableState<String>,
    private val showStartDatePickerDialog: MutableState<Boolean>,
    private val endAt: MutableState<String>,
    private val showEndDatePickerDialog: MutableState<Boolean>,
    private val format: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Taken before reset so the check at the end compares against constraints from before this
        // pass.
        val id = scope.helpersHashCode
        // Clears earlier references so createRef hands out a fresh one on every recomposition.
        scope.reset()
        val bottomSheet = scope.createRef()

        // Show the sheet once the layout is first composed
        LaunchedEffect(Unit) {
            // Flipping from false to true after the first composition lets AnimatedVisibility play
            // its enter slide.
            showBottomSheet.value = true
        }

        // BottomSheet表示 変数
        val visible = showBottomSheet.value
        // The offset lambda returns the full height, so a 300 px sheet starts 300 px below its
        // resting place and rises over 800 ms.
        val enter = slideInVertically(tween(800, 0), { it } /* slide in fully+*/)
        val exit = slideOutVertically(tween(800, 0), { it } /* slide out fully+*/)
        val modifier = with(scope) {
            Modifier.fillMaxWidth()
                .constrainAs(bottomSheet) {
                    // Only the bottom is linked, so the sheet rests on the parent's bottom edge.
                    bottom.linkTo(parent.bottom)
                }
        }

        // BottomSheet部分
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = enter,
            exit = exit
        ) {
            BottomSheetContent(
                closeAction = closeAction,
                confirmAction = confirmAction,
                startAt = startAt,
                showStartDatePickerDialog = showStartDatePickerDialog,
                endAt = endAt,
                showEndDatePickerDialog = showEndDatePickerDialog,
            )
        }

        // ピッカー表示 変数
        val pickerVisible = showStartDatePickerDialog.value ||
                showEndDatePickerDialog.value
        // The picker stays shown while either flag is true and fades out only once both are false.
        val enter2 = fadeIn(tween(800, 0))
        val exit2 = fadeOut(tween(800, 0))
        val modifier2 = Modifier.fillMaxSize()

        // ピッカー
        AnimatedVisibility(
            visible = pickerVisible,
            modifier = modifier2,
            enter = enter2,
            exit = exit2
        ) {
            DatePickerContent(
                format = format,
                showStartDatePickerDialog = showStartDatePickerDialog,
                showEndDatePickerDialog = showEndDatePickerDialog,
                startAt = startAt,
                endAt = endAt,
                )
        }

        if (scope.helpersHashCode != id) {
            // Runs after the composition is applied, and only when this pass altered the helpers.
            SideEffect(onHelpersChanged)
        }

    }

}
