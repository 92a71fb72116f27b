/*
 * Wraps LoginActivity.lambda38 as a Function1 on AnimatedContentTransitionScope, forwarding the
 * scope and returning lambda38's result.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentTransitionScope

class LoginActivityLambda38 : Function1<AnimatedContentTransitionScope<*>, kotlin.Any?> {
  override fun invoke(p0: AnimatedContentTransitionScope<*>): kotlin.Any? = LoginActivity.lambda38(p0)
}
