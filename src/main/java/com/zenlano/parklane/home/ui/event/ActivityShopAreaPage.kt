/*
 * Shows shops as a lazily built vertical list with 20 dp gaps, drawing each through
 * ActivityShopItem with the shared click callback.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.api.model.result.ActivityShop

@Composable
fun ActivityShopAreaPage(
    shops: List<ActivityShop>,
    onItemClick: (ActivityShop) -> Unit,
) {
    // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
    // everything inside this block.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Rows get no explicit key, so each one is identified only by its index in shops.
            items(shops.size) { index ->
                ActivityShopItem(shops[index], onItemClick)
            }
        }
    }
}
