/*
 * Lazy list item that shows the news title in the medium heading style and the neutral color, with
 * a top gap that depends on whether the filter is shown.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

class NewsViewTitleItem(
    private val showFilter: Boolean
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(value: LazyItemScope) {
        with(Extension) {
            Text(
                modifier = Modifier.padding(
                    top = (72.dp).run {
                        // When showFilter is true, the 72.dp gap is reduced by statusBarHeight
                        // from Extension; for example, a 24.dp status bar leaves 48.dp. Otherwise
                        // the full 72.dp is used.
                        if (showFilter)
                            minus(statusBarHeight)
                        else
                            this
                    }
                ),
                text = stringResource(R.string.news_title),
                style = NotoSansMedium.h4_5(),
                color = colorResource(R.color.neutral)
            )
        }
    }
}
