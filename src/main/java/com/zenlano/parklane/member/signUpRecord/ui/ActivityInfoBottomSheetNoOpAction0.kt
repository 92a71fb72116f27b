/*
 * Function object whose invoke does nothing, for use wherever a callback is required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction0() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
