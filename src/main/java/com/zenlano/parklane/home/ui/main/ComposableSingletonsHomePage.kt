/*
 * Keeps two reusable composable lambdas in mutable JVM fields. The first runs inside an
 * AnimatedVisibilityScope and draws a 2 dp spacer and then the white perk label. The second draws
 * the white coupon button tooltip text. Both use the Extension.h9 style with NotoSans.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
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

internal object ComposableSingletonsHomePage {
    @JvmField
    var lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier.width(2.dp))
        Text(
            text = stringResource(id = R.string.perk),
            color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans),
        )
    }

    @JvmField
    var lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.coupon_float_btn_tooltips),
            color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans),
        )
    }
}
