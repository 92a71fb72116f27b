package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.base.ui.Stories
import com.zenlano.parklane.util.Extension

@Composable
fun NewsHeadLine(
    modifier: Modifier,
    activity: Activity,
    onFavoriteClicked: (id: Int, previousStatus: Boolean) -> Unit,
    onItemClicked: () -> Unit,
) {
    var imageIndex by remember { mutableStateOf(0) }
    var activityDataText by remember {
        mutableStateOf(
            value = ""
        )
    }
    var startAtText by remember { mutableStateOf("") }
    var isSignUp by remember {
        mutableStateOf(
            value = false
        )
    }
    var signUpStatusText by remember { mutableStateOf("") }
    var isCountingDown by remember { mutableStateOf(value = false) }
    var isCollected by remember { mutableStateOf(value = false) }

    isCollected = activity.isCollected
    activityDataText = activity.qualification
    startAtText = when {
        activity.startAt.isNullOrBlank() -> activity.endAt ?: ""
        activity.endAt.isNullOrBlank() -> activity.startAt
        activity.startAt == activity.endAt -> activity.startAt
        else -> stringResource(
            R.string.date_to_date,
            activity.startAt,
            activity.endAt.substring(5)
        )
    }
    isSignUp = activity.activityType == ActivityType.SignUp
    signUpStatusText = if (activity.activitySignUpStatus == ActivitySignUpStatus.Open.code) stringResource(R.string.signup_open)
    else if (activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code) stringResource(R.string.signup_count_down)
    else if (activity.activitySignUpStatus == ActivitySignUpStatus.Close.code) stringResource(R.string.signup_close)
    else stringResource(R.string.signup_soon)
    isCountingDown =
        activity.activitySignUpStatus == ActivitySignUpStatus.Open.code || activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code

    val imageList: ArrayList<String> = if (activity.activityImageUrls.size >= 6) {
        val sublist = activity.activityImageUrls.subList(0, 5)
        ArrayList(sublist)
    } else {
        activity.activityImageUrls
    }

    View(
        modifier = modifier,
        pos = imageIndex,
        imgUrls = imageList,
        favoriteIcon = ImageVector.vectorResource(
            id = if(activity.isCollected) R.drawable.icon_24_heart_w_active else R.drawable.icon_24_heart_w_default
        ),
        isUpcoming = activity.isPreview,
        limit = activityDataText,
        isNew = activity.isNew,
        name = activity.activityName,
        placeName = activity.placeName ?: "",
        category = activity.themeCategory?:"",
        duration = startAtText,
        activityTags = activity.activityTags,
        showBtn = isSignUp,
        btnText = signUpStatusText,
        btnEnable = isCountingDown,
        preImgAction = {
            if (imageIndex != 0) {
                imageIndex -= 1
            } else {
                imageIndex = 0
            }
        },
        nextImgAction = {
            if (imageIndex + 1 < imageList.size) {
                imageIndex += 1
            } else {
                imageIndex = 0
            }
        },
        onFavoriteClicked = { onFavoriteClicked(activity.activityId, isCollected) },
        onItemClicked = onItemClicked
    )
}

@Composable
fun NewsHeaderPlaceHolder(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier
                .size(Extension.convertWidthWithRatio(335, 375f).dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(
            modifier = Modifier
                .width(200.dp)
                .height(24.dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Spacer(
            modifier = Modifier
                .width(288.dp)
                .height(20.dp)
                .background(
                    brush = ShimmerBrush()
                )
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun Preview() {
    View(
        modifier = Modifier.fillMaxWidth(),
        pos = 0,
        imgUrls = arrayListOf(),
        favoriteIcon = ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default),
        isUpcoming = true,
        limit = "limit",
        isNew = true,
        name = "name",
        placeName = "placeName",
        category = "themeCategory",
        duration = "2024/01/31 - 2024/02/28",
        activityTags = arrayListOf("tag1","tag2"),
        showBtn = true,
        btnText ="BTN",
        btnEnable = true,
        preImgAction = {},
        nextImgAction = {},
        onFavoriteClicked = {},
        onItemClicked = {}
    )
}

@Composable
fun View(
    modifier: Modifier,
    pos: Int,
    imgUrls: ArrayList<String>,
    favoriteIcon: ImageVector,
    isUpcoming:Boolean,
    limit: String,
    isNew: Boolean,
    name: String,
    placeName: String,
    category: String,
    duration: String,
    activityTags: ArrayList<String>,
    showBtn: Boolean,
    btnText: String,
    btnEnable: Boolean,
    preImgAction: () -> Unit,
    nextImgAction: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onItemClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (img, eventBlock, layerLeft, layerRight, favoriteBtn, favoriteArea, titleBlock) = createRefs()

        /**Set Headline News photos**/
        Stories(
            modifier = Modifier
                .constrainAs(img) {
                }
                .pointerInput(Unit) {
                    detectTapGestures(onPress = {
                        onItemClicked()
                    })
                },
            isCache = true,
            imgUrls = imgUrls,
            staySeconds = 5000,
            progresID = pos,
            nextImgAction = nextImgAction
        )

        if(imgUrls.size > 1) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize(0.25f)
                    .constrainAs(layerLeft) {
                        top.linkTo(img.top)
                        start.linkTo(img.start)
                    }
                    .background(color = colorResource(id = R.color.transparent))
                    .pointerInput(Unit) {
                        detectTapGestures(onPress = {
                            preImgAction()
                        })
                    }
            )

            Spacer(
                modifier = Modifier
                    .fillMaxSize(0.25f)
                    .constrainAs(layerRight) {
                        top.linkTo(img.top)
                        end.linkTo(img.end)
                    }
                    .background(color = colorResource(id = R.color.transparent))
                    .pointerInput(Unit) {
                        detectTapGestures(onPress = {
                            nextImgAction()
                        })
                    }
            )
        }

        Image(
            modifier = Modifier
                .constrainAs(favoriteBtn) {
                    top.linkTo(img.top)
                    end.linkTo(img.end)
                }
                .padding(8.dp),
            imageVector = favoriteIcon, contentDescription = null
        )

        // Larger invisible touch area over the favorite icon
        Spacer(
            modifier = Modifier
                .size(60.dp)
                .constrainAs(favoriteArea) {
                    top.linkTo(img.top)
                    end.linkTo(img.end)
                }
                .pointerInput(Unit) {
                    detectTapGestures(onPress = {
                        onFavoriteClicked()
                    })
                }
        )

        ConstraintLayout(
            modifier = Modifier
                .constrainAs(titleBlock) {
                    top.linkTo(img.bottom)
                }
                .pointerInput(Unit) {
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            val firstPointer = event.changes[0]
                            if (firstPointer.pressed) {
                                onItemClicked()
                            }
                        }
                    }
                }
        ) {
            val (qualificationText, headText, bodyText2,chipGroup,actionButton, divide, dateText, placeText, previewTag, newTag) = createRefs()

            Image(
                modifier = Modifier
                    .size(
                        width = 60.dp,
                        height = 24.dp
                    )
                    .constrainAs(previewTag) {
                        top.linkTo(parent.top, 4.dp)
                        end.linkTo(newTag.start, 4.dp)
                    },
                painter = if (isUpcoming) painterResource(id = R.drawable.tag_preview) else painterResource(id = R.drawable.icon_24_heart_w_active),
                contentScale = ContentScale.Fit,
                contentDescription = null)

            Image(
                modifier = Modifier
                    .size(
                        width = 40.dp,
                        height = 24.dp
                    )
                    .constrainAs(newTag) {
                        top.linkTo(parent.top, 4.dp)
                        end.linkTo(parent.end, 16.dp)
                    },
                painter = if (isNew) painterResource(id = R.drawable.tag_new) else painterResource(id = R.drawable.icon_24_heart_w_active),
                contentScale = ContentScale.Fit,
                contentDescription = null)

            Text(
                modifier = Modifier
                    .constrainAs(qualificationText) {
                        top.linkTo(parent.top, 4.dp)
                        start.linkTo(parent.start, 16.dp)
                        height = Dimension.value(20.dp)
                    },
                text = limit,
                style = bodySmallTextStyle(),
                color = colorResource(id = R.color.color_text)
            )

            Text(
                modifier = Modifier
                    .constrainAs(headText) {
                        top.linkTo(qualificationText.bottom, 4.dp)
                        start.linkTo(parent.start, 16.dp)
                    },
                text = name,
                style = headlineTextStyle(),
                color = colorResource(id = R.color.color_text)
            )

            Text(
                modifier = Modifier
                    .constrainAs(bodyText2) {
                        top.linkTo(headText.bottom)
                        start.linkTo(parent.start, 16.dp)
                    },
                text = category,
                style = bodyTextStyle2(),
                color = colorResource(id = R.color.colorDescription)
            )

            LazyHorizontalStaggeredGrid(rows = StaggeredGridCells.Fixed(1),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalItemSpacing = 8.dp,
                modifier = Modifier
                    .constrainAs(chipGroup) {
                        top.linkTo(bodyText2.bottom, 8.dp)
                        start.linkTo(parent.start, 16.dp)
                    },
                contentPadding = PaddingValues(
                    start = 8.dp,
                    end = 8.dp,
                    top = 4.dp,
                    bottom = 4.dp
                )) {
                items(activityTags) {
                    FilterChip(
                        modifier = Modifier
                            .height(height = 24.dp),
                        selected = false,
                        label = {
                            Text(
                                text = it,
                                style = bodySmallTextStyle()
                            )
                        },
                        onClick = { onItemClicked() }
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.color_text_B7B7B7).copy(alpha = 0.12f))
                    .constrainAs(divide) {
                        top.linkTo(chipGroup.bottom, 8.dp)
                    }
            )

            Image(
                modifier = Modifier
                    .size(16.dp)
                    .constrainAs(dateText) {
                        top.linkTo(divide.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                    },
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_16_caldendar),
                contentDescription = null
            )

            Text(
                text = duration,
                modifier = Modifier
                    .constrainAs(placeText) {
                        top.linkTo(dateText.top, 0.dp)
                        bottom.linkTo(dateText.bottom, 0.dp)
                        start.linkTo(dateText.end, margin = 8.dp)
                    },
                style = bodyTextStyle2(),
                color = colorResource(id = R.color.colorPrimary)
            )

            if(showBtn) {
                Button(
                    onClick = onItemClicked,
                    enabled = btnEnable,
                    modifier = Modifier
                        .constrainAs(actionButton) {
                            top.linkTo(divide.bottom, 8.dp)
                            bottom.linkTo(parent.bottom, 8.dp)
                            start.linkTo(parent.start, 16.dp)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .fillMaxWidth()
                        .height(height = 40.dp),

                ) {
                    Text(
                        modifier = Modifier,
                        text = btnText,
                        style = buttonTextStyle(),
                        color = colorResource(id = if (btnEnable) (R.color.white) else (R.color.colorButtonDisable))
                    )
                }
            }
        }
    }
}
