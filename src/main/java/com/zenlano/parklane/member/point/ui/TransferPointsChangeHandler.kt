package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableLongState

class TransferPointsChangeHandler(
    private val transferPoints: MutableLongState
) : (String) -> Unit {
    
    override fun invoke(newValue: String) {
        // Blank text maps to 0, and so does any text that is not a whole number, such as one with
        // a decimal point.
        transferPoints.longValue = if (newValue.isBlank()) 0L else newValue.toLongOrNull() ?: 0L
    }
}
