/*
 * Function object that takes one Int, ignores it, and does nothing.
 */
package com.zenlano.parklane.home.ui.main

class NewsAreaNoOpInt5 : (Int) -> Unit {
	override fun invoke(value: Int) {
	}
}
