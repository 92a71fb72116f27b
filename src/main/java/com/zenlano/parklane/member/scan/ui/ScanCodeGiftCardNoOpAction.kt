/*
 * Does nothing when invoked and serves as an empty action.
 */
package com.zenlano.parklane.member.scan.ui

class ScanCodeGiftCardNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
