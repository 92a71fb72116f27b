/*
 * Click handler that raises the shared count by one only while canAddDelegate holds true; when it
 * is false, the tap does nothing.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class CountPlusAction(
    private val canAddDelegate: MutableState<Boolean>,
    private val countDelegate: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        if (canAddDelegate.value) countDelegate.intValue++
    }
}
