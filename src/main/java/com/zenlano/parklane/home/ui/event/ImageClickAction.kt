/*
 * Binds an image position and list to a click callback so it can be passed where a no-argument
 * onClick is expected.
 */
package com.zenlano.parklane.home.ui.event

import java.util.ArrayList

internal class ImageClickAction(
  private val onImageClickedAction: (Int, ArrayList<String>) -> Unit,
  private val imgPos: Int,
  private val imgAry: ArrayList<String>,
) : () -> Unit {
  override fun invoke() {
    onImageClickedAction(imgPos, imgAry)
  }
}
