/*
 * Int-to-Int identity mapping: invoke returns its argument unchanged.
 */
package com.zenlano.parklane.member.rights.view

object IntIdentityMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
