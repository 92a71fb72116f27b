/*
 * Renders one place row in a lazy list. It reads the name, hours, phone and address from the
 * PlaceListItem and passes them to ContactUsItem with a handler that stores the picked number and
 * opens the call dialog.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.zenlano.parklane.api.model.result.PlaceListItem

class ContactUsItemContent(
    private val index: Int,
    private val placeListItem: PlaceListItem,
    private val phoneCallValue: MutableState<String>,
    private val showPhoneCallDialog: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Only index 0 counts as first.
        val isFirst = index == 0
        val placeName = placeListItem.placeName
        val businessHours = placeListItem.businessHours
        val placeTel = placeListItem.placeTel
        val placeAddress = placeListItem.placeAddress

        // Remembered without keys, so later compositions of this item reuse the handler from the
        // first one.
        val onCall = remember { PhoneCallSelectedHandler(phoneCallValue, showPhoneCallDialog) }
        ContactUsItem(isFirst, placeName, businessHours, placeTel, placeAddress, onCall)
    }
}
