/*
 * Binds one SignUpRecord to a callback, so that every invocation passes that same record to it.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import com.zenlano.parklane.api.model.result.SignUpRecord

class SignUpNormalItemLambda6 (
    private val function: (SignUpRecord) -> Unit,
    private val signUpRecord: SignUpRecord
): () -> Unit {
    override fun invoke() {
        function(signUpRecord)
    }
}
