/*
 * Identity mapping for indices with a block body; 5 returns 5.
 */
package com.zenlano.parklane.base.ui

object IndexIdentityAlt : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
