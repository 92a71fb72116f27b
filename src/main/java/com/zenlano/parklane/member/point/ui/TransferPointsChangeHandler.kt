package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableLongState

class TransferPointsChangeHandler(
    private val transferPoints: MutableLongState
) : (String) -> Unit {
    
    override fun invoke(newValue: String) {
        // Blank text maps to 0. Any other text must parse as a Long, because toLong throws
        // otherwise.
        transferPoints.longValue = if (newValue.isBlank()) 0L else newValue.toLong()
    }
}
