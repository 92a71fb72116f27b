package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Once [additionalCard] holds a value while the user is still on the "ACTIVATE_INFO" route,
 * sets the screen state back to [ScreenState.None] and navigates to "ACTIVATE_RESULT".
 */
class NavigateOnAdditionalCard(
    private val navController: NavHostController,
    private val activity: ActivateCardActivity,
    private val additionalCard: State<AdditionalCard?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While the card is null nothing happens, so a later run with a value is needed.
        if (additionalCard.value != null) {
            // With no current destination the route is null and no navigation takes place.
            val route = navController.currentDestination?.route
            // Once the route has left ACTIVATE_INFO, later runs with the same card do not navigate
            // again.
            if (route == "ACTIVATE_INFO") {
                activity.mViewModel.setUiState(ScreenState.None)
                navController.navigate("ACTIVATE_RESULT")
            }
        }
    }
}
