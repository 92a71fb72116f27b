/*
 * Identity mapping on Int that returns its argument unchanged; for example, 5 gives 5.
 */
package com.zenlano.parklane.home.ui.member

object IdentityLambda2 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
