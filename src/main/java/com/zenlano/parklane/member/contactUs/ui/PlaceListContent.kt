/*
 * Fills a lazy list from a list of places, with one item per place and separator items between
 * them. Every row shares the same phone number and dialog states.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.zenlano.parklane.api.model.result.PlaceListItem

import java.util.ArrayList

class PlaceListContent(
    private val placeList: ArrayList<PlaceListItem>,
    private val phoneCallValue: MutableState<String>,
    private val showPhoneCallDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Three places give five items: place, separator, place, separator, place. An empty list
        // adds none.
        placeList.forEachIndexed { index, placeListItem ->
            lazyColumn.item {
                ContactUsItemContent(index, placeListItem, phoneCallValue, showPhoneCallDialog).invoke(this)
            }

            // Divider between entries, none after the last one
            if (index != placeList.lastIndex) {
                lazyColumn.item {
                    Separator()
                }
            }
        }
    }
}
