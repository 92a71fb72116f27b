/*
 * Renders an HTML string in Compose through a MaterialTextView hosted by AndroidView. HtmlText
 * only forwards its arguments to View, renaming integer to textColor. View parses the markup,
 * picks a Noto Sans TC font from the style's weight, and applies text, color, typeface and size to
 * the view in update.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.google.android.material.textview.MaterialTextView
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    integer: Int? = null
) = View(
    modifier = modifier,
    text = text,
    style = style,
    textColor = integer
)

@Preview(showBackground = true)
@Composable
fun HtmlTextPreview() = View(
    modifier = Modifier,
    text = "",
    style = Extension.h9(NotoSansLight)
)

@Composable
fun View(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    textColor: Int? = null
) {
    val context = LocalContext.current
    // Legacy mode separates block elements with blank lines, and the trim in update removes the
    // surrounding whitespace this adds.
    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val font = ResourcesCompat.getFont(
        context,
        when (style.fontWeight) {
            // Only Medium and Light get their own font; any other or null weight uses regular.
            FontWeight.Medium -> R.font.noto_sans_tc_medium
            FontWeight.Light -> R.font.noto_sans_tc_light
            else -> R.font.noto_sans_tc_regular
        }
    )
    // fontSize.value goes to TextView.textSize, which reads it as sp, so a style size given in sp
    // keeps its number. A null textColor falls back to the black color resource.
    AndroidView(
        factory = {
            MaterialTextView(it)
        },
        modifier = modifier,
        update = {
            it.text = spanned.trim()
            it.setTextColor(textColor ?: ContextCompat.getColor(it.context, R.color.black))
            it.typeface = font
            it.textSize = style.fontSize.value
            it.includeFontPadding = false
        }
    )
}
