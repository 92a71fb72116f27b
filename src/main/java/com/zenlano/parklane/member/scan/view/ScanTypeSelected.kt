/*
 * This callback stores the chosen ScanType in the given MutableState, so Compose readers of that
 * state recompose.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.member.scan.enums.ScanType

internal class ScanTypeSelected(val type: MutableState<ScanType>) : (ScanType) -> Unit {
    override fun invoke(tab: ScanType) {
        type.value = tab
    }
}
