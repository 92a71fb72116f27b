/*
 * Builds the content of one news-list item inside a ConstraintLayout scope: the instance holds the
 * item data and the layout state, and invoking it as a composable emits the grade tag, new tag,
 * tag chips, name, location row and optional button, each pinned to refs on that scope. Each run
 * first writes the content tracker and the composition source, then resets the scope and recreates
 * refs and barriers before any child is constrained. The run ends with a SideEffect built from the
 * scope, the start and end states and the channel, so that effect runs after every successful
 * composition.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * The constructor takes two kinds of arguments: layout state shared with the enclosing
 * ConstraintLayout (tracker, composition source, scope, channel, start, end) and the data for one
 * item. Together, activities and pos select the item whose preview state is checked, so pos must
 * be a valid index into activities or rendering throws IndexOutOfBoundsException.
 */
class NewsAreaConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>?,
    private val name: String,
    private val showBtn: Boolean,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val onItemClick: () -> Unit,
    private val placeName: String,
    private val themeCategory: String,
    private val duration: String,
    private val activities: ArrayList<Activity>,
    private val pos: Int
) {
    @Composable
    operator fun invoke() {
        // Touch the tracker so the layout is notified that content was recomposed
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source that is already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs so the refs and barriers below are created from
        // the same starting state on every recomposition.
        scope.reset()
        // All seven refs are created even when their child is skipped below, so the barriers can
        // always name text, newText and tags whichever tags are shown.
        val (text, newText, tags, nameText, location, btn, btnSpacer) = scope.createRefs()
        // factor is the 4 dp used for the gap between tag chips, for the chips' horizontal
        // padding, and for the gap before the not-started label.
        val factor = 4.0f
        val sidePadding = 20.0f
        // barrier is the end edge of the grade and new tags plus 4 dp and positions the tag row;
        // nameBarrier is the bottom edge of those tags and the chip row plus 8 dp and positions
        // the name.
        val barrier = scope.createEndBarrier(text, newText, margin = 4.0f.dp)
        val nameBarrier = scope.createBottomBarrier(text, newText, tags, margin = 8.0f.dp)
        // The grade tag appears only when limitGrade has non-whitespace text; an empty or blank
        // string skips it.
        if (limitGrade.isNotBlank())
            TagGradeLimit(modifier = with(scope) { Modifier.constrainAs(text, gradeTagConstraint) }, text = limitGrade)
        // newTagConstraint receives limitGrade and the text ref, so its placement can depend on
        // whether the grade tag is present.
        if (isNew) {
            Text(
                text = stringResource(R.string.tag_new),
                modifier = with(scope) {
                    Modifier.constrainAs(
                        newText,
                        newTagConstraint(limitGrade, text)
                    )
                }.background(colorResource(R.color.red_20)).padding(horizontal = 6.0f.dp, vertical = 2.0f.dp),
                color = colorResource(R.color.red),
                style = Extension.h10(notoSans)
            )
        }
        // A null list and an empty list both produce no chip row; nameConstraint still receives
        // activityTags to choose its placement.
        activityTags?.let {
            if (it.isNotEmpty()) {
                // Chips get a narrower cap when the new tag shares the row: 66 is passed instead
                // of 86, both against 360f.
                val maxWidth = if (isNew) Extension.convertWidthWithRatio(66, 360.0f).dp
                else Extension.convertWidthWithRatio(86, 360.0f).dp
                Row(
                    with(scope) {
                        Modifier.constrainAs(
                            tags,
                            tagsConstraint(limitGrade, isNew, barrier)
                        )
                    },
                    horizontalArrangement = Arrangement.spacedBy(factor.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tag string gets one bordered box, in list order, and duplicates become
                    // separate chips; each label is one line, capped at maxWidth and ellipsized.
                    it.forEach { tag ->
                        Box(
                            modifier = Modifier.border(
                                width = 0.5.dp,
                                color = colorResource(R.color.neutral_40)
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    horizontal = factor.dp,
                                    vertical = 2.0f.dp
                                ).widthIn(
                                    max = maxWidth
                                ),
                                text = tag,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = Extension.h10(notoSans)
                            )
                        }
                    }
                }
            }
        }
        // The name is constrained below nameBarrier and shows at most two lines, with an ellipsis
        // beyond that.
        Text(
            modifier = with(scope) {
                Modifier.padding(horizontal = sidePadding.dp).constrainAs(
                    nameText,
                    nameConstraint(limitGrade, isNew, activityTags, nameBarrier)
                )
            },
            text = name,
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Extension.h7(notoSans)
        )
        // The location row sits below the name and holds, in order, the place name, a dot
        // separator, the theme category, an 8 dp gap and the duration.
        Row(
            modifier = with(scope) { Modifier.padding(horizontal = sidePadding.dp).constrainAs(location, placeConstraint(nameText)) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // requiredWidthIn enforces the ratio-based maximum of 89 on the place name even if the
            // row offers different constraints.
            Text(
                modifier = Modifier.requiredWidthIn(max = Extension.convertWidthWithRatio(89, 360.0f).dp),
                text = placeName,
                color = colorResource(R.color.neutral_60),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Extension.h9(NotoSansLight)
            )
            Image(
                painter = painterResource(R.drawable.icon_16_dot),
                contentDescription = null
            )
            Text(
                text = themeCategory,
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(NotoSansLight)
            )
            Spacer(modifier = Modifier.width(8.0f.dp))
            Text(
                text = duration,
                color = colorResource(R.color.neutral_60),
                style = Extension.h9(NotoSansLight)
            )
            // When the selected activity is a preview, a one-line not-started label follows after
            // a 4 dp gap and takes the remaining size, with an ellipsis if it does not fit.
            if (activities[pos].isPreview()) {
                Spacer(modifier = Modifier.width(factor.dp))
                Text(
                    modifier = Modifier.fillMaxSize(),
                    text = stringResource(R.string.un_start_with_brackets),
                    color = colorResource(R.color.neutral_80),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h10(NotoSansLight)
                )
            }
        }
        // The button and its spacer are emitted together, and only when showBtn is true; the
        // spacer is constrained against btn and carries the item click built by itemClickAction
        // from onItemClick.
        if (showBtn) {
            ParklanePrimaryBtn(
                text = btnText,
                modifier = with(scope) {
                    Modifier.padding(horizontal = sidePadding.dp).constrainAs(
                        btn,
                        buttonConstraint(location)
                    )
                },
                enable = btnEnable,
                onClickAction = buttonClickAction
            )
            Spacer(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        btnSpacer,
                        buttonSpacerConstraint(btn)
                    )
                }.clickable(onClick = itemClickAction(onItemClick))
            )
        }
        // sideEffectAction turns the scope, the start and end states and the channel into the
        // effect that runs after each successful composition of this content.
        SideEffect(
            effect = sideEffectAction(scope, start, end, channel)
        )
    }
}
