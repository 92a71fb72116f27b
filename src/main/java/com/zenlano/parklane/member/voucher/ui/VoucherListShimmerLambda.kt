/*
 * Lazy-list item content that renders one ShimmerRecordItem placeholder row for each item it is
 * used for.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.base.ui.ShimmerRecordItem

internal object VoucherListShimmerLambda {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        ShimmerRecordItem()
    }
}
