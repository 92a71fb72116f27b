/*
 * Builds composable content for a ConstraintLayout scope that slides an address dialog in from the
 * bottom while a shared boolean state is true. Each call writes the tracker state, saves the
 * scope's helper hash, resets the scope, and declares one reference pinned to the parent's bottom.
 * All dialog state arrives as MutableState holders from the constructor, so the dialog edits state
 * owned by the caller. If the helper hash differs once the content is built, onHelpersChanged is
 * queued to run after composition.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val showBottomSheetDelegate: MutableState<Boolean>,
    private val showAddressDialogDelegate: MutableState<Boolean>,
    private val closeAction: () -> Unit,
    private val positiveAction: (String, String)-> Unit,
    private val addressDelegate: MutableState<String>,
    private val isRegexDelegate: MutableState<Boolean>,
    private val errorMsgDelegate: MutableState<String>,
    private val cityCodeDelegate: MutableState<String>,
    private val zipCodeDelegate: MutableState<String>,
    private val citiesDistricts: ArrayList<Pair<Pair<String, String>, Pair<String, String>>>,

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Marks the content as recomposed so the layout measures again
        contentTracker.value = Unit
        // The hash is read before the reset so it can be compared with the value after this pass's
        // declarations.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous pass declared, so references and helpers are created anew on
        // each call.
        scope.reset()
        with(scope) {
            val profileBottomSheet = createRef()
            // The key is always Unit, so the effect starts once and is not restarted by later
            // recompositions.
            LaunchedEffect(key1 = contentTracker.value) {
                BottomSheetEffect(addressDialogState = showBottomSheetDelegate)
            }

            // Reading the value here subscribes this content to it, so toggling the state
            // recomposes and runs the animation.
            val isShowBottomSheet = showBottomSheetDelegate.value

            // Both slides offset by the full height, so the sheet enters from, and leaves to, just
            // below its resting place over 800 ms.
            AnimatedVisibility(
                visible = isShowBottomSheet,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(profileBottomSheet) {
                        bottom.linkTo(parent.bottom)
                    },
                enter = slideInVertically(
                    initialOffsetY = { fullHeight -> fullHeight },
                    animationSpec = tween(durationMillis = 800)
                ),
                exit = slideOutVertically(
                    targetOffsetY = { fullHeight -> fullHeight },
                    animationSpec = tween(durationMillis = 800)
                )
            ) {

                AddressDialogContent(
                    addressDialogState = showAddressDialogDelegate,
                    onDismiss = closeAction,
                    onClickSave = positiveAction,
                    addressState = addressDelegate,
                    isRegexErrorState = isRegexDelegate,
                    errorMsgState = errorMsgDelegate,
                    cityCodeState = cityCodeDelegate,
                    zipCodeState = zipCodeDelegate,
                    citiesDistricts = citiesDistricts,
                )
            }
        }
        // The callback is queued only when this pass declared different helpers, and SideEffect
        // runs it after the composition is applied.
        if(scope.helpersHashCode != helpersHashCode)
            SideEffect(onHelpersChanged)
    }
}
