/*
 * Brand colors as extension properties on Color.Companion, and a light color scheme that sets only
 * primary and tertiary, leaving the other roles at Material defaults.
 */
package com.zenlano.parklane.ui.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

// 品牌主色 (brand_primary) / 輔色 (brand_secondary) / 淡白 (white_60)
val Color.Companion.Primary get() = Color(0xFF7A5C43)
val Color.Companion.Tertiary get() = Color(0xFFC8A98A)
val Color.Companion.LowerWhite get() = Color(0x99FFFFFF)

object ParklaneTheme {
    val colors = lightColorScheme(primary = Color.Primary, tertiary = Color.Tertiary)
}
