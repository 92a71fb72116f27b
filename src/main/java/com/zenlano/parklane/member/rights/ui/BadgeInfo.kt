/*
 * Renders a screen describing one AdditionalBadge inside a full-size ConstraintLayout. Two
 * background images sit behind a top bar with a back icon, and a scrolling column holds
 * BadgeInfoContent. An activation button appears only when the badge is not obtained. The screen
 * keeps no state: it reads the badge and calls the caller's back and activate callbacks on click.
 * Insets come from the status-bar and navigation-bar heights in Extension.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Public entry point; it forwards its arguments unchanged to View, so the real screen and the
 * preview share one layout.
 */
@Composable
fun BadgeInfo(badge: AdditionalBadge, backAction: () -> Unit, activateAction: () -> Unit) {
    View(badge, backAction, activateAction)
}

/**
 * Renders View with a fixed sample badge and no-op callbacks, so clicks in the preview do nothing.
 */
@Preview(showBackground = true)
@Composable
fun BadgeInfoPreview() {
    val badge = AdditionalBadge("202312130001", "美之友", "", "", "3345678", true, "", "2024/12/31", "")
    View(badge, {}, {})
}

/**
 * The opt-in is required because LocalOverscrollConfiguration, used below, is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(badge: AdditionalBadge, backAction: () -> Unit, activateAction: () -> Unit) {
    val context = LocalContext.current
    // The bottom padding equal to the navigation bar height keeps the activate button and the list
    // end clear of the system navigation bar.
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .fillMaxSize()
    ) {
        // All five references are created on every composition, including activateBtn when no
        // button is composed.
        val (bg, bgShadow, topBar, scrollView, activateBtn) = createRefs()
        // The list's bottom is linked to this barrier rather than to the button, so the list stops
        // at the top edge of the activate button; an obtained badge has no button, and the list
        // reaches the parent's bottom.
        val buttonBarrier = createTopBarrier(activateBtn)

        // The noise image is declared before the shadow image, so the shadow paints over it; later
        // children draw on top.
        Image(
            painter = painterResource(R.drawable.img_bg_noise),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg, BadgeInfoNoiseConstraint),
            contentScale = ContentScale.Crop

        )
        Image(
            painter = painterResource(R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bgShadow, BadgeInfoShadowConstraint),
            contentScale = ContentScale.Crop
        )

        // Top bar with the back button
        ConstraintLayout(
            modifier = Modifier
                .padding(top = Extension.statusBarHeight)
                .fillMaxWidth()
                .constrainAs(topBar, BadgeInfoToolbarConstraint)
        ) {
            // The empty constraint block leaves the back icon at the inner layout's default
            // top-start position.
            val backBtn = createRef()
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backBtn) {}
                    .clickable { backAction() }
            )
        }

        // Scrollable content between the top bar and the activate button, without overscroll effect
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // A single item holds the whole badge content, so the lazy column acts only as a
            // scroll container.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(scrollView) {
                        top.linkTo(topBar.bottom)
                        bottom.linkTo(if (badge.isObtain) parent.bottom else buttonBarrier)
                        // The list height is stretched to the gap between the top bar and the
                        // chosen bottom anchor, so long content scrolls inside it instead of
                        // overlapping the button.
                        height = Dimension.fillToConstraints
                    }
            ) {
                item {
                    BadgeInfoContent(badge)
                }
            }
        }
        // This condition must match the bottom-anchor choice on the list, or the list would end at
        // a barrier with no button below it.
        if (!badge.isObtain) {
            ParklanePrimaryBtn(
                stringResource(R.string.fill_activation_serial_num),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(activateBtn, BadgeInfoFillWidthConstraints),
                enable = true
            ) {
                // The screen only reports the click; the caller decides what happens on
                // activation.
                activateAction()
            }
        }
    }
}
