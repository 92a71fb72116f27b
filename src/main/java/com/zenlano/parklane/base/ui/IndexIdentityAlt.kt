package com.zenlano.parklane.base.ui

/**
 * Same mapping as IndexIdentity: each Int maps to itself.
 */
object IndexIdentityAlt : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }
}
