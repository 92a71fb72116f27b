/*
 * Draws a placeholder row for a loading list: a top gap, then a padded row with two stacked bars
 * on the left and one bar on the right, then a gap and a full-width divider. Each bar is a
 * fixed-size Spacer filled by its own ShimmerBrush() call. The row's height therefore comes only
 * from these fixed dimensions and never from content.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R

@Composable
fun ShimmerRecordItem() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // SpaceBetween pushes the left column and the right bar to opposite edges of the width
        // left after 20dp of padding on each side.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The column is 20 + 4 + 16 = 40dp tall, so CenterVertically sets the 24dp right bar
            // 8dp below its top.
            Column {
                Spacer(
                    modifier = Modifier
                        .width(172.dp)
                        .height(20.dp)
                        .background(ShimmerBrush()),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Spacer(
                    modifier = Modifier
                        .width(88.dp)
                        .height(16.dp)
                        .background(ShimmerBrush()),
                )
            }

            // This bar takes no part in the column's stacking and is placed only by the row's
            // arrangement and alignment.
            Spacer(
                modifier = Modifier
                    .width(60.dp)
                    .height(24.dp)
                    .background(ShimmerBrush()),
            )
        }

        // The divider uses the neutral_10 color resource rather than the brush, so it is drawn as
        // a plain line below the bars.
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.neutral_10)),
        )
    }
}

/**
 * Renders the placeholder on a background so its bars and divider can be seen in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
fun ShimmerRecordItemPreview() {
    ShimmerRecordItem()
}
