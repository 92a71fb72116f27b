/*
 * Shows an item's cost as one row: a red free badge or a neutral point amount, each as an icon, a
 * 4 dp gap and text. The caller passes the free flag and the point text, and nothing is kept
 * between recompositions.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun CostPoint (modifier: Modifier = Modifier, isFree: Boolean, point: String)
{
    // When isFree is true the point string is ignored, so a point value of "0" with isFree false
    // still shows as an amount, not as free.
    if (isFree) {
        Row (
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.icon_20_free_r), contentDescription = null)
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = stringResource(R.string.get_for_free), color = colorResource(R.color.red), style = Extension.h9(NotoSans))
        }
    } else {
        Row (
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.icon_20_point), contentDescription = null)
            Spacer(modifier = Modifier.width(4.dp))
            // point fills the format slot of the point_with_amount string as given, with no number
            // parsing here.
            Text(text = stringResource(R.string.point_with_amount, point), color = colorResource(R.color.neutral), style = Extension.h9(NotoSans))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CostPointPreview() {
    // Previews only the free branch.
    CostPoint(Modifier, true, "0")
}
