/*
 * A zero-argument callback that performs no work when invoked.
 */
package com.zenlano.parklane.member.setting.ui

internal class NoOpAction_2 : Function0<Unit> {
  public override fun invoke(): Unit {
  }
}
