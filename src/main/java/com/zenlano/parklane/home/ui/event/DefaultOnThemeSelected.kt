/*
 * A theme-selection callback that ignores the id it receives.
 */
package com.zenlano.parklane.home.ui.event

class DefaultOnThemeSelected : (Int) -> Unit {
    override fun invoke(id: Int) {}
}
