/*
 * Defines a top-level composable lambda that shows the canceled tooltip's message as white
 * NotoSans text in a fixed-width box. Because it is a value rather than a function, it can be
 * passed wherever composable content is expected.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

val cancelTooltipText = @Composable {
    // The width comes from Extension.convertWidthWithRatio with 244 and 375f, applied in dp. Text
    // wraps at that width instead of growing to fit the string.
    Text(
        modifier = Modifier.width(Extension.convertWidthWithRatio(244, 375f).dp),
        text = stringResource(id = R.string.canceled_tooltips),
        color = colorResource(id = R.color.white),
        style = Extension.h9(NotoSans)
    )
}
