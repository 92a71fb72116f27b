/*
 * A Function0 that simply runs loginAction each time it is invoked.
 */
package com.zenlano.parklane.home.ui.member

class InvokeLoginAction(private val loginAction: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    loginAction.invoke()
  }
}
