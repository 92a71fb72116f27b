/*
 * Shows a member's additional badges as a fixed-height panel. The public entry point and the
 * preview both pass a list to View. View draws an empty-state image and message when the list is
 * null or empty, and otherwise a three-column grid that draws each badge with BadgeItem.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAdditional
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun AdditionalCardBadges(badges: ArrayList<CustomerAdditional>) {
    // A non-null list is passed through unchanged, so an empty list reaches the empty-state branch
    // in View.
    View(badges)
}

@Preview(showBackground = true)
@Composable
fun AdditionalCardBadgesPreview() {
    View(
        arrayListOf(CustomerAdditional("", "", "QQQ"),
            CustomerAdditional("", "", "55"),
            CustomerAdditional("", "", "66"),
            CustomerAdditional("", "", "77"),
            CustomerAdditional("", "", "88")
        )
    )
}

@Composable
fun View(list: ArrayList<CustomerAdditional>?) {
    // Null and zero-size lists are handled the same way, so callers may pass either.
    if (list.isNullOrEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .height((Extension.screenHeight * 0.59f).dp)
                .padding(top = 40.dp, bottom = Extension.navigationBarHeight)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_empty),
                contentDescription = null
            )
            Text(
                text = stringResource(id = R.string.no_badge),
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .height((Extension.screenHeight * 0.59f).dp)
                .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 20.dp + Extension.navigationBarHeight)
                .fillMaxWidth()
        ) {
            // Keys must be unique within the grid, so two badges with the same additionalId break
            // composition.
            items(list, key = { it.additionalId }) { badge ->
                BadgeItem(badge)
            }
        }
    }
}
