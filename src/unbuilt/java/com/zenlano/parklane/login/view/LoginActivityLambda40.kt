/*
 * Wraps LoginActivity.lambda40 as a Function1 on AnimatedContentTransitionScope, forwarding the
 * scope and returning lambda40's result.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentTransitionScope

class LoginActivityLambda40 : Function1<AnimatedContentTransitionScope<*>, kotlin.Any?> {
  override fun invoke(p0: AnimatedContentTransitionScope<*>): kotlin.Any? = LoginActivity.lambda40(p0)
}
