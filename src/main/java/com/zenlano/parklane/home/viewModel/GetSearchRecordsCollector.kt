/*
 * Passes each emitted list of search records to HomeViewModel's _searchRecords; the cast requires
 * the list to be an ArrayList at runtime.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.localDB.StoreSearchRecord
import kotlinx.coroutines.flow.FlowCollector

class GetSearchRecordsCollector(private val homeViewModel: HomeViewModel) :
    FlowCollector<List<StoreSearchRecord>> {
    override suspend fun emit(value: List<StoreSearchRecord>) {
        homeViewModel._searchRecords.emit(value as ArrayList)
    }
}
