/*
 * Behaves like CancelSignUpTargetSelector: it stores the given record as the cancellation target
 * in caller-owned state, then sets the confirm flag to true.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState

import com.zenlano.parklane.api.model.result.SignUpRecord

internal class SecondCancelSignUpTargetSelector(
    private val cancelSignUpTarget: MutableState<SignUpRecord?>,
    private val showCancelConfirm: MutableState<Boolean>,
) : Function1<SignUpRecord, Unit> {
    override fun invoke(reservation: SignUpRecord) {
        cancelSignUpTarget.value = reservation
        showCancelConfirm.value = true
    }
}
