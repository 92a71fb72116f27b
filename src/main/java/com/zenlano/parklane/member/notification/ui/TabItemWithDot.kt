/*
 * Notification centre tab. A Box layers a rounded, clickable text label and, when hasUnRead is
 * true, a small red dot. The selected flag swaps between a grey border on a clear background and a
 * filled background with a transparent border; the text colour is the same either way.
 */
package com.zenlano.parklane.member.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * A notification centre tab, drawn like base.ui.TabItem, with a red dot at its top end while the
 * tab has unread notifications.
 */
@Composable
fun TabItemWithDot(text: String, selected: Boolean, hasUnRead: Boolean, onClick: () -> Unit) {
    Box {
        // clip comes before clickable, so the ripple stays inside the 16dp rounded shape. The
        // padding comes last, so the whole padded pill takes the tap.
        Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, colorResource(if (selected) R.color.transparent else R.color.neutral_20), RoundedCornerShape(16.dp))
                .background(colorResource(if (selected) R.color.neutral_10 else R.color.transparent))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            color = colorResource(R.color.neutral_60),
            style = Extension.h9(NotoSans)
        )
        // The dot is composed after the text, so it draws on top. It sits at the Box's top-end
        // corner, and the Box takes its size from the text.
        if (hasUnRead) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(6.dp)
                    .background(colorResource(R.color.red), CircleShape)
            )
        }
    }
}
