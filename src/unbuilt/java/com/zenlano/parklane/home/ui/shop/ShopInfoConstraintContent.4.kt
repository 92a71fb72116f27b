/*
 * Emits the children of an inline-DSL ConstraintLayout for an Instagram-style shop header. These
 * are an avatar, a small Instagram icon, the user name, a padded spacer with a pointer handler
 * and, when media URLs exist, a three-column image grid. Each child is bound to a reference from
 * the scope. Every constraint block except the avatar's receives the avatar reference. The
 * function writes contentTracker for the measure policy and ends with a side effect holding the
 * scope, the start and end states and the channel.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@Composable
fun ShopInfoConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Int>,
    start: MutableState<Int?>,
    end: MutableState<Int?>,
    igIcon: Painter?,
    igUserName: String,
    igUserMedias: ArrayList<String?>?,
    openViewByUrl: (String) -> Unit
) {
    // Written on each composition; the measure policy reads this same state during measure.
    contentTracker.value = Unit
    // Only an Unknown source is changed to Content; a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears references from the previous composition so that createRefs below starts fresh each
    // time.
    scope.reset()
    with(scope) {
        // The five references come from one createRefs call; shopInsta is the anchor that the
        // later constraint blocks receive.
        val (shopInsta, shopInstaIcon, shopName, shopInfoPadding, shopImg) = createRefs()
        // Without an icon painter, the bundled drawable is used. A 24 dp corner on a 36 dp box
        // exceeds half the side, so the clip is a circle.
        Image(
            painter = igIcon ?: painterResource(R.drawable.parklane_by_cmp),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(24.dp))
                .constrainAs(shopInsta, ShopInfoEmptyClick),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(R.drawable.icon_12_instagram),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(shopInstaIcon, ShopInfoInstagramClick(shopInsta))
        )

        Text(
            text = igUserName,
            modifier = Modifier
                .constrainAs(shopName, ShopInfoNameBounds(shopInsta)),
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(font = notoSansMedium)
        )

        // The spacer draws nothing. The pointerInput keys restart its handler whenever the name or
        // the callback changes.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(shopInfoPadding, ShopInfoPaddingBounds(shopInsta))
                .pointerInput(igUserName, openViewByUrl, ShopInfoNameTap(igUserName, openViewByUrl))
        )
        // A null list leaves the grid out entirely, while an empty list still creates it.
        igUserMedias?.let {
            // Height is 212 passed through Extension's convertWidthWithRatio with ratio 360f, not
            // a fixed dp. Three fixed columns share the width with 2 dp gaps.
            LazyVerticalGrid(
                modifier = Modifier.height(with(Extension) { 212.convertWidthWithRatio(ratio = 360f) })
                    .constrainAs(shopImg, ShopInfoMediaBounds(shopInsta)),
                columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement =Arrangement.spacedBy(2.dp),
                content = ShopInfoMediaItems(it, openViewByUrl),
            )
        }

        // Keyed only on scope and channel, so new start or end state objects alone do not replace
        // the remembered side effect.
        val shopInfoSideEffect = remember(scope, channel) {
            ShopInfoSideEffect(scope, start, end, channel)
        }
        // Runs the remembered object after every successful composition of this content.
        SideEffect(shopInfoSideEffect)
    }
}
