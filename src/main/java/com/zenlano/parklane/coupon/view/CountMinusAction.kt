/*
 * Click handler that lowers the shared count by one only while canMinusDelegate holds true; when
 * it is false, the tap does nothing.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class CountMinusAction(
    private val canMinusDelegate: MutableState<Boolean>,
    private val countDelegate: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        if (canMinusDelegate.value) countDelegate.intValue--
    }
}
