/*
 * Renders a constraint-laid-out summary of one activity: an optional grade-limit tag, an optional
 * red "new" label, a row of bordered tags, a two-line name, a place/theme/duration line with an
 * optional not-started marker, and an optional primary button with a separate tap area. All state
 * comes in through the constructor, and the work happens in invoke, which must run inside the
 * supplied ConstraintLayoutScope. Each run resets the scope, recreates the references and
 * barriers, and then constrains each element. It finishes by registering a SideEffect that shares
 * scope, start, end and channel with sideEffectAction.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one invoke needs. The MutableState, Ref and Channel arguments are shared with
 * whoever built the ConstraintLayout, while the rest are plain display values and flags read
 * during composition.
 */
class ShopInfoActivityInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Unit>,
    private val end: MutableState<Unit>,
    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>,
    private val activityName: String,
    private val showActivityBtn: Boolean,
    private val activityBtnText: String,
    private val activityBtnEnable: Boolean,
    private val onActivityItemClicked: (BasicActivity) -> Unit,
    private val activities: ArrayList<BasicActivity>,
    private val activityPos: Int,
    private val placeName: String,
    private val themeCategory: String,
    private val duration: String
) {
    /**
     * Builds all children in a fixed order: it marks the tracker and source, resets the scope,
     * creates the references and barriers, emits the constrained elements, and then registers the
     * side effect.
     */
    @Composable
    operator fun invoke() {
        // Written on every invocation, before any reference is created, so the state is touched
        // even when no optional element is shown.
        contentTracker.value = Unit
        val compositionSourceValue = compositionSource.value
        // Moves the source only from Unknown to Content. Any other value already recorded is left
        // unchanged.
        if (compositionSourceValue == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's earlier references and constraint tasks so that recomposition does
        // not pile new references on top of old ones. It must come before createRefs.
        scope.reset()
        val layoutReference = scope.createRefs()

        val gradeRef = layoutReference.component1()
        val newLabelRef = layoutReference.component2()
        val activityTagRef = layoutReference.component3()
        val activityNameRef = layoutReference.component4()
        val subInfoRef = layoutReference.component5()
        val activityBtnRef = layoutReference.component6()
        val clickAreaRef = layoutReference.component7()
        // Both barriers list gradeRef and newLabelRef even when limitGrade is blank or isNew is
        // false, so those references exist whether or not their composables are emitted.
        val totalViewArea = scope.createEndBarrier(gradeRef, newLabelRef, margin = 8.dp)
        val rightInfoArea =
            scope.createBottomBarrier(gradeRef, newLabelRef, activityTagRef, margin = 8.dp)

        // The same limitGrade and isNew flags that gate these elements are passed into the later
        // constraint helpers, which receive them alongside the references.
        if (limitGrade.isNotBlank()) {
            val constraint = scope.constrainAs(Modifier, gradeRef) { tagGradeLimitConstraint() }
            TagGradeLimit(constraint, limitGrade)
        }

        if (isNew) {
            Text(
                text = stringResource(id = R.string.tag_new),
                modifier = scope.constrainAs(Modifier, newLabelRef) {
                    newLabelConstraint(limitGrade, gradeRef)
                }
                    .background(colorResource(id = R.color.red_20))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = colorResource(id = R.color.red),
                style = Extension.h10(NotoSans)
            )
        }

        // An empty list emits no Row at all. The name constraint still receives the list to work
        // from.
        if (activityTags.isNotEmpty()) {
            Row(
                modifier = scope.constrainAs(Modifier, activityTagRef) {
                    activityTagsConstraint(limitGrade, isNew, totalViewArea)
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                activityTags.forEach { tagTitle ->
                    Box(
                        modifier = Modifier.border(0.5.dp, color = colorResource(id = R.color.neutral_40)),
                        contentAlignment = Alignment.Center
                    ) {
                        // When isNew is true, the per-tag width cap uses 66 instead of 86 against
                        // a 360 design width.
                        val tagWidth = if (isNew) {
                            Extension.convertWidthWithRatio(66, designWidth = 360F).dp
                        } else {
                            Extension.convertWidthWithRatio(86, designWidth = 360F).dp
                        }
                        // Padding comes before widthIn, so the cap limits only the text. Each
                        // bordered box can therefore be up to tagWidth plus 8dp wide.
                        Text(
                            text = tagTitle,
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .widthIn(max = tagWidth),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Extension.h10(NotoSans)
                        )

                    }
                }
            }
        }

        // The 20dp horizontal padding is applied before constrainAs, so it sits inside the
        // constrained bounds. Longer names are cut with an ellipsis after two lines.
        Text(
            text = activityName,
            modifier = scope.constrainAs(Modifier.padding(horizontal = 20.dp), activityNameRef) {
                activityNameConstraint(limitGrade, isNew, activityTags, rightInfoArea)
            },
            color = colorResource(id = R.color.neutral),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Extension.h7(NotoSans)
        )

        Row(
            modifier = scope.constrainAs(Modifier.padding(horizontal = 20.dp), subInfoRef) {
                referenceConstraint(activityNameRef)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // requiredWidthIn caps the place name at 74dp regardless of the row's incoming
            // constraints. Longer text ends in an ellipsis on one line.
            Text(
                text = placeName,
                modifier = Modifier.requiredWidthIn(max = 74.dp),
                color = colorResource(id = R.color.neutral_60),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Extension.h9(type = NotoSansLight)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_16_dot),
                contentDescription = null
            )

            Text(
                text = themeCategory,
                color = colorResource(id = R.color.neutral_60),
                style = Extension.h9(type = NotoSansLight)
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = duration,
                color = colorResource(id = R.color.neutral_60),
                style = Extension.h9(type = NotoSansLight)
            )

            // activityPos must be a valid index into activities, or this throws. The same element
            // is what the click area reports.
            val isPreview = activities[activityPos].isPreview()
            if (isPreview) {
                Spacer(Modifier.width(4.dp))
                // fillMaxSize makes the marker take whatever space remains in the row, and it is
                // ellipsized to one line.
                Text(
                    text = stringResource(id = R.string.un_start_with_brackets),
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h10(type = NotoSansLight)
                )
            }
        }

        if (showActivityBtn) {
            // The button's own onClick does nothing, and enabled only reflects activityBtnEnable.
            // Taps reach onActivityItemClicked through the clickable Spacer below.
            ParklanePrimaryBtn(
                text = activityBtnText,
                modifier = scope.constrainAs(Modifier.padding(horizontal = 20.dp), activityBtnRef) {
                    activityBtnConstraint(subInfoRef)
                },
                enabled = activityBtnEnable,
                onClick = {}
            )

            // Constrained against activityBtnRef and made clickable. It passes
            // activities[activityPos] to the callback.
            Spacer(
                modifier = scope.constrainAs(Modifier, clickAreaRef) { referenceConstraint(activityBtnRef) }
                    .clickable {
                        onActivityItemClicked.invoke(activities[activityPos])
                    }
            )
        }

        // sideEffectAction runs only when scope or channel changes, because those are the remember
        // keys. The lambda it returns runs after every successful composition. start and end are
        // not keys, so swapping those states alone does not rebuild the effect.
        SideEffect(
            remember(scope, channel) {
                com.zenlano.parklane.home.ui.shop.sideEffectAction(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
