/*
 * Captures a notice string so opening its bottom sheet fits a no-argument click callback.
 */
package com.zenlano.parklane.home.ui.event

internal class OpenNoticeAction(
  private val openNoticeBottomSheet: (String) -> Unit,
  private val notice: String,
) : () -> Unit {
  override fun invoke() {
    openNoticeBottomSheet(notice)
  }
}
