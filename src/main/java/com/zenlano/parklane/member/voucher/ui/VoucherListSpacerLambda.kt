/*
 * Lazy-list item content that adds a fixed 4 dp vertical gap and draws nothing itself.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VoucherListSpacerLambda {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Spacer(Modifier.height(4.dp))
    }
}
