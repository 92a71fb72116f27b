/*
 * Draws the shop screen's top bar: a title pinned to the top-left and three icons chained leftward
 * from the right edge, first filter, then search, then heart. All of them fade together through
 * topBarAlpha. Each icon only forwards its tap to the matching callback passed in. The caller
 * supplies the filter icon's image.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

class ShopToolbarItem(
    private val topBarAlpha: Float,
    private val onFavoriteClick: () -> Unit,
    private val searchAction: () -> Unit,
    private val filterIcon: Painter,
    private val showFilter: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Alpha is applied in a graphics layer, so at 0 the bar is invisible but its icons still
        // receive taps.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .graphicsLayer { alpha = topBarAlpha }
        ) {
            // The ref named clipboard is attached to the search icon.
            val (
                store,
                heart,
                clipboard,
                filter
            ) = createRefs()
            // The status-bar height is top padding on the title, and the filter is centered
            // between parent top and bottom. So the icons sit at the middle of the whole bar
            // rather than on the title's text line.
            Text(
                text = stringResource(id = R.string.navigation_stores),
                color = colorResource(id = R.color.neutral),
                style = Extension.h4_5(NotoSansMedium),
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(store) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    })
            Image(imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_heart_b),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(heart) {
                        // Top and bottom link to the neighbour's edges, which centers each icon
                        // vertically on the one to its right.
                        end.linkTo(clipboard.start)
                        top.linkTo(clipboard.top)
                        bottom.linkTo(clipboard.bottom)
                    }
                    .padding(4.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { onFavoriteClick() })
                    })

            // Padding comes before clickable, so the 4dp ring adds spacing but is not part of the
            // tap target.
            Image(painter = painterResource(id = R.drawable.icon_24_search),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(clipboard) {
                        end.linkTo(filter.start)
                        top.linkTo(filter.top)
                        bottom.linkTo(filter.bottom)
                    }
                    .padding(4.dp)
                    .clickable(onClick = { searchAction() }))

            // Without padding, the filter icon sits flush with the parent's end edge.
            Image(painter = filterIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(filter) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(onClick = { showFilter() }))
        }
    }

}
