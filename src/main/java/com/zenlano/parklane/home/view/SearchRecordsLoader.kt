/*
 * Loads stored search records through the view model from a suspend function that receives a
 * coroutine scope.
 */
package com.zenlano.parklane.home.view

import kotlinx.coroutines.CoroutineScope

class SearchRecordsLoader(
    private val activity: HomeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.mViewModel.loadSearchRecords()
    }
}
