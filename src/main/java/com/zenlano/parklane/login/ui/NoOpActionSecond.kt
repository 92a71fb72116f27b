/*
 * Callback that does nothing when invoked, for handlers needing one.
 */
package com.zenlano.parklane.login.ui

public class NoOpActionSecond : Function0<Unit> {
    public override operator fun invoke(): Unit {
    }
}
