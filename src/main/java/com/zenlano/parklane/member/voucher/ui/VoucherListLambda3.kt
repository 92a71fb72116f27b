/*
 * Holds a list-item lambda that fills the available space with a ConstraintLayout holding the
 * empty-state content.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

internal object VoucherListLambda3 {
    // List item shown when there are no vouchers.
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Called inside this block because it needs the ConstraintLayout's scope.
            VoucherListConstraintContent()
        }
    }
}
