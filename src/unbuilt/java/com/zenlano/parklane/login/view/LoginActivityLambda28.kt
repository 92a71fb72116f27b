/*
 * Exposes LoginActivity.lambda28 as a Function1 over NavArgumentBuilder, returning its result.
 */
package com.zenlano.parklane.login.view

import androidx.navigation.NavArgumentBuilder

class LoginActivityLambda28 : Function1<NavArgumentBuilder, kotlin.Any?> {
  override fun invoke(p0: NavArgumentBuilder): kotlin.Any? = LoginActivity.lambda28(p0)
}
