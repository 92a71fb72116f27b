/*
 * Shows a checked or unchecked radio icon as a toggle that holds no state, so the caller must
 * store each change and pass it back in.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zenlano.parklane.R

@Composable
fun CustomCheckBox(isChecked:Boolean, modifier : Modifier, onCheckChange: (Boolean) -> Unit) {
    Image(
        painter = painterResource(id = if(isChecked) R.drawable.icon_radio_checked else R.drawable.icon_radio_uncheck),
        contentDescription = null,
        modifier = modifier.clickable { onCheckChange(!isChecked) },
    )
}
