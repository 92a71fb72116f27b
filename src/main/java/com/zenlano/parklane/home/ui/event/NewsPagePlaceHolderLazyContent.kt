/*
 * Composable that draws the placeholder list inside a parent ConstraintLayout and ties it to the
 * reference it is given, using the full-size centered constraint.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.util.Extension

class NewsPagePlaceHolderLazyContent(
    private val scope: ConstraintLayoutScope,
    private val lcContent: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = with(scope) {
                // The list is pushed down by the status bar height and inset 20.dp on each side.
                // Its rows come from NewsPagePlaceHolderLazyItems, and its scroll state is
                // remembered across recompositions.
                Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(this@NewsPagePlaceHolderLazyContent.lcContent, NewsPagePlaceHolderLazyConstraint)
                    .padding(horizontal = 20.dp)
            },
            state = rememberLazyListState(),
            content = NewsPagePlaceHolderLazyItems
        )
    }
}
