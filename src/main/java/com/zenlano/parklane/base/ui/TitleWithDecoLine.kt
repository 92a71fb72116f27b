/*
 * Draws a section title as a left-aligned row: a decorative drawable, an 8dp gap, then the title
 * text in the neutral color. TitleWithDecoLine just forwards its arguments to View, which the
 * preview also calls directly.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun TitleWithDecoLine(modifier: Modifier, title: String, style: TextStyle? = null){
    View(modifier = modifier, title = title, style = style)
}

@Preview(showBackground = true)
@Composable
fun TitleWithDecoLinePreview() {
    // The preview passes no style, so it shows the Noto Sans h8 fallback.
    View(Modifier,"Title")
}

@Composable
fun View(modifier: Modifier, title: String, style: TextStyle? = null) {
    // Vertical centering lines the decoration up with the middle of the text, whatever the text
    // style's height.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription lets accessibility services skip the image as decoration.
        Image(
            painter = painterResource(id = R.drawable.img_title_decoline),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Falls back to the h8 style in Noto Sans when no style is given
        Text(text = title, color = colorResource(id = R.color.neutral), style = style?:with(Extension) { NotoSans.h8() })
    }
}
