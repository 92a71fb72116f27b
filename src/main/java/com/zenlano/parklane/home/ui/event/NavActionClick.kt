/*
 * Click handler that forwards each invocation to the navAction lambda it wraps.
 */
package com.zenlano.parklane.home.ui.event

internal class NavActionClick(
    private val navAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navAction()
    }
}
