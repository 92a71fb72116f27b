/*
 * Exposes LoginActivity.lambda30 as a Function1 over NavArgumentBuilder, returning its result.
 */
package com.zenlano.parklane.login.view

import androidx.navigation.NavArgumentBuilder

class LoginActivityLambda30 : Function1<NavArgumentBuilder, kotlin.Any?> {
  override fun invoke(p0: NavArgumentBuilder): kotlin.Any? = LoginActivity.lambda30(p0)
}
