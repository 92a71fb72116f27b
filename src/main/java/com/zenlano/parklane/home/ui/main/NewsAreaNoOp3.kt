/*
 * Function object that takes no arguments and does nothing when invoked.
 */
package com.zenlano.parklane.home.ui.main

class NewsAreaNoOp3 : () -> Unit {
	override fun invoke() {
	}
}
