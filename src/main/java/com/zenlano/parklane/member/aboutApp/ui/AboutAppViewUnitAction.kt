/*
 * Function object that does nothing when invoked, usable as a no-op callback.
 */
package com.zenlano.parklane.member.aboutApp.ui

class AboutAppViewUnitAction : () -> Unit {
    override fun invoke() {

    }
}
