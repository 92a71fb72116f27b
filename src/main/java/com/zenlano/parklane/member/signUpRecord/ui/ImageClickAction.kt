/*
 * Click handler bound to one image's position and the whole image list, forwarding both to the
 * supplied action on each click.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import java.util.ArrayList

class ImageClickAction(
    private val onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    private val imgPos: Int,
    private val imgAry: ArrayList<String>
) : () -> Unit {
    override fun invoke() {
        onImageClickedAction(imgPos, imgAry)
    }
}
