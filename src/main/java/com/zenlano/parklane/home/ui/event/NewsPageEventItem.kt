/*
 * Draws the news page header row as a lazy-list item: the news tabs at the top start, a heart and
 * a filter icon at the top end, and a tooltip balloon below the filter icon. All state arrives
 * through the constructor and every tap goes straight back through the supplied callbacks, so the
 * caller owns the selected tab, the tooltip flags and what each click does. The tooltip is shown
 * only from the effect inside the balloon's content.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon

class NewsPageEventItem(
    private val topBarAlpha: Float,
    private val selectedTab: NewsTabType,
    private val onTabClicked: (NewsTabType) -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val filterIcon: Painter,
    private val onFilterClick: () -> Unit,
    private val tooltipsBuilder: Balloon.Builder,
    private val showTooltipAction: () -> Unit,
    private val showTooltip: Boolean,
    private val showedTooltip: Boolean,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.transparent)),
        ) {
            // All four references are created first so the heart and the balloon can be
            // constrained to the filter icon before that icon is declared.
            val (newsTab, favoritesIcon, filterIconRef, tooltips) = createRefs()
            // Width is capped at what Extension.convertWidthWithRatio returns for 295 and 375f,
            // and the tabs fade as topBarAlpha rises: 0.25 gives alpha 0.75 and 1 hides them,
            // while the icons keep full opacity.
            NewsTab(
                modifier = Modifier
                    .requiredWidthIn(
                        max = Extension.convertWidthWithRatio(
                            295,
                            375f
                        ).dp
                    )
                    .constrainAs(newsTab) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .alpha(1 - topBarAlpha),
                selectedTab = selectedTab,
                onTabClicked = onTabClicked
            )

            Image(
                imageVector = ImageVector.vectorResource(R.drawable.icon_24_heart_b),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(favoritesIcon) {
                        // Centers the heart vertically on the filter icon and places it directly
                        // at that icon's start, so the heart follows the filter icon.
                        top.linkTo(filterIconRef.top)
                        bottom.linkTo(filterIconRef.bottom)
                        end.linkTo(filterIconRef.start)
                    }
                    .padding(4.dp)
                    .pointerInput(Unit) {
                        // Keyed on Unit, the gesture detector is not restarted on recomposition.
                        detectTapGestures { onFavoriteClick() }
                    }
            )

            Image(
                painter = filterIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(filterIconRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .pointerInput(Unit) {
                        detectTapGestures { onFilterClick() }
                    }
            )

            // The balloon anchor sits below the filter icon, end-aligned with it, and
            // NewsPageFilterTooltip is the balloon's body.
            Balloon(
                modifier = Modifier
                    .constrainAs(tooltips) {
                        top.linkTo(filterIconRef.bottom)
                        end.linkTo(filterIconRef.end)
                    },
                builder = tooltipsBuilder,
                balloonContent = { NewsPageFilterTooltip() },
                content = { balloonWindow ->
                    // Shows the tooltip once, when requested and not shown before
                    LaunchedEffect(showTooltip) {
                        // Keyed only on showTooltip, so a change to showedTooltip alone does not
                        // rerun it: showTooltip true with showedTooltip false shows the balloon,
                        // and showedTooltip true does nothing.
                        if (showTooltip && !showedTooltip) {
                            balloonWindow.showAlignBottom()
                            // Runs only after showAlignBottom has been called.
                            showTooltipAction()
                        }
                    }
                }
            )
        }
    }
}
