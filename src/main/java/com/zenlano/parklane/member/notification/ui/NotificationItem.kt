/*
 * One row of the notification list, built on a ConstraintLayout. The title sits at the top start,
 * the time below it and the content below the time, each placed by a constraint helper from
 * notification.view. The read flag only changes the background colour. The row keeps no state and
 * reports taps by id.
 */
package com.zenlano.parklane.member.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.notification.view.DateTimeConstraints
import com.zenlano.parklane.member.notification.view.SubtitleConstraints
import com.zenlano.parklane.member.notification.view.TopStartConstraints
import com.zenlano.parklane.util.Extension

/**
 * One row of the notification list: title, push time up to the minute and content. An unread row
 * has a tinted background. A tap hands notifyId to onClick.
 */
@Composable
fun NotificationItem(
    notifyId: Int,
    isRead: Boolean,
    title: String,
    pushAt: String,
    content: String,
    onClick: (Int) -> Unit
) {
    // Modifier order matters here. The outer 20dp and 4dp padding spaces the cards apart, the
    // rounded background and clickable then cover the card itself, and the inner 16dp padding
    // insets the texts within it.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .background(colorResource(if (isRead) R.color.white else R.color.brand_brown_5), RoundedCornerShape(8.dp))
            .clickable { onClick(notifyId) }
            .padding(16.dp)
    ) {
        val (tvTitle, tvDateTime, tvContent) = createRefs()
        Text(
            text = title,
            modifier = Modifier.constrainAs(tvTitle, TopStartConstraints()),
            color = colorResource(R.color.neutral),
            style = Extension.h8(NotoSansMedium)
        )
        // take(16) keeps the first 16 characters, so a value shaped like yyyy/MM/dd HH:mm:ss is
        // cut to yyyy/MM/dd HH:mm. A shorter string is shown whole.
        Text(
            text = pushAt.take(16),
            modifier = Modifier.constrainAs(tvDateTime) { SubtitleConstraints()(this, tvTitle) },
            color = colorResource(R.color.neutral_60),
            style = Extension.h10(NotoSansLight)
        )
        // The content is capped at two lines with an ellipsis. Its constraint object is invoked
        // with the scope and the time reference, the same way the time row uses the title.
        Text(
            text = content,
            modifier = Modifier.constrainAs(tvContent) { DateTimeConstraints()(this, tvDateTime) },
            color = colorResource(R.color.neutral_80),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = Extension.h9(NotoSans)
        )
    }
}
