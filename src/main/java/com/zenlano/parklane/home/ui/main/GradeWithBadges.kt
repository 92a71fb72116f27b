/*
 * Draws one row holding a member-grade label, up to two badge images and, when more badges exist,
 * a rounded "+N" pill. Data flows one way from the caller's grade string and badge list, and taps
 * go back through the three callbacks. The badge callback receives the tapped badge's
 * additionalId. The two optional callbacks default to null and are then skipped.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAdditional
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h9

@Preview(showBackground = true)
@Composable
fun BadgeCountsPreview() {
    // With an empty list the preview shows only the grade label, since the badge branch needs at
    // least one entry.
    GradeWithBadges(
        modifier = Modifier,
        memberGrade = "黑卡",
        badges = ArrayList(),
        onGradeClick = {},
        onBadgeClick = {},
        onMoreBadgeClick = {}
    )
}

@Composable
fun GradeWithBadges(modifier: Modifier, memberGrade: String, badges: java.util.ArrayList<CustomerAdditional>, onGradeClick: () -> Unit, onBadgeClick: ((String) -> Unit)? = null, onMoreBadgeClick: (() -> Unit)? = null) {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = modifier) {

        Text(
            text = stringResource(id = R.string.member_grade, memberGrade),
            modifier = Modifier.pointerInput(Unit){
                // onPress fires as soon as a finger touches down, before release, rather than on a
                // completed tap.
                detectTapGestures (
                    onPress = {
                        onGradeClick.invoke()
                    },
                )
            },
            color = colorResource(id = R.color.neutral_80),
            style = h9(NotoSans)
        )

        if (badges.size > 0) {
            // For 5 badges this gives 2 images; for 1 badge it gives 1 image and no pill follows.
            val iterateSize = 2.coerceAtMost(badges.size) // 取 2 和 badges 列表大小中的较小值
            for (i in 0 until iterateSize) {
                val url = badges.get(i).additionalImageUrl
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .pointerInput(badges[i].additionalId, onBadgeClick) {
                            // The pointerInput key includes this slot's badge id and the callback,
                            // so the handler restarts when either changes and a press reports the
                            // current badge.
                            detectTapGestures(
                                onPress = { onBadgeClick?.invoke(badges[i].additionalId) }, // 将每个卡片的点击事件添加到这里
                            )
                        },
                    contentScale = ContentScale.Crop // 或者其他适合你的图片缩放方式
                )

                // A spacer follows every image, including the last, so the pill sits 4dp after the
                // second badge.
                Spacer(modifier = Modifier.width(4.dp))
            }
            if (badges.size > 2) {
                // Badges after the first two are only counted here, so 5 badges give 3.
                val remainingBadgeCount = badges.size - 2
                // At 1000 or more hidden badges (1002 in total) the count goes through
                // Extension.thousands instead. Either value is passed as the format argument of
                // the same int_with_plus string.
                val remainingBadgeCountString = if (remainingBadgeCount >= 1000) {
                    Extension.thousands(remainingBadgeCount)
                } else {
                    remainingBadgeCount
                }
                // Padding comes before background in the chain, so the white rounded fill sits
                // inside a 2dp margin.
                Text(
                    text = stringResource(R.string.int_with_plus, remainingBadgeCountString),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(2.dp)
                        .background(colorResource(id = R.color.white), RoundedCornerShape(40))
                        .pointerInput(Unit){
                            detectTapGestures (
                                onPress = {
                                    onMoreBadgeClick?.invoke()
                                },
                            )
                        },
                    color = colorResource(id = R.color.neutral_60),
                    textAlign = TextAlign.Center,
                    style = h10(NotoSans)
                )
            }
        }
    }
}
