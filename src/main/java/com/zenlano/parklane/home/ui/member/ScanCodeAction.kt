/*
 * A click handler that, when invoked, passes the scan-code page to the page-change callback it was
 * built with.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

@Suppress("FunctionName", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    class ScanCodeAction(private val changePageAction: (PageType) -> Unit) :
        Function0<Unit> {
        override fun invoke() {
            changePageAction(PageType.SCAN_CODE)
        }
    }
