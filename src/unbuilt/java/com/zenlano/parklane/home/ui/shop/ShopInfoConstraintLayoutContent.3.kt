/*
 * Draws a shop's Instagram block inside a ConstraintLayout scope: a profile picture, a small
 * Instagram icon, the user name, a touch area whose handler gets the user name and URL callback,
 * and an optional three-column grid of media tiles. Each call writes contentTracker, which the
 * measure policy reads, so every recomposition forces a new measure pass. The scope is reset and
 * its references recreated before any child is constrained. The scope's helpersHashCode is
 * compared before and after the children are laid out, and onHelpersChanged runs after composition
 * commits when it differs.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

class ShopInfoInstagramConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val igIcon: Painter?,
    private val igUserName: String,
    private val igUserMedias: ArrayList<*>?,
    private val openViewByUrl: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            contentTracker.value = Unit
            // Captured before the reset so it can be compared with the hash left after all
            // constrainAs calls below.
            val helpersHashCode = scope.helpersHashCode
            // Clears what the previous composition declared, so the references created next and
            // their constraints start fresh each time.
            scope.reset()
            // Five references are created on every pass; gridMedias gets no constraint when
            // igUserMedias is null.
            val (ivIgProfile, tvIconInstagram, tvTextInstagram, spacerShopInfo, gridMedias) = scope.createRefs()
            // Falls back to a bundled drawable when no icon painter is supplied.
            val ivIgProfilePainter = igIcon ?: painterResource(R.drawable.parklane_by_cmp)
            Image(
                painter = ivIgProfilePainter,
                contentDescription = null,
                modifier = with(scope) {
                    // A 24dp corner radius on a 36dp square exceeds half the side, so the shape
                    // clamps it to 18dp and the picture shows as a circle.
                    Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .constrainAs(ivIgProfile, ShopInfoCropConstraint)
                },
                contentScale = ContentScale.Crop
            )
            val tvIconInstagramPainter = painterResource(R.drawable.icon_12_instagram)
            Image(
                painter = tvIconInstagramPainter,
                contentDescription = null,
                modifier = with(scope) {
                    // Remembering with ivIgProfile as key reuses the constraint object while the
                    // reference stays equal, instead of allocating one per recomposition.
                    Modifier
                        .constrainAs(tvIconInstagram, remember(ivIgProfile) { ShopInfoInstagramConstraint(ivIgProfile) })
                },
            )
            Text(text = igUserName, style = Extension.h9(notoSansMedium), color = colorResource(R.color.neutral),
                modifier = with(scope) {
                    Modifier
                        .constrainAs(tvTextInstagram, remember(ivIgProfile) { ShopInfoNameConstraint(ivIgProfile) })
                },
            )
            // The padded Spacer is the touch target; pointerInput is keyed on the user name and
            // callback so its input handling restarts when either changes, and the handler is
            // remembered with the same keys.
            Spacer(modifier = with(scope) { Modifier.padding(horizontal = 20.dp).constrainAs(spacerShopInfo,
                remember(ivIgProfile) { ShopInfoPaddingConstraint(ivIgProfile) }) }
                .pointerInput(igUserName, openViewByUrl, remember(igUserName, openViewByUrl) { ShopInfoClickConstraint(igUserName, openViewByUrl) }))
            // With a null list no grid is composed at all; an empty list still composes a grid
            // that takes its fixed height.
            if (igUserMedias != null){
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = with(scope) {
                        // Scrolling is disabled, so tiles that fall outside this fixed height
                        // cannot be reached by the user.
                        Modifier
                            .height(Extension.convertWidthWithRatio(212, 360f))
                            .constrainAs(gridMedias, remember(ivIgProfile) { ShopInfoMediaConstraint(ivIgProfile) })
                    },
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    userScrollEnabled = false,
                ) {
                    // The list is untyped, so each item is checked at runtime; items that are
                    // neither media type render nothing.
                    items(igUserMedias) { shopImage ->
                        if (shopImage is InstagramMedia) {
                            MediaRenderer(
                                media = shopImage.mediaUrl,
                                modifier = Modifier.defaultMinSize(minHeight = 100.dp)
                                    .clickable {
                                        // Taps do nothing when the item carries no link.
                                        shopImage.link?.let { link -> openViewByUrl(link) }
                                    },
                                thumbnail = shopImage.thumbnailUrl,
                                mediaType = shopImage.mediaTypeString,
                                preview = Unit)
                        } else if (shopImage is InstamoreMedia) {
                            // For this media type the media URL serves both as the picture and as
                            // the link opened on tap.
                            InstagramImage(
                                url = shopImage.mediaUrl,
                                modifier = Modifier.defaultMinSize(minHeight = 100.dp)
                                    .clickable {
                                        shopImage.mediaUrl?.let { link -> openViewByUrl(link) }
                                    },
                            )
                        }
                    }
                }
            }
        // Checked only after every child is constrained; SideEffect defers the callback until the
        // composition is applied.
        if (scope.helpersHashCode != helpersHashCode){
            SideEffect(onHelpersChanged)
        }
    }
}
