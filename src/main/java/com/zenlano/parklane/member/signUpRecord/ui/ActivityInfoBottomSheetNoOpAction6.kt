/*
 * Function object whose invoke has no statements, so calling it has no effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction6() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
