/*
 * One shared callback that accepts a string and does nothing with it.
 */
package com.zenlano.parklane.login.ui

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
