/*
 * Shows a title, a description and an optional notice stacked in a column. BasicDescription
 * replaces each missing style or color with a default and passes everything to View, which does
 * the layout. When a notice is given, the description color is set to neutral even if the caller
 * passed contentColor. The preview calls View directly with fixed string resources.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * 기본적으로 공통으로 사용되는 문구 모음집
 *
 * @param title [String] 필수 문구
 * @param titleStyle [TextStyle] 타이틀 스타일
 * @param titleColor [Color] 타이틀 색상
 * @param content [String] 설명 내용
 * @param contentStyle [TextStyle] 설명 내용 스타일
 * @param contentColor [Color]  설명 내용 색상
 * @param notice [String] null일 수 있는 선택 문구
 * @param noticeStyle [TextStyle] 선택 문구일 경우 사용
 * @param noticeColor [Color] 선택 문구일 경우 색상
 * */
@Composable
fun BasicDescription(
    title: String,
    titleStyle: TextStyle? = null,
    titleColor: Color? = null,

    content: String,
    contentStyle: TextStyle? = null,
    contentColor: Color? = null,

    notice: String? = null,
    noticeStyle: TextStyle? = null,
    noticeColor: Color? = null,
) {
    // 선택 문구가 있으면 설명 내용 색상은 neutral로 고정
    val resolvedContentColor = when {
        notice != null -> colorResource(R.color.neutral)
        // The caller's contentColor is used only when notice is null. For example, notice=null and
        // contentColor=null gives neutral_80, while notice="x" and contentColor=red still gives
        // neutral.
        contentColor != null -> contentColor
        else -> colorResource(R.color.neutral_80)
    }
    // Every nullable style and color is resolved here, so View only receives non-null values. The
    // defaults are h8 NotoSans in neutral for the title, and h9 NotoSansLight for the content and
    // the notice, with neutral_80 for the notice.
    View(
        title = title,
        titleStyle = titleStyle ?: Extension.h8(NotoSans),
        titleColor = titleColor ?: colorResource(R.color.neutral),

        content = content,
        contentStyle = contentStyle ?: Extension.h9(NotoSansLight),
        contentColor = resolvedContentColor,

        notice = notice,
        noticeStyle = noticeStyle ?: Extension.h9(NotoSansLight),
        noticeColor = noticeColor ?: colorResource(R.color.neutral_80),
    )
}

@Composable
@Preview(showBackground = true)
fun BasicDescriptionPreview() {
    // Because this calls View directly, the notice-driven content color rule is skipped. The
    // content here uses NotoSans rather than the NotoSansLight default.
    View(
        title = stringResource(R.string.accumulated_rule_title),
        titleStyle = Extension.h8(NotoSans),
        titleColor = colorResource(R.color.neutral),

        content = stringResource(R.string.accumulated_rule_content),
        contentStyle = Extension.h9(NotoSans),
        contentColor = colorResource(R.color.neutral),

        notice = stringResource(R.string.accumulated_rule_notice),
        noticeStyle = Extension.h9(NotoSansLight),
        noticeColor = colorResource(R.color.neutral_80),
    )
}

/**
 * noticeStyle and noticeColor have no defaults, so callers must pass them even when notice is
 * null.
 */
@Composable
fun View(
    title: String,
    titleStyle: TextStyle,
    titleColor: Color,

    content: String,
    contentStyle: TextStyle,
    contentColor: Color,

    notice: String? = null,
    noticeStyle: TextStyle,
    noticeColor: Color,
) {
    // The column adds 20dp above the title and takes the full width, with its height set by its
    // children.
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = titleColor,
            style = titleStyle,
        )

        // Leaves a 4dp gap between the title and the content.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = content,
            color = contentColor,
            style = contentStyle
        )

        // This block runs only when notice is non-null. When notice is null, nothing is emitted
        // after the content, so no extra spacing is left at the bottom.
        notice?.run {
            // Gives the notice the same 4dp spacing that separates the title from the content.
            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = notice,
                color = noticeColor,
                style = noticeStyle
            )
        }
    }
}
