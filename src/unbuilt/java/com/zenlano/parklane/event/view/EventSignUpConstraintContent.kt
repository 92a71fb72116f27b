/*
 * Composes the body of a constraint layout for an event sign-up form: an activity title, a notice
 * panel whose HTML is shown in an Android view, a period heading and a tappable date row. Each
 * later child's constraint takes the previous child's reference, so the chain runs title, notice,
 * heading, date row. noticeHeight decides whether the more-link appears, and noticeExpanded and
 * showDateBottomSheet are handed to the two click handlers. Helper changes made while composing
 * are reported through onHelpersChanged once the composition is applied.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

private class EventSignUpConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val info: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val contentTracker = this.contentTracker
        val scope = this.scope
        val onHelpersChanged = this.onHelpersChanged
        // Writing the tracker on each run marks that the content was composed. The value is always
        // Unit, so readers see a change only if the state uses a policy that treats equal values
        // as different.
        contentTracker.value = Unit
        with(scope) {
            with(Extension) {
                // The hash is saved before reset and compared with the scope's value after every
                // child is built, so a change in helpers during this pass shows up at the end.
                val helpersHashCode = helpersHashCode
                // reset clears what the previous composition created in the scope, so createRefs
                // below hands out a fresh set each time.
                reset()
                val (titleRef, descriptionRef, selectPeriodRef, dateLabelRef) = createRefs()
                Text(
                    text = info.activityName,
                    modifier = Modifier.constrainAs(titleRef, EventSignUpTitleConstraint),
                    color = colorResource(id = R.color.neutral),
                    textAlign = TextAlign.Start,
                    style = h6(NotoSansMedium),
                )
                Column(
                    modifier = Modifier
                        .constrainAs(descriptionRef, EventSignUpDescriptionConstraint(titleRef))
                        .background(colorResource(id = R.color.white_40))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.signup_notice_title),
                        color = colorResource(id = R.color.brand_brown),
                        style = h8(NotoSansMedium),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // htmlContent is also the remember key of the update callback, so a new
                    // callback is made only when the notice text changes.
                    val htmlContent = info.activityNotice.getHtmlContent(false)
                    // AndroidView builds the view once through the shared factory object. It
                    // reruns update when a different callback is passed, which the key above
                    // limits to new HTML.
                    AndroidView(
                        factory = EventSignUpWebViewFactory,
                        modifier = noticeModifier.onGloballyPositioned(
                            remember {
                                // remember has no key here, and none at the two click handlers
                                // below either. Each object therefore keeps the state instance
                                // from the first composition, and a different MutableState passed
                                // later would not reach it.
                                EventSignUpHtmlHeightListener(noticeHeight)
                            }
                        ),
                        update = remember(htmlContent) {
                            EventSignUpHtmlUpdate(htmlContent)
                        },
                    )
                    // The more-link is composed only while noticeHeight is above dpToPx(40);
                    // otherwise the Text is absent from the Column. When composed, noticeShowMore
                    // changes only its alpha, so at 0f it is invisible yet still fills its padded
                    // space and still takes clicks.
                    if (noticeHeight.value > dpToPx(40)) {
                        Text(
                            text = stringResource(id = R.string.check_more),
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 4.dp,
                                )
                                .alpha(
                                    if (noticeShowMore.value) 1f else 0f
                                )
                                .clickable(
                                    onClick = remember {
                                        EventSignUpShowMoreToggle(noticeExpanded)
                                    }
                                ),
                            color = colorResource(id = R.color.neutral_80),
                            textDecoration = TextDecoration.Underline,
                            style = h9(NotoSans),
                        )
                    }
                }
                Text(
                    text = stringResource(id = R.string.select_period),
                    modifier = Modifier
                        .constrainAs(selectPeriodRef, EventSignUpSelectPeriodConstraint(descriptionRef)),
                    color = colorResource(id = R.color.neutral),
                    style = h8(NotoSansMedium),
                )
                // Modifier order matters here. The 20dp bottom padding comes before background and
                // clickable, so it is an unfilled, untappable gap. The final padding sits inside
                // both and widens the grey tappable area around the text and icon.
                Row(
                    modifier = Modifier
                        .constrainAs(dateLabelRef, EventSignUpDateLabelConstraint(selectPeriodRef))
                        .padding(bottom = 20.dp)
                        .background(colorResource(id = R.color.neutral_5))
                        .clickable(
                            onClick = remember {
                                EventSignUpDateSheetToggle(showDateBottomSheet)
                            }
                        )
                        .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null selectedDate shows the hint in neutral_60, and a chosen date shows
                    // that string in neutral. colorResource returns a non-null Color, so the run
                    // branch is taken only when no date is set.
                    Text(
                        text = selectedDate.value ?: stringResource(
                            id = R.string.select_signup_date_hint
                        ),
                        modifier = Modifier.weight(1f),
                        color = selectedDate.value?.let {
                            colorResource(id = R.color.neutral)
                        } ?: run {
                            colorResource(id = R.color.neutral_60)
                        },
                        style = h8(NotoSans),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_arrow_down_grey),
                        contentDescription = "select sign up date",
                        modifier = Modifier
                            .size(24.dp)
                    )
                }

                // Only when helpers created or dropped while composing the children changed the
                // scope's hash is the callback scheduled.
                if (helpersHashCode != scope.helpersHashCode) {
                    // SideEffect defers onHelpersChanged until this composition has been applied,
                    // running it once per composition in which the hash changed.
                    SideEffect(onHelpersChanged)
                }
            }
        }
    }

}
