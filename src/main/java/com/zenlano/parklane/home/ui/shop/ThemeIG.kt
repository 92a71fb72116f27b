/*
 * Draws an Instagram section: a header row with a round avatar, an Instagram glyph and the user
 * name, then, when a media list is given, a fixed-height three-column grid. The header's tap
 * handling and the grid both receive the same openViewAction, so every open request goes through
 * the caller's callback. The grid's cells come from ShopMediaGrid, and taps on the header come
 * from UserNameTapDetector.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.IGMedia
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * Instagram block: profile icon and user name (a tap opens the profile), then a three-column grid
 * of the medias, each opening its permalink.
 */
@Composable
fun ThemeIG(
    igIcon: Painter?,
    userName: String?,
    igUserMedias: ArrayList<IGMedia>?,
    openViewAction: (String) -> Unit,
    modifier: Modifier
) {
    // A null or blank user name leaves the whole Instagram block out.
    if (userName.isNullOrBlank()) return
    // The caller's modifier comes first in the chain, so any size or background it sets sits
    // outside this 20/80/20 dp padding.
    Column(modifier = modifier.padding(start = 20.dp, top = 80.dp, end = 20.dp)) {
        // The keys are userName and openViewAction. When either one changes, the gesture block
        // restarts with a new UserNameTapDetector, so the old name and callback are not kept.
        Row(
            modifier = Modifier.pointerInput(userName, openViewAction, UserNameTapDetector(userName, openViewAction)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon falls back to the bundled drawable.
            Image(
                painter = igIcon ?: painterResource(R.drawable.parklane_by_cmp),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(24.dp)),
                contentScale = ContentScale.Crop
            )
            // This image has no size modifier, so the glyph is drawn at the drawable's own size,
            // with 8dp between it and the avatar.
            Image(
                painter = painterResource(R.drawable.icon_12_instagram),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp)
            )
            // userName is smart-cast to a non-null String here, because isNullOrBlank above
            // returned early for null.
            Text(
                text = userName,
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(R.color.neutral),
                style = Extension.h9(NotoSansMedium)
            )
        }
        // Only a null list leaves the grid out. An empty list still takes the 12dp top padding and
        // the full fixed height.
        igUserMedias?.let {
            // The height in dp comes from Extension.convertWidthWithRatio(212, 360f). Because user
            // scrolling is off, cells that fall below that height can't be reached.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(Extension.convertWidthWithRatio(212, 360f).dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                userScrollEnabled = false,
                content = ShopMediaGrid(it, openViewAction)
            )
        }
    }
}
