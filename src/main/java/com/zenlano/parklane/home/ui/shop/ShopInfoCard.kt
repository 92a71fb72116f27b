/*
 * Lays out a shop's details as one column: the name, a category line, icon rows built by InfoLine,
 * an optional badge pager and, for the Info type only, a description shown in an AndroidView with
 * a "more" toggle. All content arrives as parameters. Clicks go out through onNavClicked,
 * onTelClicked, onBadgeClicked and onShowMoreClicked, and none of them carries the address or
 * phone number, so the caller resolves those itself. The description's size comes from
 * descriptionModifier, and the card never changes showMore on its own.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * Info shows the description block; Info2 is used when there is no description.
 */
enum class ShopInfoCardType { Info, Info2 }

/**
 * Name, category and business type, then the open time, address, phone, badge and description
 * blocks. A blank open time, address or phone leaves its block out.
 */
@Composable
fun ShopInfoCard(
    name: String,
    category: String,
    businessType: String,
    openTime: String,
    address: String,
    googleMapUrl: String,
    phone: String,
    badgePagerState: PagerState,
    badges: ArrayList<AdditionalBadge>,
    description: String,
    descriptionModifier: Modifier,
    showMore: Boolean,
    onShowMoreClicked: () -> Unit,
    type: ShopInfoCardType,
    onBadgeClicked: (String) -> Unit,
    onNavClicked: () -> Unit,
    onTelClicked: () -> Unit,
    modifier: Modifier
) {
    // The 20dp top padding is applied inside the caller's modifier.
    Column(modifier = modifier.padding(top = 20.dp)) {
        Text(
            text = name,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = colorResource(R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        // A blank category hides both the category and the dot after it.
        Row(modifier = Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            // Both checks use isNotBlank, so whitespace-only values count as missing. If both are
            // blank, the row is still composed but has no content.
            if (category.isNotBlank()) {
                Text(text = category, color = colorResource(R.color.brand_brown), style = Extension.h9(NotoSans))
                Image(painter = painterResource(R.drawable.icon_16_dot), contentDescription = null)
            }
            if (businessType.isNotBlank()) {
                Text(text = businessType, color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
            }
        }
        if (openTime.isNotBlank()) {
            // The open time row has no action icon, and InfoLine attaches the action only to that
            // icon, so the empty lambda is never used.
            InfoLine(R.drawable.icon_24_clock_b, openTime, null, {})
        }
        if (address.isNotBlank()) {
            // An empty map URL hides the navigation button.
            InfoLine(R.drawable.icon_24_mappin_b, address, if (googleMapUrl.isNotEmpty()) R.drawable.icon_40_navigation else null, onNavClicked)
        }
        if (phone.isNotBlank()) {
            // The phone row always shows its call icon. onTelClicked takes no argument.
            InfoLine(R.drawable.icon_24_phone_b, phone, R.drawable.icon_40_phone, onTelClicked)
        }
        if (badges.isNotEmpty()) {
            // There is one page per badge. Each page reads badges[page], so badgePagerState's page
            // count must not exceed badges.size.
            HorizontalPager(
                state = badgePagerState,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                pageSpacing = 8.dp
            ) { page ->
                BadgeCondition(badges[page].additionalImageUrl, badges[page].requirement) {
                    // Only the badge's additionalId is passed back. The image URL and the
                    // requirement are only displayed.
                    onBadgeClicked(badges[page].additionalId)
                }
            }
        }
        // With Info2 nothing is drawn below the badges, so description, descriptionModifier,
        // showMore and onShowMoreClicked have no effect.
        if (type == ShopInfoCardType.Info) {
            Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                // A thin divider takes the badges' place when there are none.
                if (badges.isEmpty()) {
                    Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(colorResource(R.color.neutral_10)))
                }
                // The factory creates the view, and the update receives a DescriptionWebViewSetup
                // built from the current description on each recomposition.
                AndroidView(
                    factory = WebViewFactory,
                    modifier = descriptionModifier,
                    update = DescriptionWebViewSetup(description)
                )
                // The "more" toggle keeps its space but is hidden until the description overflows.
                Row(
                    modifier = Modifier
                        .alpha(if (showMore) 1f else 0f)
                        .clickable(enabled = showMore, onClick = onShowMoreClicked),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clickable is turned off whenever alpha is 0, so the invisible toggle also
                    // ignores taps.
                    Text(
                        text = stringResource(R.string.more),
                        modifier = Modifier.padding(start = 8.dp),
                        color = colorResource(R.color.neutral),
                        style = Extension.h9(NotoSansMedium)
                    )
                    Image(
                        painter = painterResource(R.drawable.icon_24_arrow_down_grey),
                        contentDescription = null,
                        modifier = Modifier.padding(2.dp)
                    )
                }
            }
        }
    }
}

/**
 * A divider, then an icon and text, with an optional 40dp action icon at the end.
 */
@Composable
private fun InfoLine(icon: Int, text: String, actionIcon: Int?, action: () -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        // Padding comes before background, so the 8dp gap stays unfilled and only the 1dp line is
        // coloured neutral_10.
        Spacer(modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp).background(colorResource(R.color.neutral_10)))
        Row(modifier = Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(icon), contentDescription = null)
            // weight(1f) gives the text all the width the icons leave, so long text wraps and the
            // action icon stays at the end.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f),
                color = colorResource(R.color.neutral),
                style = Extension.h9(NotoSans)
            )
            // A null actionIcon leaves no clickable element in the row, which is why callers can
            // pass a no-op action.
            actionIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(onClick = action)
                )
            }
        }
    }
}
