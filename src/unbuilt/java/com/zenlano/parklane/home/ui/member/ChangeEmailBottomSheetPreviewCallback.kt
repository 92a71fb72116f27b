/*
 * Holds a function reference to previewEmailChanged for passing as a value.
 */
package com.zenlano.parklane.home.ui.member

private val ChangeEmailBottomSheetPreviewCallback = ::previewEmailChanged
