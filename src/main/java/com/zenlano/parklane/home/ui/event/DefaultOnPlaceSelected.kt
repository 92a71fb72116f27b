/*
 * A place-selection callback that does nothing with the id.
 */
package com.zenlano.parklane.home.ui.event

class DefaultOnPlaceSelected : (Int) -> Unit {
    override fun invoke(id: Int) {}
}
