/*
 * Suspend function object that navigates the held controller to the STORE_INFO route once the held
 * store info state is non-null; the coroutine scope it receives is unused.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.zenlano.parklane.api.model.result.StoreInfo

import kotlinx.coroutines.CoroutineScope

public final class FavoriteActivityView3Lambda1(
    val navHostController: NavHostController,
    val storeInfoDelegate: State<StoreInfo>,
) : suspend (CoroutineScope) -> Unit {

    // Opens the store info screen when store info is present and it is not already shown.
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (FavoriteActivity.`_access$View$lambda$18`(this.storeInfoDelegate) != null) {
            val currentDestination = this.navHostController.currentDestination
            // A null current destination gives a null route, which still differs, so navigation
            // proceeds; the check stops repeated runs from stacking duplicate STORE_INFO entries.
            if (currentDestination?.route != "STORE_INFO") {
                this.navHostController.navigate("STORE_INFO")
            }
        }
    }
}
