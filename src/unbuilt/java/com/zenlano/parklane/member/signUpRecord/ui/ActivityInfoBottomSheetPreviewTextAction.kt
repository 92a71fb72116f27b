/*
 * Passes the given text to previewTextCallback and returns whatever it returns.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class ActivityInfoBottomSheetPreviewTextAction() : (String) -> Any? {
    constructor(i: Int) : this()

    override fun invoke(text: String): Any? {
        return previewTextCallback(text)
    }
}
