package com.zenlano.parklane.base.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Shows text in neutral when index equals selectedIndex, otherwise in neutral_60. A null text shows
 * as ""; a non-blank unit is appended after one space, so "12" with "km" gives "12 km".
 */
@Composable
fun TextWithUnit(index: Int, selectedIndex: Int, text: String?, unit: String? = null) {
    val displayed = if (text == null) "" else if (!unit.isNullOrBlank()) "$text $unit" else text
    Text(
        text = displayed,
        color = colorResource(if (index == selectedIndex) R.color.neutral else R.color.neutral_60),
        style = Extension.h8(NotoSans)
    )
}
