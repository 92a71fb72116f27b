/*
 * Defines five Material 3 Typography sets as shared top-level values, plus a bold set built from
 * the regular one. Three of them (medium, regular, light) share one size scale across eleven slots
 * and differ only in which bundled font file they load. The other two use the platform default
 * font and fill only one or two slots. Any slot a set does not pass keeps the Material 3 library
 * default, so reading such a slot from one of the Noto sets yields the library's font rather than
 * the bundled file. The bold set copies the regular one, so size changes in the regular set carry
 * over to its bold slots.
 */
package com.zenlano.parklane.base.style

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenlano.parklane.R

// Set of Material typography styles
val Typography = Typography(
    displayLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)
/**
 * Scale shared by all three Noto sets: letterSpacing is 6% of fontSize in every slot (40 sp gives
 * 2.4 sp, 26 sp gives 1.56 sp, 12 sp gives 0.72 sp), so a changed size needs its spacing
 * recomputed to keep that rule. lineHeight is set per slot rather than by ratio: it is 12 sp above
 * the size for the display slots, headlineLarge and bodyMedium, 10 sp for headlineMedium, 8 sp for
 * headlineSmall and 6 sp for the title slots and bodyLarge. Sizes fall from 40 sp at displayLarge
 * to 12 sp at bodyLarge, while bodyMedium sits at 26 sp, between headlineLarge and headlineMedium.
 * Every style turns off includeFontPadding, which drops Android's extra font padding so the line
 * box comes from lineHeight alone. Each style builds its own FontFamily from the single
 * noto_sans_tc_medium file. Only titleLarge also requests FontWeight.Medium, and the other slots
 * leave weight unset. labelLarge, labelMedium, labelSmall and bodySmall are not passed, so they
 * keep the Material defaults.
 */
val NotoSansMedium = Typography(
    displayLarge = TextStyle(
        fontSize = 40.sp,
        lineHeight = 52.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 2.4.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displayMedium = TextStyle(
        fontSize = 36.sp,
        lineHeight = 48.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 2.16.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displaySmall = TextStyle(
        fontSize = 32.sp,
        lineHeight = 44.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 1.92.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineLarge = TextStyle(
        fontSize = 28.sp,
        lineHeight = 40.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 1.68.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineMedium = TextStyle(
        fontSize = 24.sp,
        lineHeight = 34.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 1.44.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineSmall = TextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 1.2.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.08.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 0.96.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 0.84.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyLarge = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 0.72.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyMedium = TextStyle(
        fontSize = 26.sp,
        lineHeight = 38.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_medium,
            )
        ),
        letterSpacing = 1.56.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
)

/**
 * Same eleven sizes, line heights and letter spacings as NotoSansMedium, loaded from
 * noto_sans_tc_regular, and no slot names a weight here, titleLarge included. NotoSansBold copies
 * this set and raises only the weight of headlineMedium and titleSmall. A size or spacing change
 * in either of those slots therefore also changes the bold set, and every other slot of the bold
 * set is identical to this one. The label slots and bodySmall fall back to Material defaults as in
 * the medium set.
 */
val NotoSans = Typography(
    displayLarge = TextStyle(
        fontSize = 40.sp,
        lineHeight = 52.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,

            )
        ),
        letterSpacing = 2.4.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displayMedium = TextStyle(
        fontSize = 36.sp,
        lineHeight = 48.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 2.16.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displaySmall = TextStyle(
        fontSize = 32.sp,
        lineHeight = 44.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.92.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineLarge = TextStyle(
        fontSize = 28.sp,
        lineHeight = 40.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.68.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineMedium = TextStyle(
        fontSize = 24.sp,
        lineHeight = 34.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.44.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineSmall = TextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.2.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.08.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 0.96.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 0.84.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyLarge = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 0.72.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyMedium = TextStyle(
        fontSize = 26.sp,
        lineHeight = 38.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_regular,
            )
        ),
        letterSpacing = 1.56.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
)

/**
 * Third copy of the same scale, loaded from noto_sans_tc_light with no weight set in any slot.
 * None of the three Noto sets is derived from another, so keeping them in step means editing the
 * matching slot in each of them by hand. The first displayLarge entry in the regular set differs
 * only in a blank line.
 */
val NotoSansLight = Typography(
    displayLarge = TextStyle(
        fontSize = 40.sp,
        lineHeight = 52.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 2.4.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displayMedium = TextStyle(
        fontSize = 36.sp,
        lineHeight = 48.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 2.16.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    displaySmall = TextStyle(
        fontSize = 32.sp,
        lineHeight = 44.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.92.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineLarge = TextStyle(
        fontSize = 28.sp,
        lineHeight = 40.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.68.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineMedium = TextStyle(
        fontSize = 24.sp,
        lineHeight = 34.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.44.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    headlineSmall = TextStyle(
        fontSize = 20.sp,
        lineHeight = 28.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.2.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.08.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 0.96.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 0.84.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyLarge = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 0.72.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    bodyMedium = TextStyle(
        fontSize = 26.sp,
        lineHeight = 38.sp,
        fontFamily = FontFamily(
            Font(
                resId = R.font.noto_sans_tc_light,
            )
        ),
        letterSpacing = 1.56.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
)

/**
 * Uses the platform default font instead of a bundled file and fills only two slots. displayLarge
 * is set to 24 sp medium weight on a 32 sp line, and displaySmall to 14 sp normal weight on a 20
 * sp line with 0.1 sp spacing. Both slots also drop font padding. displayMedium and every other
 * slot come from the Material 3 defaults, so callers reading those slots from this set get library
 * styles rather than anything set in this file.
 */
val Normal = Typography(
    displayLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    displaySmall = TextStyle(
        fontFamily = FontFamily.Default,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
)

/**
 * NotoSans with bold weight in the two slots its callers read (titleSmall via h9, headlineMedium
 * via h5). There is no bold font file, so the bold is synthesized from the regular font.
 */
val NotoSansBold = NotoSans.copy(
    headlineMedium = NotoSans.headlineMedium.copy(fontWeight = FontWeight.Bold),
    titleSmall = NotoSans.titleSmall.copy(fontWeight = FontWeight.Bold)
)
