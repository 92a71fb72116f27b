/*
 * Contact page list. ContactUsPageContent turns each place into a ContactUsItem with a Separator
 * between neighbours. ContactUsItem stacks the name and whichever of hours, address and phone are
 * present, and ContactUsInfoRow draws one icon-and-text line. Only the phone row is clickable; its
 * number travels up through onCall to onClickPhoneNumber, and then onPhoneCallAction runs.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The place list below the title bar: one item a place, a separator between places. A tap on a
 * phone number hands it on, then asks for the call dialog.
 */
@Composable
fun ContactUsPageContent(
    placeList: ArrayList<PlaceListItem>,
    listState: LazyListState,
    modifier: Modifier,
    onPhoneCallAction: () -> Unit,
    onClickPhoneNumber: (String) -> Unit
) {
    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        // Items are added in a loop, so each place emits one item plus, except for the last, a
        // separator item. Three places give five list items.
        placeList.forEachIndexed { index, place ->
            item {
                ContactUsItem(index == 0, place.placeName, place.businessHours, place.placeTel, place.placeAddress) {
                    // The number is passed on before onPhoneCallAction is invoked. Keep this order
                    // if the action relies on the number already being handed over.
                    onClickPhoneNumber(it)
                    onPhoneCallAction()
                }
            }
            // The last place gets no separator, so the list ends without a trailing line.
            if (index != placeList.lastIndex) {
                item { Separator() }
            }
        }
    }
}

@Composable
fun ContactUsItem(
    isFirst: Boolean,
    placeName: String,
    businessHours: String?,
    placeTel: String?,
    placeAddress: String?,
    onCall: (String) -> Unit
) {
    // The first item gets 8dp top padding instead of 20dp, so the list starts closer to whatever
    // sits above it.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = if (isFirst) 8.dp else 20.dp, bottom = 20.dp)) {
        Text(text = placeName, color = colorResource(R.color.neutral), style = Extension.h8(NotoSans))
        // Each optional field draws its row only when it is non-null. An empty string still draws
        // a row showing only the icon.
        businessHours?.let { ContactUsInfoRow(R.drawable.icon_16_clock, it) }
        placeAddress?.let { ContactUsInfoRow(R.drawable.ic_20_location, it) }
        // The whole row, icon and text, takes the tap, and onCall receives the non-null number
        // from the let.
        placeTel?.let { ContactUsInfoRow(R.drawable.icon_24_phone, it, Modifier.clickable { onCall(it) }) }
    }
}

@Composable
private fun ContactUsInfoRow(icon: Int, text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a clickable passed in also covers the 8dp top padding.
    Row(modifier = modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
        Text(text = text, color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
    }
}

@Composable
fun Separator() {
    HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp), color = colorResource(R.color.pl_line_4))
}
