/*
 * Reads the screenshot-allowed preference once; a missing or null value makes the result false.
 */
package com.zenlano.parklane.login.viewModel

import kotlinx.coroutines.flow.firstOrNull

class IsAllowedScreenShotLambda(private val viewModel: LaunchViewModel) {
    suspend operator fun invoke(): Boolean {
        return viewModel.dataStore.getPreferenceValue(viewModel.dataStore.allowScreenShotKey)
            .firstOrNull() ?: false
    }
}
