/*
 * Identity mapping on Int that returns its argument unchanged; for example, 7 gives 7.
 */
package com.zenlano.parklane.home.ui.member

object IdentityLambda3 : Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
