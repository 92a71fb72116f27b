/*
 * Exposes LoginActivity.lambda23 as a Function1 over NavArgumentBuilder, returning its result.
 */
package com.zenlano.parklane.login.view

import androidx.navigation.NavArgumentBuilder

class LoginActivityLambda23 : Function1<NavArgumentBuilder, kotlin.Any?> {
  override fun invoke(p0: NavArgumentBuilder): kotlin.Any? = LoginActivity.lambda23(p0)
}
