/*
 * A no-argument callback whose invoke returns without doing anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetNoOpAction5() : () -> Unit {
    constructor(i: Int) : this()

    override fun invoke() {
    }
}
