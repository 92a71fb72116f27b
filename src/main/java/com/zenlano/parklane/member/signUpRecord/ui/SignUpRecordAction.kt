/*
 * Binds one sign-up record to a record callback, so a call with no arguments passes that fixed
 * record.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import com.zenlano.parklane.api.model.result.SignUpRecord

private class SignUpRecordAction(
    private val onRecord: (SignUpRecord) -> Unit,
    private val record: SignUpRecord,
) : Function0<Unit> {
    override fun invoke() {
        onRecord(record)
    }
}
