@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Composable lambdas of the scan code gift card that capture no state.
 */
internal object ComposableSingletonsScanCodeGiftCardKt {
    /** Tooltip text telling that the gift is delivered to the account. */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.gift_deliver_to_your_account_tooltips),
            color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans)
        )
    }
}
