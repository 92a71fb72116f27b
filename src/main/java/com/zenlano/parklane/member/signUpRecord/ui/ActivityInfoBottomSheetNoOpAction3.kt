/*
 * Callback implementation that ignores the call, since invoke performs no work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction3() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
