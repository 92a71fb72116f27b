/*
 * Flips the boolean in $pwdShowState by reading it with pwdShow and writing the negation back.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

public class TogglePwdShowAction(
    private val `$pwdShowState`: MutableState<Boolean>,
) : Function0<Unit> {
  public override operator fun invoke(): Unit = setPwdShow(`$pwdShowState`, !pwdShow(`$pwdShowState`))
}
