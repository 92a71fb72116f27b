/*
 * Flips the boolean in $checkShowState by reading it with checkShow and writing the negation back.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

public class ToggleCheckShowAction(
    private val `$checkShowState`: MutableState<Boolean>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit = setCheckShow(`$checkShowState`,
      !checkShow(`$checkShowState`))
}
