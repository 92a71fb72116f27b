/*
 * A zero-argument callback whose invocation does nothing at all.
 */
package com.zenlano.parklane.member.setting.ui

internal class NoOpAction_1 : Function0<Unit> {
  public override fun invoke(): Unit {
  }
}
