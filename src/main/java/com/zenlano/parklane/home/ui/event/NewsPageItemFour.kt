/*
 * Renders the news section heading as a lazy list item. It sits 72 dp below the previous item and
 * uses the neutral color with the h4_5 style in the medium font.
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

@Composable
fun LazyItemScope.NewsPageItemFour() {
    Text(
        text = stringResource(R.string.news_title),
        modifier = Modifier.padding(top = 72.dp),
        color = colorResource(R.color.neutral),
        style = Extension.h4_5(NotoSansMedium),
    )
}
