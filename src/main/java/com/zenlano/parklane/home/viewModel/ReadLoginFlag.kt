/*
 * Reads the stored login flag once; a missing value or an empty flow gives false.
 */
package com.zenlano.parklane.home.viewModel

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun HomeViewModel.readLoginFlag(): Boolean =
    dataStore.run {
        getPreferenceValue(isLoginKey).firstOrNull() ?: false
    }
