/*
 * Wraps LoginActivity.lambda22 as a Function1 on AnimatedContentTransitionScope, forwarding the
 * scope and returning lambda22's result.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentTransitionScope

class LoginActivityLambda22 : Function1<AnimatedContentTransitionScope<*>, kotlin.Any?> {
  override fun invoke(p0: AnimatedContentTransitionScope<*>): kotlin.Any? = LoginActivity.lambda22(p0)
}
