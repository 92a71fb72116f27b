/*
 * Function object with an empty invoke, which makes calling it a no-op.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction4() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
