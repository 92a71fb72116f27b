/*
 * Lazy-list item content that fills the item with a ConstraintLayout and draws the empty-state
 * image and text inside it.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

internal val VoucherListItemContent: @Composable LazyItemScope.() -> Unit = {
  ConstraintLayout(modifier = Modifier.fillMaxSize()) {
    VoucherListInlinedConstraintLayout5()
  }
}
