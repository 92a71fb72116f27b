/*
 * Builds a contact screen in Compose: a cropped background image, a title bar whose back button
 * sits below the status bar, and a list of places drawn by ContactUsPageContent under that bar.
 * The page keeps two values of its own, a dialog flag and a chosen phone number, which the list's
 * two callbacks set. While the flag is true, PhoneCallDialog shows that number, and confirming it
 * opens the phone dialer with it. The preview feeds the page two identical sample places.
 */
package com.zenlano.parklane.member.contactUs.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.ui.PhoneCallDialog
import com.zenlano.parklane.util.Extension

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactUsPage(
    placeList: ArrayList<PlaceListItem>,
    backAction : () -> Unit,
){
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Three anchors: area positions the background image, txt_Title the title bar, and img_BG
        // the place list placed under it.
        val (txt_Title, img_BG, area) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().constrainAs(area) {
            }
        )

        // Title bar below the status bar
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.transparent))
                .constrainAs(txt_Title) {
                }
                .padding(top = Extension.getStatusBarHeight())
        ) {
            // The back button is pinned to the top-start corner of the title bar.
            val (btn_Back) = createRefs()

            IconButton(
                onClick = backAction,
                modifier = Modifier.constrainAs(btn_Back) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            ) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }

        // Both values are remembered so they survive recomposition; the dialog reads phoneNum when
        // it shows, so the number set by onClickPhoneNumber is the one dialled.
        var showPhoneCall_BO by remember { mutableStateOf(false) }
        var phoneNum by remember { mutableStateOf("") }
        val listState = rememberLazyListState()

        // Providing null as the overscroll configuration turns off the overscroll effect for the
        // list inside.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            ContactUsPageContent(placeList, listState,
                modifier = Modifier.constrainAs(img_BG) {
                    // Linking the list's top to the title bar's bottom keeps it clear of the
                    // status-bar padding and the back button.
                    top.linkTo(txt_Title.bottom)
                },
                onPhoneCallAction = {
                    showPhoneCall_BO = true
                },
                onClickPhoneNumber = {
                    phoneNum = it
                })
        }

        val context = LocalContext.current

        if (showPhoneCall_BO) {
            // Dismissing only hides the dialog; the trailing lambda is the confirm action.
            PhoneCallDialog(phoneNum, dismissClick = { showPhoneCall_BO = false }) {
                showPhoneCall_BO = false
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ContactUsPagePreview() {
    // Two identical entries are enough to show how list items stack in the preview.
    val placeList: ArrayList<PlaceListItem> = arrayListOf()
    placeList.add(
        PlaceListItem(
            placeName = "test2test3",
            placeImageUrl = "",
            placeAddress = "範例市範例區範例路1號",
            placeId = 4,
            googleMapUrl = "https://www.google.com/maps",
            placeTel = "0912345678"
        )
    )
    placeList.add(
        PlaceListItem(
            placeName = "test2test3",
            placeImageUrl = "",
            placeAddress = "範例市範例區範例路1號",
            placeId = 4,
            googleMapUrl = "https://www.google.com/maps",
            placeTel = "0912345678"
        )
    )
    ContactUsPage(placeList, backAction = {})
}
