/*
 * Forwards a nullable Int and a list to previewIndexedListCallback, returning that call's result
 * unchanged.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetPreviewListAction() : (Int?, ArrayList<*>) -> Any? {
    constructor(i: Int) : this()

    override fun invoke(value: Int?, list: ArrayList<*>): Any? {
        return previewIndexedListCallback(value, list)
    }
}
