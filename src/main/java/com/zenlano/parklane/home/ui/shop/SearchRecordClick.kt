/*
 * Binds a stored search record to a callback, giving a no-argument handler that passes that
 * record.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.localDB.StoreSearchRecord

class SearchRecordClick(
    private val onRecordClicked: (StoreSearchRecord) -> Unit, private val record: StoreSearchRecord
) : () -> Unit {
    override fun invoke() {
        onRecordClicked(record)
    }
}
