/*
 * Shows the screen after a card is activated: invoke sets the background to GET_REWARD and fills
 * the screen with ActivateCardConstraintContent, which reads the card from the shared State.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry

import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.enums.BackgroundState

class ActivateResultScreen(
    private val activity: ActivateCardActivity,
    private val additionalCard: State<AdditionalCard?>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backState: NavBackStackEntry
    ) {
        // This call runs on every recomposition of invoke, not just once.
        activity.mViewModel.setBackground(BackgroundState.GET_REWARD)
        val constraintLayoutModifier =
            Modifier
                .fillMaxSize()

        val state = additionalCard

        // Full-size constraint layout holding the reward screen content
        ConstraintLayout(modifier = constraintLayoutModifier) {
            ActivateCardConstraintContent(
                activity,
                state
            )
        }
    }
}
