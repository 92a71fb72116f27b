package com.zenlano.parklane.member.point.ui

/**
 * String callback used by the transaction confirm preview.
 */
private val PREVIEW_LAMBDA: (String) -> Unit = { _ -> }
