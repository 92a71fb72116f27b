/*
 * Calls LoginActivity.lambda33 with the AnimatedContentTransitionScope and discards its result, so
 * invoke always returns null to the caller.
 */
package com.zenlano.parklane.login.view

import androidx.compose.animation.AnimatedContentTransitionScope

class LoginActivityLambda33 : Function1<AnimatedContentTransitionScope<*>, kotlin.Any?> {
  override fun invoke(p0: AnimatedContentTransitionScope<*>): kotlin.Any? {
    LoginActivity.lambda33(p0)
    return null
  }
}
