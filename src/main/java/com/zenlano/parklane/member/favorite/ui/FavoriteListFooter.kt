/*
 * Renders a centered closing message below a lazy grid's items. It is a composable lambda with a
 * LazyGridItemScope receiver, so it can only be invoked as grid item content.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * Resolves the no_more_shop string, the neutral_40 color and a light h9 style on each composition.
 * fillMaxWidth with center alignment centers the text across the item's full width, and the top
 * padding separates it from the last row.
 */
internal val FavoriteListFooter: @Composable LazyGridItemScope.() -> Unit = {
    val message = stringResource(id = R.string.no_more_shop)
    val fontStyle = Extension.h9(NotoSansLight)
    val color = colorResource(id = R.color.neutral_40)

    Text(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        text = message,
        color = color,
        textAlign = TextAlign.Center,
        style = fontStyle
    )
}
