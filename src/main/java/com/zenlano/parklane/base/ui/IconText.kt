/*
 * Lays out an icon and then a text label in one row, starting from the left and centred
 * vertically. Both are passed as resource ids, and the label uses the h8 NotoSans style and the
 * neutral colour resource.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

@Preview(showBackground = true)
@Composable
fun IconTextPreview() {
    IconText(
        icon = R.drawable.icon_24_ticket_b,
        text = R.string.tutorial_ticket
    )
}

@Composable
fun IconText(
    modifier: Modifier? = Modifier,
    icon: Int,
    text: Int,
) {
    // A null modifier falls back to full width. The default is a plain Modifier, so callers that
    // leave it out get a row only as wide as its content.
    Row(
        modifier = modifier ?: Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(icon),
            contentDescription = null
        )
        // The 8 dp start padding is the only space between the icon and the label.
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(NotoSans)
        )
    }
}
