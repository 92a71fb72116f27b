/*
 * Builds the scrolling contact list that sits under the top bar inside a ConstraintLayout. A
 * full-size modifier is tied to the content reference through ConstrainToTopBar. PlaceListContent
 * supplies the lazy items, and the caller's LazyListState keeps the scroll position.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.api.model.result.PlaceListItem

import java.util.ArrayList

class ContactUsContent(
    private val constraintScope: ConstraintLayoutScope,
    private val clContent: ConstrainedLayoutReference,
    private val clTopBar: ConstrainedLayoutReference,
    private val scrollState: LazyListState,
    private val placeList: ArrayList<PlaceListItem>,
    private val phoneCallValue: MutableState<String>,
    private val showPhoneCallDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.fillMaxSize()

        // Keyed on the top bar reference, so a new constraint block is built only when that
        // reference changes.
        val constrainFunction = remember(clTopBar) { ConstrainToTopBar(clTopBar) }

        val constrainModifer = constraintScope.constrainAs(modifier, clContent, constrainFunction)

        // Keyed only on placeList, so only a different list instance rebuilds the item builder.
        val listContent = remember(placeList) { PlaceListContent(placeList, phoneCallValue, showPhoneCallDialog) }

        LazyColumn(
            modifier = constrainModifer,
            state = scrollState,
            content = listContent
        )
    }
}
