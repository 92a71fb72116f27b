/*
 * Serves as the content lambda of a ConstraintLayout that slides an address form in and out. Each
 * composition writes the content tracker, claims the composition source if it is still unknown,
 * and rebuilds the single reference. It also starts an effect tied to the bottom-sheet flag, which
 * drives visibility. After the composition is applied, ConstraintSetSnapshot copies the scope's
 * constraints into start and end, or into the channel. The remaining state is forwarded unchanged
 * to AddressDialogContent.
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
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.api.model.result.CityDistrict

import java.util.ArrayList

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val showBottomSheetDelegate: MutableState<Boolean>,
    private val showAddressDialogDelegate: MutableState<Boolean>,
    private val closeAction: () -> Unit,
    private val positiveAction: (String, String) -> Unit,
    private val addressDelegate: MutableState<String>,
    private val isRegexDelegate: MutableState<Boolean>,
    private val errorMsgDelegate: MutableState<String>,
    private val cityCodeDelegate: MutableState<String>,
    private val zipCodeDelegate: MutableState<String>,
    private val citiesDistricts: ArrayList<CityDistrict>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means createRef hands out the same reference on every
        // composition.
        scope.reset()
        val addressDialog = scope.createRef()

        // Because the key is Unit, this runs once when the content enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit) {
            ShowBottomSheetEffect(showBottomSheetDelegate)
        }

        AnimatedVisibility(
            visible = showBottomSheetDelegate.value,

            enter = slideInVertically (
                animationSpec = tween(800),
                initialOffsetY = { height -> -height }
            ),
            exit = slideOutVertically(
                animationSpec = tween(800),
                targetOffsetY = { height -> height }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(addressDialog) {
                    // With both parent edges linked, the sheet is centered vertically when it is
                    // shorter than the parent.
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                },
        ) {

            // Built anew on each recomposition and invoked at once with the
            // AnimatedVisibilityScope as its receiver.
            AddressDialogContent(
                showAddressDialog = showAddressDialogDelegate,
                closeAction = closeAction,
                positiveAction = positiveAction,
                address = addressDelegate,
                isRegex = isRegexDelegate,
                errorMsg = errorMsgDelegate,
                cityCode = cityCodeDelegate,
                zipCode = zipCodeDelegate,
                citiesDistricts = citiesDistricts
            ).invoke(this)
        }

        // Because this runs after the composition is applied, the snapshot captures the
        // constraints declared above rather than the previous ones.
        SideEffect(ConstraintSetSnapshot(scope, start, end, channel))
    }
}
