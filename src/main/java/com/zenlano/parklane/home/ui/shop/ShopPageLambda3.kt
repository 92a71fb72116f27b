/*
 * Composable content that renders the shop filter tooltip string as white text in the h9 NotoSans
 * style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * It has no receiver scope, so any slot that takes a plain composable lambda can host it.
 */
val ShopPageLambda3: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.shop_filter_tooltips),
        style = Extension.h9(NotoSans),
        color = colorResource(id = R.color.white)
    )
}
