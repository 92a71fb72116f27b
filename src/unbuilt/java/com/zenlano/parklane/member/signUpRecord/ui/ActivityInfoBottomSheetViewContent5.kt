/*
 * Draws the content of an activity info bottom sheet inside a ConstraintLayoutScope supplied by
 * the caller. It shows an image pager with a position caption, a tag row, a title and a place row,
 * then a column of date, address, description and notice sections, each shown only when its text
 * is not blank. All data, state holders and callbacks come in through the constructor, and
 * invoke() must run inside a composition. Each call records the scope's helper hash, resets the
 * scope, and rebuilds the refs and the barrier. If the hash changed by the end, onHelpersChanged
 * is scheduled through SideEffect.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * Holds the sheet's display strings, the pager state, callbacks, and the height, show-more and
 * expanded state holders. These are passed unchanged to the child section composables.
 */
class ActivityInfoBottomSheetViewContent5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val limit: String,
    private val isNew: Boolean,
    private val pagerState: PagerState,
    private val imgPos: Int,
    private val imgAmount: Int,
    private val name: String,
    private val imgAry : ArrayList<String>,
    private val onImageClickedAction: (String, Int) -> Unit,
    private val placeIconUrl: String,
    private val placeName: String,
    private val category: String,
    private val date: String,
    private val address: String,
    private val description: String,
    private val notice: String,
    private val addToCalendarAction: () -> Unit,
    private val googleMapUrl: String,
    private val navAction: () -> Unit,
    private val descriptionModifier: Modifier,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: MutableState<Boolean?>,
    private val descriptionExpanded: MutableState<Boolean?>,
    private val noticeModifier: Modifier,
    private val openNoticeBottomSheet: (String) -> Unit,
    private val noticeHeight: MutableState<Float?>,
    private val noticeShowMore: MutableState<Boolean?>
) {
    @Composable
    operator fun invoke() {
    // The tracker is written on every invoke, before the scope is reset.
    contentTracker.value = Unit
    // Captured before reset so the check at the end can tell whether this pass created different
    // helpers, such as the barrier below.
    val content5Ref = scope.helpersHashCode
    // Clears the refs and helpers from the previous pass so they are rebuilt from scratch in this
    // composition.
    scope.reset()
    with(scope) {
    // Destructuring follows the order of createRefs components, so swapping names here changes
    // which composable each ref constrains.
    val (imgCardRef,
    imgCaptionRef,
    tagRef,
    titleRef,
    placeRef,
    ctnRef) = scope.createRefs()
    // The barrier sits below whichever of the pager and tag row ends lower. The margin is 12dp
    // when the tag row has content and 20dp when it is empty. For example, with a blank limit and
    // isNew false, the title lands 20dp below the pager.
    val tagBarrier = scope.createBottomBarrier(imgCardRef, tagRef, margin =  if(limit.isNotBlank() || isNew){12.dp}else{20.dp})
    // The pager is sized to the screen width from Extension.getScreenWidth(), and each page gets
    // its own index as imgPos.
    HorizontalPager(state = pagerState,
    modifier = Modifier
    .width(Extension.getScreenWidth().dp)
    .constrainAs(imgCardRef){
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}){ page ->
    ActivityDetailImagePreview(
    imgPos = page,
    scope = scope,
    imgRef = imgCardRef,
    imgAry = imgAry,
    onClick = onImageClickedAction
    )
}
    // The caption uses the imgPos parameter rather than the pager's own page, shown one-based. For
    // example, imgPos 0 with imgAmount 5 passes 1 and 5 to count_of_amount. It is pinned 12dp
    // inside the pager's bottom-start corner.
    Text(
    text = stringResource(id = R.string.count_of_amount, imgPos + 1, imgAmount),
    modifier = Modifier
    .constrainAs(imgCaptionRef){
    start.linkTo(imgCardRef.start, margin = 12.dp)
    bottom.linkTo(imgCardRef.bottom, margin = 12.dp)
}
    .background(colorResource(id = R.color.neutral_80), RoundedCornerShape(4.dp))
    .padding(horizontal = 8.dp, vertical = 2.dp),
    color = colorResource(id = R.color.white),
    style = Extension.h10(notoSansLight)
)
    Row(
    modifier = Modifier
    .padding(horizontal = 20.dp, vertical = 0.dp)
    .constrainAs(tagRef){
    top.linkTo(imgCardRef.bottom)
}
    , horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
        // The limit tag's width is capped at the dp value returned by
        // Extension.convertWidthWithRatio(290, 375.0f).
        if (limit.isNotBlank()) {
    TagGradeLimit(
    Modifier
    .requiredWidthIn(
    max = Extension
    .convertWidthWithRatio(
    290,
    375.0f
    ).dp)
    , limit)
        // This 4dp gap is added only when the limit tag and the new tag are both shown.
        if (isNew) {
    Spacer(modifier = Modifier.width(4.dp))
}
}
        if (isNew) {
    Text(text = stringResource(id = R.string.tag_new)
    , modifier = Modifier
    .wrapContentSize()
    .background(colorResource(id = R.color.red_20))
    .padding(horizontal = 6.dp, vertical = 2.dp)
    , color = colorResource(id = R.color.red)
    , style = Extension.h10(notoSans))
}
}
    // The title is linked to the barrier, not the tag row, so it stays clear of whichever is
    // taller.
    Text(text = name, modifier = Modifier
    .padding(horizontal = 20.dp, vertical = 0.dp)
    .constrainAs(titleRef){
    top.linkTo(tagBarrier)
}
    , color = colorResource(id = R.color.neutral)
    , style = Extension.h6(notoSansMedium)
    , textAlign = TextAlign.Start)
    Row(modifier = Modifier
    .padding(horizontal = 20.dp, vertical = 0.dp)
    .constrainAs(placeRef){
    top.linkTo(titleRef.bottom, 4.dp)
}
    , horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
        // The icon is always drawn, even for a blank URL. A 40dp corner radius on a 20dp box clips
        // it to a circle.
        AsyncImage(
    model = placeIconUrl,
    contentDescription = null,
    modifier = Modifier
    .size(20.dp)
    .clip(RoundedCornerShape(40.dp)),
    contentScale = ContentScale.Crop)
    Spacer(modifier = Modifier.width(4.dp))
        // The dot separator is drawn whenever the place name is shown, whether or not a category
        // follows.
        if (placeName.isNotBlank()) {
    Text(text = placeName, color = colorResource(
    id = R.color.neutral_80
    ), style = Extension.h9(notoSans))
    Image(painter =
    painterResource(id = R.drawable.icon_16_dot), contentDescription = null)
}
        if (category.isNotBlank()) {
    Text(text = category, color = colorResource(
    id = R.color.neutral_80
    ), style = Extension.h9(notoSans))
}
}
    Column(modifier = Modifier
    .padding(horizontal = 20.dp, vertical = 0.dp)
    .constrainAs(ctnRef){
    top.linkTo(placeRef.bottom, 8.dp)
}
    , verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
        // Each section is wrapped in its own full-width ConstraintLayout and skipped entirely when
        // its text is blank.
        if (date.isNotBlank()) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    ActivityInfoBottomSheetDateContent(date = date,
    addToCalendarAction = addToCalendarAction)
}
}
        if (address.isNotBlank()) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    ActivityInfoBottomSheetAddressContent(
    address = address, googleMapUrl = googleMapUrl,
    navAction = navAction)
}
}
        // The description height, show-more and expanded holders are shared with the caller's
        // state and passed through as-is.
        if (description.isNotBlank()) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()
    ) {
    ActivityInfoBottomSheetDescriptionContent(
    modifier = descriptionModifier,
    description = description, descriptionHeight = descriptionHeight,
    descriptionShowMore = descriptionShowMore,
    descriptionExpanded = descriptionExpanded)
}
}
        // The notice gets a white_40 background with 16dp padding, and openNoticeBottomSheet is
        // handed over as its full-notice action.
        if(notice.isNotBlank()){
    ConstraintLayout(modifier =
    Modifier
    .fillMaxWidth()
    .background(colorResource(id = R.color.white_40))
    .padding(16.dp)
){
    ActivityInfoBottomSheetNoticeContent(modifier = noticeModifier,
    noticeStr = notice, openFullNotice = openNoticeBottomSheet,
    noticeHeight = noticeHeight, noticeShowMore = noticeShowMore)
}
}
    ///footer spacer
        Spacer(modifier = Modifier.height(40.dp))
}
}
    // notify the layout when the constraint helpers changed during this composition
    if (content5Ref != scope.helpersHashCode) {
    // SideEffect runs after the composition is applied, so onHelpersChanged fires only on passes
    // where the helper hash differs from the one captured at the start.
    SideEffect(onHelpersChanged)
}
}
}
