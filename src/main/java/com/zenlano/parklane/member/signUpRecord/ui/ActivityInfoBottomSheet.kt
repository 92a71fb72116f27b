/*
 * Shows an activity's details in a full-screen sheet that slides up from the bottom.
 * ActivityInfoBottomSheet copies the fields of an ActivityInfo into remembered state, keeps the
 * image pager in step with an index, and passes plain values and callbacks to View. View draws the
 * background and reuses ContentLayout, with empty lists and no-op callbacks for the sections it
 * does not show. Adding to the calendar takes two passes: a tap asks for calendar permissions, and
 * a later recomposition that sees the granted flag calls addToCalendarAction once.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.zenlano.parklane.home.ui.event.ContentLayout
import com.zenlano.parklane.member.signUpRecord.view.TopToParentFillWidth
import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * Turns info and the callbacks into View's flat parameter list, wrapping the share, calendar and
 * navigation callbacks in lambdas that take no arguments.
 */
@Composable
fun ActivityInfoBottomSheet (visible: Boolean, info: ActivityInfo?, closeAction: () -> Unit, shareAction: (title: String, shareUrl: String) -> Unit,
                             likeAction: () -> Unit, addToCalendarAction: @Composable (title: String, startAt: Long, endAt: Long) -> Unit, navAction: (address: String?) -> Unit,
                             openNoticeBottomSheet: (message: String) -> Unit, onImageClickedAction: (suffix: Int, list: ArrayList<String>) -> Unit) {
    // A one-shot trigger: the launcher's result sets it, and the info block below reads it and
    // clears it.
    val permission = remember { mutableStateOf(false) }
    // Granted only when every requested permission was granted
    val permissionLauncher: ActivityResultLauncher<Array<String>> = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions -> permission.value = permissions.isNotEmpty() && permissions.values.all { it } }
    )
    // Seeds the pager's initial page and is then kept equal to the current page by the
    // LaunchedEffect below.
    val imgPos: MutableState<Int> = remember { mutableIntStateOf(0) }
    // Only replaced when info has a non-null URL list, so a null list leaves the previous images
    // in place.
    val imgAry: MutableState<ArrayList<String>> = remember { mutableStateOf(arrayListOf<String>()) }
    val limit = remember { mutableStateOf("") }
    val new = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    val placeIconUrl = remember { mutableStateOf("") }
    val placeName = remember { mutableStateOf("") }
    val category = remember { mutableStateOf("") }
    val date = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val googleMapUrl = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val notice = remember { mutableStateOf("") }
    // These assignments run during composition on every recomposition. With a null info nothing is
    // written, so the fields keep the values last shown, which are empty strings or false until
    // some info supplies them.
    info?.let {
        it.activityImageUrls?. let { urls -> imgAry.value = urls }
        limit.value = it.qualification
        new.value = it.isNew
        name.value = it.activityName
        placeIconUrl.value = it.placeLogoImageUrl
        placeName.value = it.placeName
        category.value = it.themeCategory
        // Both ends are parsed with the "yyyy/MM/dd" pattern to get their weekdays, and the four
        // values fill the duration_with_week_day string in the order start, start weekday, end,
        // end weekday.
        date.value = stringResource(R.string.duration_with_week_day,
                                    it.startAt, Extension.getWeekDay(it.startAt, "yyyy/MM/dd"),
                                    it.endAt, Extension.getWeekDay(it.endAt, "yyyy/MM/dd"))
        // As with the images, a null address, map URL, description or notice keeps the earlier
        // value instead of clearing it.
        it.activityAddress?. let { add -> address.value = add }
        it.googleMapUrl?. let { map -> googleMapUrl.value = map }
        it.activityDescription?. let { des -> description.value = des }
        it.activityNotice?. let { not -> notice.value = not }
        // Once calendar permissions are granted, add the activity to the calendar
        if (permission.value) {
            // Converts both dates with the same "yyyy/MM/dd" pattern used for the weekday text
            // above.
            addToCalendarAction(it.activityName, Extension.toMillisSec(it.startAt, "yyyy/MM/dd"), Extension.toMillisSec(it.endAt, "yyyy/MM/dd"))
            // Without this reset, every later recomposition would call addToCalendarAction again
            // for the same grant.
            permission.value = false
        }
    }
    // The page count comes from info directly, not from imgAry, so it drops to 0 when info or its
    // list is null even though imgAry may still hold older URLs.
    val pagerState = rememberPagerState(initialPage = imgPos.value, pageCount = { info?.activityImageUrls?.size ?: 0 })
    // Keyed on the current page, so the effect restarts on each swipe and copies the new index
    // into imgPos, which View receives for the page indicator.
    LaunchedEffect(key1 = pagerState.currentPage) {
        imgPos.value = pagerState.currentPage
    }
    // Arguments are positional after pagerState. The share callback sends an empty URL when info
    // or its shareUrl is null. Navigation reads activityAddress from info, which can be null,
    // rather than the address state.
    View(visible = visible, pagerState = pagerState, imgPos.value, imgAry.value.size, imgAry.value, limit.value,
         new.value, name.value, placeIconUrl.value, placeName.value, category.value, date.value, address.value, googleMapUrl.value,
         description.value, notice.value, closeAction, { shareAction(name.value, info?.shareUrl ?: "") }, likeAction,
         { permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) },
         { navAction(info?.activityAddress) }, openNoticeBottomSheet,
         { suffix, currentImgAry -> onImageClickedAction(suffix, currentImgAry) })
}

/**
 * Renders the sheet already visible with placeholder text, no images and a pager of zero pages,
 * with every callback a no-op.
 */
@Composable
@Preview(showBackground = true)
fun ActivityInfoBottomSheetPreview() {
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 0 })
    View(true, pagerState, 0, 10, arrayListOf(),
         "limit1, limit2, limit3", true, "activityName", "","placeName", "category", "date",
         "address", "", "", "", {}, {}, {},
         {}, {}, {}, { _:Int, _:ArrayList<String> -> })
}

/**
 * Holds only the collapse state for the description and notice, and takes everything else from its
 * parameters.
 */
@Composable
fun View(visible: Boolean, pagerState: PagerState, imgPos: Int, imgAmount: Int, imgAry: ArrayList<String>, limit: String, isNew: Boolean, name: String, placeIconUrl: String, placeName: String,
         category: String, date: String, address: String, googleMapUrl: String, description: String, notice: String, closeAction: () -> Unit, shareAction: () -> Unit,
         likeAction: () -> Unit, addToCalendarAction: () -> Unit, navAction: () -> Unit, openNoticeBottomSheet: (String) -> Unit, onImageClickedAction: (Int, ArrayList<String>) -> Unit) {
    val context: Context = LocalContext.current
    // Passed to ContentLayout with the show-more and expand flags, and read by the effect below.
    val descriptionHeight = remember { mutableFloatStateOf(0f) }
    val descriptionExpand = remember { mutableStateOf(false) }
    val descriptionShowMore = remember { mutableStateOf(false) }
    // When show-more is on, the description is capped at this height. Otherwise it wraps its
    // content.
    val descriptionMax = Dp(Extension.convertHeightWithRatio(180, 812f))
    val descriptionModifier = if (descriptionShowMore.value) { Modifier.heightIn(max = descriptionMax) } else { Modifier.wrapContentHeight() }
    // Runs again when the measured height or the expand flag changes. Once show-more is true it is
    // never set back to false here. For example, if 180 dp comes to 540 px and the description
    // measures 600 px while not expanded, show-more turns on.
    LaunchedEffect(descriptionHeight.floatValue, descriptionExpand.value) {
        if (descriptionShowMore.value.not()) { descriptionShowMore.value = descriptionHeight.floatValue > Extension.dpToPx(180) && !descriptionExpand.value }
    }
    // Works like the description state, but uses a plain state and has no expand flag, so only the
    // measured height decides.
    val noticeHeight = remember { mutableStateOf(0f) }
    val noticeShowMore = remember { mutableStateOf(false) }
    val noticeMax = Dp(Extension.convertHeightWithRatio(40, 812f))
    val noticeModifier = if (noticeShowMore.value) { Modifier.heightIn(max = noticeMax) } else { Modifier.wrapContentHeight() }
    LaunchedEffect(noticeHeight.value) {
        // Turns on when the notice measures more than 40 dp in pixels, for example 130 px against
        // a 120 px threshold, and then stays on.
        if (noticeShowMore.value.not()) { noticeShowMore.value = noticeHeight.value > Extension.dpToPx(40) }
    }
    // Enter and exit both move by the sheet's own full height over 800 ms, sliding in from below
    // and back out downward.
    val enterAnim: EnterTransition = slideInVertically(animationSpec = tween(800), initialOffsetY = { height -> height })
    val exitAnim: ExitTransition = slideOutVertically(animationSpec = tween(800), targetOffsetY = { height -> height })
    // The empty clickable takes taps on the scrim, so they do not reach the content beneath it.
    AnimatedVisibility(visible = visible, modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.black_40)).clickable {}, enter = enterAnim, exit = exitAnim) {
        // Leaves the status bar plus 12 dp above the sheet and rounds only its top corners.
        ConstraintLayout(
            Modifier
                .padding(top = Extension.getStatusBarHeight() + 12.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .fillMaxSize()
                .autoCloseKeyboard()
        ) {
            // The background and the scroll area both use CenterAndFillConstraint, so they cover
            // the same area. The close bar is pinned to the top.
            val (closeButton, scrollArea, backgroundBg) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_noise),
                contentDescription = null,
                modifier = Modifier.constrainAs(backgroundBg, CenterAndFillConstraint),
                contentScale = ContentScale.Crop
            )
            // The same details as the activity page, without its shops, perks and activities.
            ConstraintLayout(
                Modifier
                    .padding(bottom = Extension.navigationBarHeight)
                    .constrainAs(scrollArea, CenterAndFillConstraint)
                    .verticalScroll(rememberScrollState())
            ) {
                // The same description and notice state objects are passed in, which is how
                // ContentLayout's measurements reach the effects above.
                ContentLayout(
                    limit, isNew, pagerState, imgPos, imgAmount, name, date, address, imgAry, onImageClickedAction,
                    arrayListOf(), placeIconUrl, placeName, category, addToCalendarAction, googleMapUrl, navAction,
                    description, notice, arrayListOf(), {}, arrayListOf(), {}, arrayListOf(), { _, _ -> }, {},
                    descriptionModifier, descriptionHeight, descriptionShowMore, descriptionExpand, noticeModifier,
                    openNoticeBottomSheet, noticeHeight, noticeShowMore
                )
            }
            // Placed after the scroll area so it draws on top of the scrolling content, padded
            // down by the status bar height.
            ConstraintLayout(
                Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(closeButton, TopToParentFillWidth)
                    .padding(horizontal = 8.dp)
            ) {
                // Passes a fresh remembered Unit state, this ConstraintLayout scope, a no-op and
                // closeAction, then invokes the returned content right away.
                ActivityInfoBottomSheetCloseContent(remember { mutableStateOf(Unit) }, this, {}, closeAction).invoke()
            }
        }
    }
}
