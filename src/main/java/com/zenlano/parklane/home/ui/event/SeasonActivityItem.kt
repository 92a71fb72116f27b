/*
 * Renders one season activity as a tappable list row. SeasonActivityItem turns a SeasonActivity
 * into plain display strings: a qualification text, a theme line joined from place name and
 * category, and a date text. It then passes these to View, which places a square cropped image on
 * the left and, to its right, a column of optional tags, the title, theme, date and a
 * not-yet-started note. The preview calls View directly with fixed strings, so it needs no
 * SeasonActivity.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SeasonActivity
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension.convertWidthWithRatio
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h8

@Composable
fun SeasonActivityItem(
    modifier: Modifier,
    imgSize: Dp = 140.dp,
    seasonActivity: SeasonActivity,
    onItemClicked: () -> Unit
){
    // These holders are remembered across recompositions, but each one is rewritten from
    // seasonActivity on every composition before View reads it. Theme is reset to empty first, so
    // the shown values always come from the current argument.
    val limit = remember { mutableStateOf("") }
    val theme = remember { mutableStateOf("") }
    val date = remember { mutableStateOf("") }

    limit.value = seasonActivity.getQualification()

    //Theme
    theme.value = ""
    // A non-null place name is appended even when it is blank. The separator dot below, however,
    // is added only when the place name is not blank. Example: place name "A" with category "B"
    // gives "A", dot, "B". A null place name with category "B" gives just "B".
    seasonActivity.placeName?.let {
        theme.value += seasonActivity.placeName
    }
    seasonActivity.themeCategory?.let {
        //因theme和placeName各別存在，顯示在一起需加分點
        if (!seasonActivity.placeName.isNullOrBlank()){
            theme.value += stringResource(id = R.string.dot)
        }
        theme.value += seasonActivity.themeCategory
    }

    //日期
    //先判斷開始日期有沒有，且是否為空
    if (!seasonActivity.startAt.isNullOrBlank()){
        //再判斷結束日期有沒有，且是否為空
        date.value = if (!seasonActivity.endAt.isNullOrBlank()){
            //去除西元年
            val endAt = seasonActivity.endAt.substring(5)
            // substring(5) requires endAt to have at least five characters. The result is the
            // start date followed by the shortened end date, placed into the date_to_date string
            // resource.
            stringResource(R.string.date_to_date, seasonActivity.startAt, endAt)

        }else{
            // When endAt is null or blank, only the start date is shown, without any range format.
            seasonActivity.startAt
        }

    }else{
        //沒有開始日期時只顯示結束日期
        date.value = seasonActivity.endAt ?: ""
    }

    // first() needs activityImageUrls to hold at least one URL; an empty list throws
    // NoSuchElementException here.
    View(
        modifier = modifier,
        imgSize = imgSize,
        url = seasonActivity.activityImageUrls.first(),
        isUpcoming = seasonActivity.isPreview,
        limit = limit.value,
        isNew = seasonActivity.isNew,
        activityTags = seasonActivity.activityTags,
        name = seasonActivity.activityName,
        theme = theme.value,
        date = date.value,
        onItemClicked = onItemClicked
    )
}

/**
 * Calls View directly, so the layout can be previewed without building a SeasonActivity or
 * resolving the theme and date logic.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun SeasonActivityItemPreview(){
    View(
        modifier = Modifier.fillMaxWidth(),
        url = "https://staging.example:3460/getshareimage/productimage/4c0e8ec7-450f-461a-9358-36bdec645bd8.jpg",
        isUpcoming = true,
        limit = "廠商測試附加01(APP顯示)、廠商測試附加02(APP顯示)",
        isNew = true,
        activityTags = ArrayList(),
        name = "廠商測試票券_20231003",
        theme = "theme",
        date = "date",
        onItemClicked = {}
    )
}

/**
 * Takes only precomputed values. A blank limit, theme or date hides its element, and isNew and
 * isUpcoming switch their labels on or off.
 */
@Composable
fun View(
    modifier: Modifier,
    imgSize: Dp = 140.dp,
    url: String,
    isUpcoming: Boolean,
    limit: String,
    isNew: Boolean,
    activityTags: ArrayList<String>,
    name: String,
    theme: String,
    date: String,
    onItemClicked: () -> Unit
){
    val ctx = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .padding(bottom = 24.dp)
            .pointerInput(onItemClicked){
                // pointerInput is keyed on onItemClicked, so the tap detector restarts when a
                // different callback instance is passed and a tap always calls the current one.
                // The whole row, image included, is the tap target.
                detectTapGestures(
                    onTap = {
                        onItemClicked()
                    }
                )
            },

        ) {
        val (seasonActivityImage, seasonActivityInfo, seasonActivityPreview) = createRefs()

        //活動圖
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .size(imgSize)
                .constrainAs(seasonActivityImage) {
                    // The image sits at the parent's start edge and is centered vertically, so a
                    // shorter or taller text column stays aligned with the image's middle.
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.constrainAs(seasonActivityInfo){
                // The column starts 16dp after the image and ends at the parent's end.
                // fillToConstraints makes its width equal the space left over, which lets the
                // fillMaxWidth texts below ellipsize instead of spilling past the row.
                linkTo(start = seasonActivityImage.end, end = parent.end, startMargin = 16.dp)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tag row and the 8dp gap after it are composed only when at least one tag kind is
            // present. Without this check, an empty row plus its spacer would push the title down.
            if (limit.isNotBlank() || isNew || activityTags.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //限制
                    if (limit.isNotBlank()){
                        //依照螢幕寬度保留原始長度/360的寬度
                        val widthLimit = if (isNew){
                            // The limit tag's width cap shrinks from 164 to 112 units of the 360
                            // base when the New badge must share the same row.
                            convertWidthWithRatio(112, 360f).dp
                        }else{
                            convertWidthWithRatio(164, 360f).dp
                        }
                        // widthIn(max) caps the limit tag's width but lets it shrink to fit a
                        // short limit text.
                        TagGradeLimit(
                            modifier = Modifier.widthIn(max = widthLimit),
                            limit = limit
                        )
                    }
                    //new
                    if (isNew) {
                        // The 4dp gap is added only when a limit tag precedes the New badge, so a
                        // badge standing alone starts flush with the column.
                        if (limit.isNotBlank()){
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        Text(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(colorResource(id = R.color.red_20))
                                .padding(
                                    horizontal = 6.dp,
                                    vertical = 2.dp
                                ),
                            text = stringResource(id = R.string.tag_new),
                            color = colorResource(
                                id = R.color.red
                            ),
                            style = h10(NotoSans)
                        )
                    }
                    // Each entry in activityTags becomes its own bordered box in the same row,
                    // with no spacer between boxes. Order follows the list, and an empty list adds
                    // nothing.
                    for (tag in activityTags){
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier.border(
                                width = 0.5.dp,
                                color = colorResource(id = R.color.neutral_40)
                            )

                        ) {
                            // Padding is applied inside the border, so the text keeps a 4dp by 2dp
                            // inset from the outline.
                            val rowPadding = Modifier.padding(
                                horizontal = 4.dp,
                                vertical = 2.dp
                            )
                            //依照螢幕寬度保留原始長度/360的寬度
                            val widthLimit = if (isNew){
                                // The tag width cap depends only on isNew: 66 units with the badge
                                // and 86 without, regardless of whether a limit tag is shown.
                                convertWidthWithRatio(66, 360f).dp
                            }else{
                                convertWidthWithRatio(86, 360f).dp
                            }
                            // Each tag is kept to one line and ellipsized once its text reaches
                            // the width cap.
                            Text(
                                modifier = rowPadding.widthIn(max = widthLimit),
                                text = tag,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = h10(NotoSans)
                            )
                        }
                    }
                }
                // This spacer belongs to the tag block, so it disappears along with the tags.
                Spacer(modifier = Modifier.height(8.dp))
            }

            //title
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = name,
                color = colorResource(id = R.color.neutral),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = h8(NotoSans)
            )

            // This gap under the title is always composed, even when the theme and date are both
            // blank.
            Spacer(modifier = Modifier.height(4.dp))

            // isNotBlank also hides a theme made only of whitespace, such as one built from a
            // blank place name with no category.
            if (theme.isNotBlank()){
                //theme
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = theme,
                    color = colorResource(id = R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = h10(NotoSansLight)
                )
            }

            // The date line is hidden when both dates were missing, which leaves date as an empty
            // string.
            if (date.isNotBlank()) {
                //日期
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = date,
                    color = colorResource(id = R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = h10(NotoSansLight)
                )
            }
            //活動尚未開始顯示
            if (isUpcoming){
                Spacer(modifier = Modifier.width(4.dp))

                // Shows the bracketed not-yet-started label only for preview activities, using the
                // same muted style as the theme and date lines.
                Text(
                    modifier = Modifier
                        .fillMaxSize(),
                    text = stringResource(id = R.string.un_start_with_brackets),
                    color = colorResource(id = R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = h10(NotoSansLight)
                )
            }
        }
    }

}
