/*
 * A zero-argument callback whose every call simply runs the wrapped action.
 */
package com.zenlano.parklane.member.setting.ui

internal class InvokeAction_6(
  private val action: () -> Unit,
) : Function0<Unit> {
  public override fun invoke(): Unit {
    action()
  }
}
