package com.zenlano.parklane.activateCard.view

import androidx.compose.animation.AnimatedContentTransitionScope

class ActivateCardActivityExternalSyntheticLambda2() : Function1<AnimatedContentTransitionScope<*>, Any?> {
  // The argument is ignored; this creates the same function as the no-argument constructor.
  constructor(ignored: Int) : this()

  /**
   * Forwards the scope to ActivateCardActivity.transitionScope and returns its result as is, with
   * no type narrowing.
   */
  override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
    return ActivateCardActivity.transitionScope(scope)
  }
}
