/*
 * Holds one reusable composable lambda that forwards two integers and a string unchanged to
 * TextWithUnit.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.Composable
import com.zenlano.parklane.base.ui.TextWithUnit

object ComposableSingletonsChangeAddressBottomSheet {
    internal val lambda1: @Composable (Int, Int, String) -> Unit = { first, second, text ->
        TextWithUnit(first, second, text)
    }
}
