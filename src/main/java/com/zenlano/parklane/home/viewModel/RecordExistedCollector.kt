/*
 * Saves a store search: an existing record from the lookup is refreshed through updateRecord. When
 * the lookup emits null, a new record is added from the stored id, name and type.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.localDB.StoreSearchRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RecordExistedCollector<T>(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val storeId: Int,
    private val name: String,
    private val type: Int
) : FlowCollector<StoreSearchRecord?> {
    override suspend fun emit(value: StoreSearchRecord?) {
        if (value != null) {
            viewModel.updateRecord(value)
        } else {
            viewModel.addSearchRecord(storeId, name, type)
        }
    }
}
