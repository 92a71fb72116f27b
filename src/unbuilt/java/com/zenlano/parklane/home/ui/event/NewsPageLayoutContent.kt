/*
 * Supplies a ConstraintLayout's content as a (Composer, Int) function that places NewsTab at the
 * top start and a tappable filter icon at the top end. Each call first writes contentTracker. It
 * then resets the shared scope, creates fresh references and lays out both children. Finally it
 * compares the scope's helpersHashCode from before and after, so onHelpersChanged runs only when
 * helpers changed during this pass.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.util.Extension

// Header content of the news page: the tab row and the filter icon, laid out in a ConstraintLayout.
class NewsPageLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val selectedTab: NewsTabType,
    private val onTabClicked: (NewsTabType) -> Unit,
    private val filterIcon: Painter,
    private val onFilterClick: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        contentTracker.value = Unit
        with(scope) {
            // Captured before reset so that the check at the end covers every change made during
            // this composition.
            val helpersHashCode = scope.helpersHashCode
            // Must come before createRefs, so each recomposition builds its references from a
            // clean scope instead of adding to old ones.
            reset()
            val (newsTab,escFilterIcon) = createRefs()
            // The top padding comes from Extension.getStatusBarHeight. The width cap makes the
            // FlowRow wrap tabs onto new lines rather than grow past that width.
            NewsTab(modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = Extension.getStatusBarHeight(),
                )
                .requiredWidthIn(max = Extension.convertWidthWithRatio(295, 375f).dp)
                .constrainAs(newsTab) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }, selectedTab = this@NewsPageLayoutContent.selectedTab, onTabClicked = { onTabClicked(it) })
            Image(
                painter = filterIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(escFilterIcon) {
                        top.linkTo(parent.top)
                        // The 20dp end margin matches the tab row's 20dp start padding. Unlike the
                        // tabs, the icon has no status-bar offset.
                        end.linkTo(parent.end, margin = 20.dp)
                    }
                    .pointerInput(Unit) {
                        detectTapGestures { onFilterClick() }
                    }
            )
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until this composition is applied, so
                // onHelpersChanged never runs in the middle of laying out the content.
                SideEffect(onHelpersChanged)
            }
        }
    }

}
