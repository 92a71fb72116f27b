/*
 * A no-argument function object whose invoke has an empty body and returns immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction2() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
