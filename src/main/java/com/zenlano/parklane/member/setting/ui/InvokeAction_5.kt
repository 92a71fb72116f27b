/*
 * A zero-argument callback that forwards each call to the wrapped action.
 */
package com.zenlano.parklane.member.setting.ui

internal class InvokeAction_5(
  private val action: () -> Unit,
) : Function0<Unit> {
  public override fun invoke(): Unit {
    action()
  }
}
