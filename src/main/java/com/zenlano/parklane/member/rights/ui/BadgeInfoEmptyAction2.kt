/*
 * Callback with an empty body; calling it has no effect.
 */
package com.zenlano.parklane.member.rights.ui

internal class BadgeInfoEmptyAction2: Function0<Unit> {
    override fun invoke() {

    }

}
