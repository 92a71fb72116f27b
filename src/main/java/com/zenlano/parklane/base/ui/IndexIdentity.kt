/*
 * Function object that maps each index to itself, so 3 returns 3.
 */
package com.zenlano.parklane.base.ui

object IndexIdentity : (Int) -> Int {
    override fun invoke(index: Int) = index
}
