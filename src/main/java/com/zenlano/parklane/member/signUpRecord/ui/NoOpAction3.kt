/*
 * Empty zero-argument action: calling it returns Unit and changes no state.
 */
package com.zenlano.parklane.member.signUpRecord.ui

private class NoOpAction3 : Function0<Unit> {
    override fun invoke() {
        /* No-op */
    }
}
