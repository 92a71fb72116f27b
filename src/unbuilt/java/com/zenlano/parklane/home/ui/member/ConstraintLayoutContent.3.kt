/*
 * Supplies the content of a constraint layout that hosts the change-email sheet. Each run writes
 * the content tracker, resets the scope and registers one ref for an AnimatedVisibility that shows
 * ChangeEmailSheetContent whenever showBottomSheetDelegateInlined is true, sliding vertically over
 * 800 ms each way. ChangeEmailEffect is launched alongside it. The order is required: reset must
 * precede createRef and constrainAs, and CaptureConstraintSet must come last, so its snapshot of
 * the scope includes this composition's constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ChangeEmailConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val emailDelegateInlined: MutableState<String>,
    private val showBottomSheetDelegateInlined: MutableState<Boolean>,
    private val focusRequesterInlined: FocusRequester,
    private val focusManagerInlined: FocusManager,
    private val closeActionInlined: () -> Unit,
    private val positiveActionInlined: (email: String) -> Unit,
    private val isKeyboardOpenInlined: Boolean,
    private val isRegexDelegateInlined: MutableState<Boolean>,
    private val errorMsgDelegateInlined: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This runs on every composition, and ConstraintMeasurePolicy reads a state with this name
        // while measuring.
        contentTracker.value = Unit
        // Only a source still at Unknown is switched to Content, and a value already recorded is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        // Keyed on Unit, so the effect starts once when this content enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit, block = ChangeEmailEffect(emailDelegateInlined = emailDelegateInlined, showBottomSheetDelegateInlined = showBottomSheetDelegateInlined))

        val changeEmailBottomSheet = scope.createRef()
        AnimatedVisibility(
            visible = showBottomSheetDelegateInlined.value,
            modifier = with(scope) {
                Modifier.constrainAs(
                    changeEmailBottomSheet,
                    constrainBlock = ConstrainStart
                )
            },
            enter = slideInVertically (animationSpec = tween (durationMillis = 800), initialOffsetY = SlideInStart),
            exit = slideOutVertically (animationSpec = tween (durationMillis = 800), targetOffsetY = SlideOutEnd),
            content = ChangeEmailSheetContent(
                focusRequesterInlined,
                focusManagerInlined,
                closeActionInlined,
                positiveActionInlined,
                isKeyboardOpenInlined,
                isRegexDelegateInlined,
                errorMsgDelegateInlined,
                emailDelegateInlined
            )
        )

        // SideEffect runs after each successful composition, so CaptureConstraintSet sees the ref
        // and constraint registered above.
        SideEffect(effect = CaptureConstraintSet(scope, start, end, channel))


    }
}
