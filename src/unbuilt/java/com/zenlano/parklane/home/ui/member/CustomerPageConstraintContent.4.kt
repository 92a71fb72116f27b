/*
 * Draws a member-grade card into an existing ConstraintLayout scope: the member name, a pill that
 * switches pages, this year's spending, a progress bar with an end marker, an optional keep-grade
 * marker with a warning tooltip, and a next-grade label with its own tooltip. Every value is
 * captured in the constructor, and the object is then called like a composable through invoke.
 * Each call resets the scope, recreates all references and constraints, and compares the scope's
 * helper hash before and after so the caller hears about changed constraints. Both tooltips share
 * one Balloon builder, and each sets its own MutableState flag to true when tapped.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.LinearProgressBar
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h11
import com.zenlano.parklane.util.Extension.h4
import com.zenlano.parklane.util.Extension.h6
import com.skydoves.balloon.compose.Balloon

/**
 * nextGradeText is a string resource id, not text. The two tooltip flags are only ever set to true
 * in this class.
 */
class CustomerPageConstraintContent(
val contentTracker: MutableState<Unit>,
val scope: ConstraintLayoutScope,
val onHelpersChanged: () -> Unit,
val name: String,
val changePageAction: (Int) -> Unit,
val progress: Float,
val showKeepGradeNope: Boolean,
val gradeType: CustomerGradeLevel,
val keepGradeProgress: Float,
val isArriveKeepGrade: Boolean,
val nextGradeText: Int,
val tooltipsBuilder: com.skydoves.balloon.Balloon.Builder,
val gradeName: String,
val endAt: String,
val thisYearTransAmount: String,
val keepGradeAmount: String,
val showKeepGradeTooltipDelegate: MutableState<Boolean>,
val nextGradeAmount: String,
val showUpGradeTooltipDelegate: MutableState<Boolean>
) {
@Composable
operator fun invoke() {
// This state write happens first, before the scope is touched, on every composition of this
// content.
contentTracker.value = Unit
// The hash is saved before reset so the check at the end can tell whether this pass produced
// different constraints.
val helpersHashCode = scope.helpersHashCode
// reset drops the previous pass's references and constraints so that createRefs below starts
// fresh.
scope.reset()
with(scope) {
// Several names do not match their roles. endAtReference is the progress bar, progressBar is the
// marker at its right end, middleLine is the keep-grade marker, rightEnd is the label row under
// it, and the seventh ref is unused.
val (topGrid, backPage, leftEnd, endAtReference, middleLine, rightEnd, _, nextUpGradeReference, dotReference, progressBar) = createRefs()
Text(
modifier = Modifier.constrainAs(topGrid) {
top.linkTo(parent.top, 34.dp)
start.linkTo(parent.start, 28.dp)
},
text = name,
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h6(NotoSansMedium)
)
Row(
modifier = Modifier
.constrainAs(backPage) {
// Linking both top and bottom to the name centres the pill vertically on the name text.
top.linkTo(topGrid.top)
bottom.linkTo(topGrid.bottom)
end.linkTo(parent.end, margin = 28.dp)
}
.background(
color = colorResource(id = com.zenlano.parklane.R.color.neutral_5),
shape = RoundedCornerShape(40.dp)
)
.padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
.clickable { changePageAction(1) },
verticalAlignment = Alignment.CenterVertically,
horizontalArrangement = Arrangement.Start
) {
Text(
text = stringResource(id = com.zenlano.parklane.R.string.member_grade, gradeName),
color = colorResource(id = com.zenlano.parklane.R.color.neutral_80),
style = h10(NotoSans)
)
Image(
painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_16_dot),
contentDescription = null
)
Text(
text = stringResource(id = com.zenlano.parklane.R.string.member_expire_date, endAt),
color = colorResource(id = com.zenlano.parklane.R.color.neutral_80),
style = h10(NotoSans)
)
Spacer(modifier = Modifier.width(2.dp))
Image(
painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_24_arrow_right_grey),
contentDescription = null)
}
Column(
modifier = Modifier.constrainAs(leftEnd) {
top.linkTo(backPage.bottom)
start.linkTo(parent.start, 28.dp)
}
) {
Row(
verticalAlignment = Alignment.CenterVertically,
horizontalArrangement = Arrangement.Start
) {
Text(
text = stringResource(id = com.zenlano.parklane.R.string.spending_of_this_year),
color = colorResource(id = com.zenlano.parklane.R.color.brand_brown),
style = h10(NotoSansLight)
)
}
Text(
text = stringResource(id = com.zenlano.parklane.R.string.amount, thisYearTransAmount),
color = colorResource(id = com.zenlano.parklane.R.color.brand_brown),
style = h4(NotoSansMedium)
)
}
// Padding is applied before constrainAs, so the bar's insets are part of the box that the other
// markers align to.
LinearProgressBar(
Modifier
.padding(start = 20.dp, end = 28.dp)
.fillMaxWidth()
.height(3.dp)
.constrainAs(endAtReference) {
top.linkTo(leftEnd.bottom)
},
progress,
com.zenlano.parklane.R.color.brand_brown,
com.zenlano.parklane.R.color.white
)
// The keep-grade marker, label and tooltip are left out entirely for the Black grade or when the
// flag is off.
if (showKeepGradeNope && gradeType != CustomerGradeLevel.Black) {
// Marker on the progress bar at the amount needed to keep the current grade
Spacer(
modifier = Modifier
.height(5.dp)
.width(2.dp)
.constrainAs(middleLine) {
top.linkTo(endAtReference.top)
bottom.linkTo(endAtReference.bottom)
// Bias places the marker within the bar's free width. For example, 0.0 puts it at the bar's start,
// 0.5 centres it, and 0.3 leaves 30% of the free space before it.
linkTo(start = endAtReference.start, end = endAtReference.end, bias = keepGradeProgress)
}
.background(
color = colorResource(
id = if (isArriveKeepGrade)
com.zenlano.parklane.R.color.brand_brown
else
com.zenlano.parklane.R.color.white
)
)
)
// Anchoring to the marker's start makes this label move along the bar with keepGradeProgress.
Row(
modifier = Modifier.constrainAs(rightEnd) {
top.linkTo(middleLine.bottom)
start.linkTo(middleLine.start)
},
verticalAlignment = Alignment.CenterVertically
) {
Text(
text = stringResource(id = com.zenlano.parklane.R.string.keep_grade_a_year),
color = colorResource(id = com.zenlano.parklane.R.color.neutral_80),
style = h10(NotoSansLight)
)
Balloon(
builder = tooltipsBuilder,
balloonContent = {
Column(
modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
verticalArrangement = Arrangement.spacedBy(6.dp)
) {
Text(
text = stringResource(
id = com.zenlano.parklane.R.string.disable_member),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h10(NotoSansLight)
)
Text(
text = stringResource(
id = com.zenlano.parklane.R.string.disable_member_message_1,
keepGradeAmount),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h11(NotoSansLight))
Row {
Image(
modifier = Modifier.padding(end = 6.dp),
painter = painterResource(
id = com.zenlano.parklane.R.drawable.icon_16_right_angle
),
contentDescription = null
)
Text(
text = stringResource(
id = com.zenlano.parklane.R.string.disable_member_message_2),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h11(NotoSansLight)
)
}
}
}
) { balloonWindow ->
Image(
modifier = Modifier
.padding(start = 18.dp)
.clickable {
// The tooltip opens above the icon, then the shared flag is raised so outside code can react.
balloonWindow.showAlignTop()
showKeepGradeTooltipDelegate.value = true
},
painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_14_warn),
contentDescription = null)
}
}
}
// The label's end is tied to the tooltip icon's start, so the text sits just left of the icon and
// is vertically centred on it.
Text(
text = stringResource(id = nextGradeText),
modifier = Modifier.constrainAs(nextUpGradeReference) {
top.linkTo(dotReference.top)
bottom.linkTo(dotReference.bottom)
end.linkTo(dotReference.start)
},
color = colorResource(id = com.zenlano.parklane.R.color.neutral_80),
style = h10(NotoSansLight)
)
Balloon(
modifier = Modifier.constrainAs(dotReference) {
// This tooltip icon hangs under the bar's right end, whatever the progress.
top.linkTo(endAtReference.bottom)
end.linkTo(endAtReference.end)
},
builder = tooltipsBuilder,
balloonContent = {
Column(
modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
verticalArrangement = Arrangement.spacedBy(6.dp)
) {
// The VIP and DIAMOND grades get the no-discount title, and every other grade gets the standard
// promotion title.
Text(
text = stringResource(
id = if (gradeType == CustomerGradeLevel.VIP ||
gradeType == CustomerGradeLevel.DIAMOND) {
com.zenlano.parklane.R.string.promote_member_title_nodiscount
}else{
com.zenlano.parklane.R.string.promote_member_title
}
),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h10(NotoSansLight)
)
// This line uses the same message and keepGradeAmount as the keep-grade tooltip. Only the next
// line shows nextGradeAmount.
Text(
text = stringResource(
id = com.zenlano.parklane.R.string.disable_member_message_1,
keepGradeAmount),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h11(NotoSansLight)
)
Row {
Image(
modifier = Modifier.padding(end = 6.dp),
painter = painterResource(
id = com.zenlano.parklane.R.drawable.icon_16_right_angle
),
contentDescription = null
)
Text(
text = stringResource(
id = com.zenlano.parklane.R.string.promote_member_message, nextGradeAmount
),
color = colorResource(id = com.zenlano.parklane.R.color.neutral),
style = h11(NotoSansLight)
)
}
}
}
) { balloonWindow ->
Image(
modifier = Modifier
.padding(start = 4.dp)
.clickable {
// The flag here is separate from the keep-grade one, so the caller can tell which tooltip was
// opened.
balloonWindow.showAlignTop()
showUpGradeTooltipDelegate.value = true
},
painter = painterResource(id = com.zenlano.parklane.R.drawable.icon_14_warn),
contentDescription = null
)
}
// This marker closes off the bar's right end. It is brown only when progress is at least 1f, so
// 1.0 shows brown and 0.99 shows white.
Spacer(
modifier = Modifier
.height(5.dp)
.width(2.dp)
.constrainAs(progressBar) {
top.linkTo(endAtReference.top)
bottom.linkTo(endAtReference.bottom)
end.linkTo(endAtReference.end)
}
.background(
color = colorResource(
id = if (progress >= 1f)
com.zenlano.parklane.R.color.brand_brown
else
com.zenlano.parklane.R.color.white
)
)
)
}
// The hash differs only when this pass built different helpers than the last one.
if (scope.helpersHashCode != helpersHashCode) {
// SideEffect delays the callback until this composition has been applied, instead of running it
// partway through building the layout.
SideEffect(onHelpersChanged)
}
}
}
