/*
 * Reads the analytics-allowed preference once, returning null when its flow yields no value.
 */
package com.zenlano.parklane.login.viewModel

import kotlinx.coroutines.flow.firstOrNull

class IsAllowedLambda(private val viewModel: LaunchViewModel) {
    suspend operator fun invoke(): Boolean? {
        return viewModel.dataStore.getPreferenceValue(viewModel.dataStore.allowAnalyticsKey)
            .firstOrNull()
    }

}
