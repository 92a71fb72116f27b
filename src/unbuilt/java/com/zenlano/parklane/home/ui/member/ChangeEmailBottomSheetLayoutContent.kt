/*
 * Composes ConstraintLayout content that slides an email-change bottom sheet in and out as
 * showBottomSheetState flips. Each composition writes the content tracker, records the scope's
 * helpers hash, resets the scope, creates one reference and lays the sheet out under it. The same
 * email, isRegexState and errorMsgState objects go to ChangeEmailSheetContent, so its edits reach
 * the launched effect and any caller holding those states. If the declared helpers changed,
 * onHelpersChanged runs once composition is applied.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ChangeEmailBottomSheetLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val emailState: MutableState<String>,
    private val showBottomSheetState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val closeAction: () -> Unit,
    private val positiveAction: (String) -> Unit,
    private val isKeyboardOpen: Boolean,
    private val isRegexState: MutableState<Boolean>,
    private val errorMsgState: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Read before reset so the comparison at the end measures this pass against the previous
        // one; read after reset, it would only reflect an emptied scope.
        val scopeHelpersHashCodeWhenMeasured = scope.helpersHashCode
        // Clears the references declared on the previous pass so createRef and the constraints
        // below are declared afresh each time.
        scope.reset()
        val bottomSheet = scope.createRef()
        // Remember keeps one effect instance, and key Unit launches it only once while this
        // content stays composed, so recompositions neither restart it nor swap in new states.
        val testEmailBottomSheetEffect = remember {
            ChangeEmailBottomSheetEffect(
                emailState = emailState,
                showBottomSheetState = showBottomSheetState
            )
        }
        LaunchedEffect(key1 = Unit, block = testEmailBottomSheetEffect)

        with(scope) {
            // Enter and exit each take 800 ms; visibility follows showBottomSheetState directly.
            AnimatedVisibility(
                visible = showBottomSheetState.value,
                modifier = Modifier.constrainAs(
                    ref = bottomSheet,
                    constrainBlock = ChangeEmailBottomSheetConstraint
                ),
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 800),
                    initialOffsetY = ChangeEmailBottomSheetEnterOffset
                ),
                exit = slideOutVertically(
                    animationSpec = tween(durationMillis = 800),
                    targetOffsetY = ChangeEmailBottomSheetExitOffset
                ),
                content = ChangeEmailSheetContent(
                    focusRequester = focusRequester,
                    focusManager = focusManager,
                    closeAction = closeAction,
                    positiveAction = positiveAction,
                    isKeyboardOpen = isKeyboardOpen,
                    isRegexDelegate = isRegexState,
                    errorMsgDelegate = errorMsgState,
                    emailDelegate = emailState
                )
            )
        }
        // Notify the layout when helpers changed during this composition
        if (scope.helpersHashCode != scopeHelpersHashCodeWhenMeasured) {
            // SideEffect runs only after this composition is applied, so the layout is notified
            // once the new constraints exist, and only when the hash differs.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
