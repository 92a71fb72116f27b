package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Content of the activity info screen's root ConstraintLayout: the scrolling details,
 * the top bar and, when [btnText] is not blank, the bottom action button.
 */
@Composable
fun ConstraintLayoutScope.NewsActivityInfoContent(
    btnText: String,
    btnBgColor: Color,
    isScan: Boolean,
    scanAction: () -> Unit,
    btnEnable: Boolean,
    signUpAction: () -> Unit,
    limit: String,
    isNew: Boolean,
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    name: String,
    date: String,
    address: String,
    imgAry: ArrayList<String>,
    onImageClickedAction: (List<String>, Int) -> Unit,
    activityTags: ArrayList<String>,
    placeIconUrl: String,
    placeName: String,
    category: String,
    addToCalendarAction: () -> Unit,
    googleMapUrl: String,
    navAction: () -> Unit,
    description: String,
    notice: String,
    shops: ArrayList<ActivityStore>,
    onShopItemClicked: (String) -> Unit,
    coupons: ArrayList<Activity2Voucher>,
    onCouponItemClicked: (String) -> Unit,
    seasons: ArrayList<ActivityItem>,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    onActivityItemClicked: (String) -> Unit,
    descriptionModifier: Modifier,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>,
    noticeModifier: Modifier,
    openNoticeBottomSheet: (String) -> Unit,
    noticeHeight: MutableState<Int>,
    noticeShowMore: MutableState<Boolean>,
    backAction: () -> Unit,
    favoriteIcon: Painter,
    onFavoriteChanged: () -> Unit,
    isLogin: Boolean,
    duration: String
) {
    val (imgRef, scrollRef, buttonRef) = createRefs()
    ConstraintLayout(
        modifier = Modifier
            .constrainAs(scrollRef) {
                top.linkTo(parent.top)
                // The button is only composed when btnText is not blank, so the scroll area ends
                // at the button's top only in that case and otherwise reaches the parent's bottom.
                // This test must match the one guarding the button below.
                if (btnText.isBlank()) bottom.linkTo(parent.bottom) else bottom.linkTo(buttonRef.top)
                // fillToConstraints sizes the scroll area to the span between its anchors, which
                // gives verticalScroll a bounded height instead of growing with its content.
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState())
    ) {
        ContentLayout(
            limit,
            isNew,
            pagerState,
            imgPos,
            imgAmount,
            name,
            date,
            address,
            imgAry,
            onImageClickedAction,
            activityTags,
            placeIconUrl,
            placeName,
            category,
            addToCalendarAction,
            googleMapUrl,
            navAction,
            description,
            notice,
            shops,
            onShopItemClicked,
            coupons,
            onCouponItemClicked,
            seasons,
            itemFavoriteChanged,
            onActivityItemClicked,
            descriptionModifier,
            descriptionHeight,
            descriptionShowMore,
            descriptionExpanded,
            noticeModifier,
            openNoticeBottomSheet,
            noticeHeight,
            noticeShowMore
        )
    }
    // The top bar comes after the scroll content, so it is drawn over it. The status bar padding
    // keeps its controls below the system bar while the content scrolls underneath.
    ConstraintLayout(
        modifier = Modifier
            .padding(top = Extension.getStatusBarHeight())
            .constrainAs(imgRef) {
                top.linkTo(parent.top)
            }
            .background(colorResource(R.color.transparent))
            .padding(horizontal = 8.dp)
    ) {
        ContentLayout2(
            backAction,
            favoriteIcon,
            onFavoriteChanged
        )
    }
    // When btnText is blank, buttonRef is never constrained and no button space is reserved.
    if (!btnText.isBlank()) {
        Column(
            modifier = Modifier
                .height(Extension.convertHeightWithRatio(52, 812f).dp)
                .constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom)
                }
                .background(btnBgColor)
                .clickable {
                    // Scan mode takes priority and ignores btnEnable. Outside scan mode, a
                    // disabled button still shows but taps do nothing.
                    if (isScan) {
                        scanAction()
                    } else if (btnEnable) {
                        signUpAction()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The scan icon and its 4.dp gap appear only in scan mode, left of the label.
                if (isScan) {
                    Image(
                        painter = painterResource(R.drawable.icon_24_scan_w),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = btnText,
                    color = colorResource(R.color.white),
                    style = Extension.h8(NotoSans)
                )
            }
            // The end_exchange_date line, filled with duration, appears only when the button is
            // enabled and the user is logged in.
            if (btnEnable && isLogin) {
                Text(
                    text = stringResource(
                        R.string.end_exchange_date,
                        duration
                    ),
                    color = colorResource(R.color.white_60),
                    style = Extension.h10(NotoSans)
                )
            }
        }
    }
}
