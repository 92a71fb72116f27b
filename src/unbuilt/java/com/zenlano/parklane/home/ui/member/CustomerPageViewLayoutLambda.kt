/*
 * Draws a member's summary page inside a shared ConstraintLayoutScope and wires its tooltips and
 * navigation. Each call to invoke touches the content tracker, marks the composition source,
 * resets the scope and creates a fresh set of refs. It then emits the name, a clickable grade and
 * expiry chip, this year's spending, a progress bar with tick markers, and two tooltip balloons.
 * Earlier refs anchor later ones, so the name, chip, spending column and progress bar form a chain
 * that the markers and next-grade items hang from. A side effect built from the scope, channel and
 * the shared start and end states is registered after composition.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.LinearProgressBar
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.channels.Channel

/**
 * Acts as the composable content lambda itself, so all data arrives through the constructor and
 * the three MutableState tooltip and range flags are shared with whoever created it.
 */
class CustomerPageViewLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any?>,
    private val name: String,
    private val changePageAction: (Any?) -> Unit,
    private val progress: Float,
    private val showKeepGradeNope: Boolean,
    private val gradeType: CustomerGradeLevel,
    private val keepGradeProgress: Float,
    private val isArriveKeepGrade: Boolean,
    private val nextGradeText: Int,
    private val tooltipsBuilder: Balloon.Builder,
    private val gradeName: String,
    private val endAt: String,
    private val thisYearTransAmount: String,
    private val keepGradeAmount: String,
    private val showKeepGradeTooltip: MutableState<Boolean>,
    private val nextGradeAmount: String,
    private val showUpGradeTooltip: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned at the start of every invocation, so the tracker state is written each time
        // this content composes.
        contentTracker.value = Unit
        // Only moves the source from Unknown to Content; any other value is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope's ref bookkeeping before createRefs, so every pass gets the same ten
        // refs instead of piling up new ones.
        scope.reset()
        // The seventh reference is created but never constrained
        val (nameRef,gradeRef,expireDatetRef,progRef,keepGradeRef,keepGradeTextRef,_,nextGradeTextRef,nextGradeAmtRef,progSubRef) = scope.createRefs()
        // The four Extension results are used as text styles: medium h6 for the name, regular h10
        // for the chip, light h10 for labels and medium h4 for the amount.
        val itemModifier = Extension.h6(NotoSansMedium)
        val itemModifier1 = Extension.h10(NotoSans)
        val itemModifier2 = Extension.h10(NotoSansLight)
        val itemModifier3 = Extension.h4(NotoSansMedium)
        val memberName = "$name"
        val memberGradeStr = stringResource(R.string.member_grade, gradeName)
        val memberExpireDateStr = stringResource(R.string.member_expire_date, endAt)
        val member_spending_current_year = stringResource(R.string.spending_of_this_year)
        val member_amount = stringResource(R.string.amount, thisYearTransAmount)
        // nextGradeText is a string resource id, not text, so it must be resolved here.
        val nextGradeStr = stringResource(nextGradeText)

        // Anchored only by CustomerPageConstraint1 with no other ref, so it heads the chain.
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = nameRef,
                    constrainBlock = CustomerPageConstraint1
                )
            }, text = memberName,
            color = colorResource(R.color.neutral),
            style = itemModifier,
        )
        // Because padding follows background, the rounded fill also covers the padding; clickable
        // follows padding, so it applies to the padded-in area and calls the handler built from
        // changePageAction.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                     ref = gradeRef,
                    constrainBlock = CustomerPageConstraint2(nameRef)
                ).background(
                    color = colorResource(R.color.neutral_5),
                    shape = RoundedCornerShape(40.dp)
                )
            }.padding(start = 12.dp,top = 4.dp,end = 8.dp,bottom = 4.dp).clickable(
                onClick = CustomerPageClick(changePageAction)
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = memberGradeStr,
                color = colorResource(R.color.neutral_80),
                style = itemModifier1,
            )
            Image(
                painter = painterResource(R.drawable.icon_16_dot), contentDescription = null)
            Text(
                text = memberExpireDateStr,
                color = colorResource(R.color.neutral_80),
                style = itemModifier1,
            )
            Spacer(modifier = Modifier.width(2.dp))
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_right_grey), contentDescription = null)
        }
        // Placed relative to gradeRef, so the spending block sits against the chip.
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = expireDatetRef,
                    constrainBlock = CustomerPageConstraint3(gradeRef)
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = member_spending_current_year,
                    color = colorResource(R.color.brand_brown),
                    style = itemModifier2,
                )
            }
            Text(
                text = member_amount,
                color = colorResource(R.color.brand_brown),
                style = itemModifier3,
            )
        }
        // Padding and fixed 3 dp height are applied before constrainAs; progRef is the anchor for
        // both ticks, the keep-grade marker and the next-grade balloon.
        val progressModifier = with(scope) {
            Modifier.padding(start = 20.dp, end = 28.dp).fillMaxWidth().height(3.dp).constrainAs(
                ref = progRef,
                constrainBlock = CustomerPageConstraint7(expireDatetRef)
            )
        }
        // Colors are passed as resource ids: brand brown for the progress value and white for the
        // other color.
        LinearProgressBar(
            progress = progress,
            progressFillColor = R.color.brand_brown,
            progressFullColor = R.color.white,
            modifier = progressModifier
        )

        // Both conditions must hold; for example, showKeepGradeNope true with grade Black skips
        // the marker and its label, and then keepGradeRef and keepGradeTextRef stay unconstrained,
        // since nothing outside this block uses them.
        if(showKeepGradeNope && gradeType!=CustomerGradeLevel.Black) {
            // A 2 by 5 dp tick placed along progRef by keepGradeProgress; it turns brand brown
            // once isArriveKeepGrade is true and is white before that.
            Spacer(
                modifier = with(scope) {
                    Modifier.height(5.dp).width(2.dp).constrainAs(
                        ref = keepGradeRef,
                        constrainBlock = CustomerPageConstraint4(
                            virtualGuideline = progRef,
                            progress = keepGradeProgress
                        )
                    )
                }.background(color = colorResource(if (isArriveKeepGrade) R.color.brand_brown else R.color.white))
            )

            // Hangs below or beside the tick through keepGradeRef, so it only has a position while
            // the tick is emitted.
            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = keepGradeTextRef,
                        constrainBlock = CustomerPageConstraint5(
                            virtualGuideline = keepGradeRef,
                        )
                    )
                }, verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val keepGradeStr = stringResource(R.string.keep_grade_a_year)
                Text(
                    text = keepGradeStr,
                    color = colorResource(R.color.neutral_80),
                    style = itemModifier2,
                )
                // Shares tooltipsBuilder with the next-grade balloon; its content is built from
                // the showKeepGradeTooltip state and its body from keepGradeAmount.
                Balloon(
                    builder = tooltipsBuilder,
                    balloonContent = CustomerPageBalloon1(keepGradeAmount),
                    content = CustomerPageBalloonTooltip1(showKeepGradeTooltip),
                )
            }
        }
        // Positioned from nextGradeAmtRef, which is itself tied to progRef, so this label follows
        // the balloon rather than the bar directly.
        Text(
            nextGradeStr,
            color = colorResource(R.color.neutral_80),
            style = itemModifier2,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = nextGradeTextRef,
                    constrainBlock = CustomerPageConstraint6(nextGradeAmtRef)
                )
            })
        // The balloon body receives the grade plus both amounts, so one builder serves both the
        // keep-grade and upgrade cases.
        Balloon(
            modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = nextGradeAmtRef,
                        constrainBlock = CustomerPageConstraint9(progRef)
                    )
                },
            builder = tooltipsBuilder,
            balloonContent = CustomerPageBalloon2(
                gradeType = gradeType,
                keepGradeAmount = keepGradeAmount,
                nextGradeAmount = nextGradeAmount
            ),
            content = CustomerPageBalloonTooltip2(showUpGradeTooltip),
        )
        // End-of-bar tick; it is brown only when progress is at least 1.0f, so 0.99f stays white
        // and 1.0f turns brown.
        Spacer(
            modifier = with(scope) {
                Modifier.height(5.dp).width(2.dp).constrainAs(
                    ref = progSubRef,
                    constrainBlock = CustomerPageConstraint8(progRef)
                )
            }.background(color = colorResource(if (progress>=1.0f) R.color.brand_brown else R.color.white))
        )
        // remember keyed on scope and channel reuses the same effect object across recompositions
        // until either key changes, and SideEffect runs it after each successful composition.
        SideEffect(
            effect = remember(scope, channel) {
                CustomerPageSideEffect(scope = scope, start = start, end = end , channel = channel)
            }
        )
    }
}
