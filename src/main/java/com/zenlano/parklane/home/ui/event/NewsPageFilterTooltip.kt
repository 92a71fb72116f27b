/*
 * A singleton composable lambda that draws the news filter tooltip text in white, using the h9
 * style in NotoSans. It has no layout or state of its own, so its container decides its size and
 * position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Tooltip text for the news filter.
 */
object NewsPageFilterTooltip : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.news_filter_tooltips),
            color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans)
        )
    }
}
