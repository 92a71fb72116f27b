/*
 * Wraps LoginActivity.lambda21 as a Function1 on AnimatedContentTransitionScope, forwarding the
 * scope and returning lambda21's result.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentTransitionScope

class LoginActivityLambda21 : Function1<AnimatedContentTransitionScope<*>, kotlin.Any?> {
  override fun invoke(p0: AnimatedContentTransitionScope<*>): kotlin.Any? = LoginActivity.lambda21(p0)
}
