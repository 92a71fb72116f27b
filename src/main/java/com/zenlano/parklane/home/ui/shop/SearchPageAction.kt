/*
 * Wraps a no-argument lambda in a class that runs it when invoked.
 */
package com.zenlano.parklane.home.ui.shop

class SearchPageAction(
    private val function: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function()
    }

}
