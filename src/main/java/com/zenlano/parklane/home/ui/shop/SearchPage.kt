package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

/**
 * Decorative icon: a null contentDescription makes accessibility services skip it, and the 8dp
 * start padding spaces it from the edge.
 */
internal val searchIconContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_24_search),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp)
            .wrapContentSize()
    )
}

/**
 * Needs a LazyItemScope receiver, so it can only be emitted as a lazy list item.
 */
internal val recentSearchTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.search_recently),
        color = colorResource(R.color.neutral_80),
        modifier = Modifier.padding(
            start = 20.dp,
            bottom = 4.dp
        ),
        style = Extension.h8(notoSans)
    )
}

/**
 * Shares colour, style and the 20dp start inset with the recent-search header, so both headers
 * line up.
 */
internal val searchResultTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.search_result),
        color = colorResource(R.color.neutral_80),
        modifier = Modifier.padding(start = 20.dp),
        style = Extension.h8(notoSans)
    )
}
