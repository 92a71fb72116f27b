package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Skeleton rows of the news placeholder list: the title, the headline placeholder and the item
 * placeholder that repeats under it.
 */
internal object ComposableSingletonsNewsPage {
    val firstPlaceholderItem: @Composable LazyItemScope.() -> Unit = { NewsPageItemFour() }

    val secondPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        NewsHeaderPlaceHolder(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 32.dp)
                .fillMaxWidth()
        )
    }

    val thirdPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        NewsActivityItemPlaceHolder(
            modifier = Modifier.fillMaxWidth()
        )
    }

    val repeatedPlaceholderItem = thirdPlaceholderItem
}
