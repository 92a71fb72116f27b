/*
 * Key function that ignores its item and always returns null.
 */
package com.zenlano.parklane.member.notification.view

object ItemsDefaultNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
