/*
 * Renders one activity card for a feed. NewsActivityItem turns an Activity into ready-made display
 * values (a theme line, a date range, a sign-up label with its enabled flag, and a favorite icon)
 * and passes them to View. View lays out a square image with a favorite overlay in its top-end
 * corner, and below it a column of tags, name, theme, date and an optional button.
 * NewsActivityItemPlaceHolder draws shimmer blocks in the same image-over-text shape while data
 * loads. Taps on the image, on the info column and on an enabled button all go to the one
 * onItemClicked callback.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * Maps an Activity onto View's flat parameters, so View itself never reads the model.
 */
@Composable
fun NewsActivityItem(
    modifier: Modifier,
    showFavorite: Boolean = true,
    imgSize: Dp = 140.dp,
    activity: Activity,
    onFavoriteClicked: (id: Int, isCollected: Boolean) -> Unit,
    onItemClicked: () -> Unit,
) {
    // The value is captured when the card is composed, so the favorite callback reports the
    // collected state the card was showing; toggling it is left to the receiver.
    val isCollected = activity.isCollected
    val qualification = activity.qualification
    val tags = activity.activityTags
    val themePlace = activity.placeName
    val themeCategory = activity.themeCategory
    // Builds "place", "category" or "place·category". The separator is added only when the place
    // is non-blank. A blank but non-null place is still appended, with no separator after it.
    val theme = buildString {
        if (themePlace != null) {
            append(themePlace)
        }
        if (themeCategory != null) {
            if(!themePlace.isNullOrBlank())
                append(stringResource(R.string.dot))
            append(themeCategory)
        }
    }
    val startAt = activity.startAt
    val endAt = activity.endAt
    // Start and end are compared as raw strings. If they are equal, only one is shown. Otherwise
    // the date_to_date format gets the full start and the end with its first five characters
    // dropped, so a ten-character end keeps its last five. endAt must be at least five characters
    // long here, or substring throws.
    val date = when{
        !startAt.isNullOrBlank() -> when {
            !endAt.isNullOrBlank() ->
                if (startAt == endAt) startAt
                else stringResource(R.string.date_to_date, startAt, endAt.substring(5))
            else -> startAt
        }
        // Reached only when startAt is null or blank. A non-null endAt is shown alone even if it
        // is blank, and View then hides the blank date row.
        endAt != null -> endAt
        else -> ""
    }
    val signUp = activity.activitySignUpStatus
    // Any status code other than Open, CountDown or Close falls back to the signup_soon label.
    val signStatusStr = when(signUp){
        ActivitySignUpStatus.Open.code -> stringResource(id = R.string.signup_open)
        ActivitySignUpStatus.CountDown.code -> stringResource(R.string.signup_count_down)
        ActivitySignUpStatus.Close.code -> stringResource(R.string.signup_close)
        else -> stringResource(R.string.signup_soon)
    }
    // The button appears only for sign-up activities. Other activity types still compute a label
    // that View never shows.
    val isSignUp = activity.activityType == ActivityType.SignUp
    // Only Open and CountDown make the button tappable. Close and unknown codes show their label,
    // but taps on the button are ignored.
    val btnEnable= activity.activitySignUpStatus == ActivitySignUpStatus.Open.code || activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code
    // activityImageUrls must hold at least one URL, because first() throws on an empty list.
    val image = activity.activityImageUrls.first()
    val favoriteIconRes = if(activity.isCollected) R.drawable.icon_24_heart_w_active
                     else R.drawable.icon_24_heart_w_default
    val favoriteIcon = ImageVector.vectorResource(id = favoriteIconRes)
    View(
        modifier = modifier,
        imgSize = imgSize,
        url = image,
        hasFavorite = showFavorite,
        favoriteIcon = favoriteIcon,
        showBtn = isSignUp,
        limit = qualification,
        isNew = activity.isNew,
        activityTags = tags,
        name = activity.activityName,
        theme = theme,
        date = date,
        isUpcoming = activity.isPreview,
        btnText = signStatusStr,
        btnEnable = btnEnable,
        onFavoriteClicked = { onFavoriteClicked(activity.activityId, isCollected) },
        onItemClicked = onItemClicked
    )
}

/**
 * Shimmer skeleton matching View's shape: a fixed 140 dp square, then a 142×22 bar and a 76×20 bar
 * 12 dp apart. It uses the same 24 dp bottom padding so the list keeps its spacing when real items
 * replace it. It ignores imgSize, so it matches only cards left at the default size.
 */
@Composable
fun NewsActivityItemPlaceHolder(
    modifier: Modifier
){
    ConstraintLayout(
        modifier = modifier
            .padding(bottom = 24.dp)
    ) {
        // create references for the composable to constrain
        val (topCard, bottomCol) = this.createRefs()
        Spacer(
            modifier = Modifier
                .size(140.dp)
                .constrainAs(topCard) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .background(ShimmerBrush())
        )
        Column(
            modifier = Modifier
                .constrainAs(bottomCol) {
                    top.linkTo(topCard.bottom)
                    start.linkTo(topCard.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier
                .width(142.dp)
                .height(22.dp)
                .background(
                    ShimmerBrush()
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Spacer(
                modifier = Modifier
                    .width(76.dp)
                    .height(20.dp)
                    .background(
                        ShimmerBrush()
                    )
            )
        }
    }
}

/**
 * Preview using a long name and a long limit text to exercise ellipsis, with isNew set so the
 * limit tag takes its width-capped branch.
 */
@Composable()
@Preview(showBackground = true, showSystemUi = true)
fun NewsActivityItemPreview(){
    Box(modifier = Modifier
        .height(140.dp),
        contentAlignment = Alignment.TopStart
    ){
        View(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            url = "https://images.example:3460/getshareimage/productimage/4c0e8ec7-450f-461a-9358-36bdec645bd8.jpg",
            name = "廠商測試票券_20231003adfadfadfadsfasdfad",
            theme = "theme",
            limit = "廠商測試附卡01(APP顯示)、廠商測試附卡02(APP顯示)",
            date = "date",
            isUpcoming = true,
            btnText = "btn",
            btnEnable = false,
            showBtn = true,
            hasFavorite = true,
            activityTags = arrayListOf(),
            isNew = true,
            favoriteIcon = ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default),
            onFavoriteClicked = { },
            onItemClicked = {}
        )
    }
}

/**
 * Stateless renderer of the card. A null onItemClicked or onFavoriteClicked leaves the matching
 * tap areas in place but makes taps do nothing.
 */
@Composable
fun View(
    modifier: Modifier, imgSize: Dp = 140.dp, url: String, hasFavorite: Boolean,
    favoriteIcon: ImageVector, isUpcoming: Boolean, limit: String, isNew: Boolean,
    activityTags: ArrayList<String>?, name: String, theme: String, date: String,
    showBtn: Boolean, btnText: String, btnEnable: Boolean,
    onFavoriteClicked: (() -> Unit)?, onItemClicked: (() -> Unit)?) {
    val context = LocalContext.current
    var btnWidth by remember { mutableStateOf(0) }
    ConstraintLayout(modifier = modifier.padding(bottom = 24.dp)) {
        // favAreaRef is constrained only when hasFavorite is true, because the tap area is
        // composed only in that case.
        val (imgRef, favRef, favAreaRef, infoRef) = createRefs()
        // The image is cropped to fill an imgSize square. A failed load shows the img_empty_s
        // drawable instead.
        AsyncImage(
            model = url,
            error = painterResource(R.drawable.img_empty_s),
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier
                .size(imgSize)
                .constrainAs(imgRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .pointerInput(onItemClicked) {
                    detectTapGestures(onTap = {
                        if(onItemClicked != null)
                            onItemClicked()
                    })
                },
        )
        // Hangs below the image and aligns to its start edge. The whole column is a tap target for
        // the same item click.
        Column(
            modifier = Modifier
                .constrainAs(infoRef) {
                    top.linkTo(imgRef.bottom)
                    start.linkTo(imgRef.start)
                }
                .pointerInput(onItemClicked) {
                    detectTapGestures(onTap = {
                        if(onItemClicked != null)
                            onItemClicked()
                    })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tag row and its 8 dp gap are composed only when there is a limit, a New label or
            // at least one tag. Otherwise the name sits directly under the image.
            if(limit.isNotBlank() || isNew || !activityTags.isNullOrEmpty()){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    if(limit.isNotBlank()){
                        // Without the New label, weight(1f, fill = false) lets the limit tag
                        // shrink into the width left after the tags that follow it, but never
                        // stretch past its content.
                        val rowLimitModifier = when{
                            // While the New label shares the row, the limit tag gets a width cap.
                            // Otherwise it takes the width the tags after it leave.
                            isNew -> Modifier.widthIn(
                                max = Extension.convertWidthWithRatio(135, 360f).dp)
                            else -> Modifier.weight(1f, fill = false)
                        }
                        TagGradeLimit(rowLimitModifier, limit)
                    }

                    if(isNew){
                        Text(
                            text = stringResource(id = R.string.tag_new),
                            modifier = Modifier
                                .wrapContentSize()
                                .background(colorResource(R.color.red_20))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = colorResource(R.color.red),
                            style = Extension.h10(NotoSans)
                        )
                    }
                    // Each tag is a bordered single-line box that ends in an ellipsis. Its width
                    // cap uses 66 instead of 86 as the first argument when the New label shares
                    // the row.
                    if(!activityTags.isNullOrEmpty()){
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ){
                            activityTags.forEach { tag->
                                Box(
                                    modifier = Modifier.border(0.5.dp, colorResource(R.color.neutral_40)),
                                    contentAlignment = Alignment.Center
                                ){
                                    Text(
                                        text = tag,
                                        modifier = Modifier
                                            .padding(horizontal = 4.dp, vertical = 2.dp)
                                            .widthIn(
                                                max = if(isNew) Extension.convertWidthWithRatio(66, 360f).dp
                                                else Extension.convertWidthWithRatio(86, 360f).dp),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = Extension.h10(NotoSans),
                                    )
                                }
                            }

                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            // The name always shows and wraps to at most two lines before it is ellipsized.
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.neutral),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Extension.h8(NotoSans)
            )

            Spacer(modifier = Modifier.height(4.dp))
            // A blank theme removes the line entirely instead of leaving an empty gap.
            if (theme.isNotBlank()) {
                Text(
                    text = theme,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h10(NotoSansLight),
                )
            }

            if(date.isNotBlank()){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = date,
                        color = colorResource(R.color.neutral_80),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Extension.h10(NotoSansLight),
                    )
                    // The not-yet-started marker follows the date on the same line and is shown
                    // only for preview activities that have a date.
                    if(isUpcoming){
                        Text(
                            text = stringResource(id = R.string.un_start_with_brackets),
                            modifier = Modifier.fillMaxSize(),
                            color = colorResource(R.color.neutral_80),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Extension.h10(NotoSansLight),
                        )
                    }
                }
            }
            // The 12 dp gap above the button appears only if a theme or date line was drawn.
            if(theme.isNotBlank() || date.isNotBlank()) Spacer(modifier = Modifier.height(12.dp))

            // The button is pinned to the start of a full-width box. Its detector is keyed on
            // btnEnable so that enabling or disabling restarts it. An enabled tap calls
            // onItemClicked, the same callback as the card itself; there is no separate sign-up
            // callback.
            if (showBtn) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val btnRef = createRef()
                    Box(
                        modifier = Modifier
                            .constrainAs(btnRef) {
                                start.linkTo(parent.start)
                            }
                            // remember the measured button width
                            .onSizeChanged { btnWidth = it.width }
                            .pointerInput(btnEnable) {
                                detectTapGestures(onTap = {
                                    if (btnEnable && onItemClicked != null)
                                        onItemClicked()
                                })
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = btnText)
                    }
                }
            }
        }
        // The icon is always composed and hidden through alpha 0 when favorites are off. This
        // keeps favRef laid out the same way in both cases.
        Image(
            imageVector = favoriteIcon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(favRef) {
                    top.linkTo(imgRef.top)
                    end.linkTo(imgRef.end)
                }
                .padding(8.dp)
                .alpha(if (hasFavorite) 1f else 0f),
        )
        // A 60 dp square over the image's top-end corner is the real favorite touch target, larger
        // than the padded icon. It is declared after the image, so it sits above it and gets taps
        // in that corner. It exists only when hasFavorite is true, so a hidden icon cannot be
        // tapped.
        if(hasFavorite){
            Spacer(modifier = Modifier
                .size(60.dp)
                .constrainAs(favAreaRef) {
                    top.linkTo(imgRef.top)
                    end.linkTo(imgRef.end)
                }
                .pointerInput(onFavoriteClicked) {
                    detectTapGestures(onTap = {
                        if (onFavoriteClicked != null)
                            onFavoriteClicked();
                    })
                })
        }
    }
}
