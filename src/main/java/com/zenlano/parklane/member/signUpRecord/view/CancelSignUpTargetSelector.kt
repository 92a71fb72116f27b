/*
 * Sets the cancellation target to the given record and the confirm flag to true. Both states
 * belong to the caller, which reads them to recompose.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState

import com.zenlano.parklane.api.model.result.SignUpRecord

internal class CancelSignUpTargetSelector(
    private val cancelSignUpTarget: MutableState<SignUpRecord?>,
    private val showCancelConfirm: MutableState<Boolean>,
) : Function1<SignUpRecord, Unit> {
    override fun invoke(reservation: SignUpRecord) {
        cancelSignUpTarget.value = reservation
        showCancelConfirm.value = true
    }
}
