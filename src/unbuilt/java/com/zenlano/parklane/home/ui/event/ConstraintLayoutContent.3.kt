/*
 * Lays out one activity entry inside a ConstraintLayout: optional grade-limit, "new" and activity
 * tags along the top, then the name, a place/category/duration row and an optional button.
 * NewsActivityItemInfoContent captures every display value and callback at construction, and its
 * invoke() composes the children into the shared ConstraintLayoutScope. Each composition resets
 * that scope, creates fresh refs and barriers, and places the children against them. It then
 * compares the scope's helper hash with the value taken before the reset and calls
 * onHelpersChanged after composition only when the barriers differ.
 */
package com.zenlano.parklane.home.ui.event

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * Holds the scope, a tracking state and a helper-change callback that invoke() uses, plus the
 * values it renders. activityTags may be null or empty, and both cases leave out the tag row;
 * blank limit, placeName and category strings likewise hide their parts.
 */
class NewsActivityItemInfoContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val limit: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>?,
    private val name: String,
    private val showBtn: Boolean,
    private val btnText: String,
    private val btnEnable: Boolean,
    private val onItemClicked: () -> Unit,
    private val placeName: String,
    private val category: String,
    private val duration: String,
    private val isUpcoming: Boolean,
) {
        @Composable
        operator fun invoke() {
            // Writing the shared state during composition lets code that reads contentTracker see
            // that this content recomposed.
            contentTracker.value = Unit
            // The hash must be read before reset(), because reset() clears the helpers and the
            // comparison at the end needs the old value.
            val helpersHashCode = scope.helpersHashCode
            // Clearing the scope first means createRefs and the barriers below start from nothing
            // on every recomposition, not on top of the last pass's refs.
            scope.reset()
            with(scope) {
            // All seven refs are created on every pass, even for children that the flags below
            // leave out.
            val (
                gradeRef,
                newRef,
                tagRef,
                nameRef,
                placeRef,
                btnRef,
                itemRef
            ) = createRefs()


            // End barrier after the grade limit and the new tag.
            val endBarrier = createEndBarrier(
                gradeRef,
                newRef,
                margin = 8.dp,
            )

            // Bottom barrier below all tags.
            val bottomBarrier = createBottomBarrier(
                gradeRef,
                newRef,
                tagRef,
                margin = 8.dp,
            )

            /***
             * Tag limit
             */
            if (limit.isNotBlank()) {
                // The grade tag is pinned to the parent's top-left corner and is the leftmost item
                // in the tag line whenever limit is not blank.
                TagGradeLimit(
                    modifier = Modifier
                        .requiredWidthIn(
                            max = Extension.convertWidthWithRatio(288, 375f).dp
                        )
                        .constrainAs(
                            ref = gradeRef,
                            constrainBlock = {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        ),
                    text = limit
                )
            }

            // Tag new
            if (isNew) {
                // Fetched inside the isNew branch, so the string resource is read only when the
                // tag is shown.
                val tag = stringResource(id = R.string.tag_new)
                Text(
                    modifier = Modifier
                        .constrainAs(
                            ref = newRef,
                            constrainBlock = {
                                top.linkTo(parent.top)
                                if (limit.isNotBlank()) {
                                    // Sits directly after the grade tag when one exists; without
                                    // it the "new" tag takes the top-left corner itself.
                                    start.linkTo(gradeRef.end)
                                } else {
                                    start.linkTo(parent.start)
                                }
                            },
                        )
                        .background(
                            color = colorResource(id = R.color.red_20)
                        )
                        .padding(
                            horizontal = 6.dp, vertical = 2.dp,
                        ),
                    text = tag,
                    style = Extension.h10(notoSans),
                    color = colorResource(id = R.color.red),
                )
            }

            /***
             * Tag
             */

            if (!activityTags.isNullOrEmpty()) {
                // The activity tags start at endBarrier, which lies 8dp past the further end of
                // the grade and "new" tags, so they never overlap those tags.
                Row(
                    modifier = Modifier
                        .constrainAs(
                            ref = tagRef,
                            constrainBlock = {
                                start.linkTo(endBarrier)
                                top.linkTo(newRef.top)
                            },
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 8.dp,
                    ),
                ) {
                    // Every entry gets its own bordered box, and spacedBy adds 8dp between
                    // neighbouring boxes.
                    for (tag in activityTags) {
                        Box(
                            modifier = Modifier.border(
                                width = 0.5.dp,
                                color = colorResource(id = R.color.neutral_40),
                            ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Each tag stays on one line and is cut with an ellipsis once it
                            // reaches its width cap.
                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 4.dp,
                                        vertical = 2.dp,
                                    )
                                    .widthIn(
                                        max = if (isNew) {
                                            // When the "new" tag is shown, the cap is computed
                                            // from 66 instead of 86, which leaves room for that
                                            // extra tag.
                                            Extension.convertWidthWithRatio(66, 360f).dp
                                        } else {
                                            Extension.convertWidthWithRatio(86, 360f).dp
                                        }
                                    ),
                                text = tag,
                                style = Extension.h10(notoSans),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }

            /***
             * Name
             */
            Text(
                modifier = Modifier
                    .constrainAs(
                        ref = nameRef,
                        constrainBlock = {
                            start.linkTo(parent.start)
                            if (limit.isNotBlank() || isNew || !activityTags.isNullOrEmpty()) {
                                // When any top tag is shown, the name sits 8dp below the lowest of
                                // them. For example, blank limit, isNew false and activityTags
                                // null give the else branch, and the name starts at the parent's
                                // top.
                                top.linkTo(bottomBarrier)
                            } else {
                                top.linkTo(parent.top)
                            }
                        },
                    ),
                text = name,
                style = Extension.h7(notoSans),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // The meta row hangs under the name, left-aligned with it, so it moves down when the
            // name wraps to its second line.
            Row(
                modifier = Modifier
                    .constrainAs(
                        ref = placeRef,
                        constrainBlock = {
                            top.linkTo(nameRef.bottom)
                            start.linkTo(nameRef.start)
                        },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The place name has its own width cap and ellipsis, so a long place cannot push
                // the category and duration out of the row.
                if (placeName.isNotBlank())
                    Text(
                        modifier = Modifier.requiredWidthIn(
                            max = Extension.convertWidthWithRatio(89, 360f).dp
                        ),
                        text = placeName,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(id = R.color.neutral_60),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                // Dot.
                if (placeName.isNotBlank() && category.isNotBlank())
                    // The dot only separates the two texts: with placeName "" and category "Run",
                    // only "Run" is drawn and no dot is shown.
                    Image(
                        painter = painterResource(id = R.drawable.icon_16_dot),
                        contentDescription = null,
                    )

                // Category.
                if (category.isNotBlank())
                    Text(
                        text = category,
                        style = Extension.h9(NotoSansLight),
                        color = colorResource(id = R.color.neutral_60),
                    )

                // Separate.
                Spacer(
                    modifier = Modifier.width(8.dp),
                )
                // Duration.
                Text(
                    text = duration,
                    style = Extension.h9(NotoSansLight),
                    color = colorResource(id = R.color.neutral_60),
                )

                // Un-start.
                if (isUpcoming) {
                    // The upcoming label comes last in the row, after the 8dp spacer and the
                    // duration, which are always drawn.
                    val un_start = stringResource(id = R.string.un_start_with_brackets)
                    Text(
                        modifier = Modifier.fillMaxSize(),
                        text = un_start,
                        style = Extension.h10(NotoSansLight),
                        color = colorResource(id = R.color.neutral_80),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            /**
             * Button
             */
            if (showBtn) {
                // The button sits below the meta row at the parent's start edge; btnEnable only
                // controls its enabled state.
                ParklanePrimaryBtn(
                    modifier = Modifier
                        .constrainAs(
                            ref = btnRef,
                            constrainBlock = {
                                top.linkTo(placeRef.bottom)
                                start.linkTo(parent.start)
                            },
                        ),
                    text = btnText,
                    enabled = btnEnable,
                    onClick = {}
                )

                // Item click listener
                Spacer(
                    modifier = Modifier
                        .constrainAs(
                            ref = itemRef,
                            constrainBlock = {
                                linkTo(parent.start, parent.top, parent.end, btnRef.top)
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        )
                        .clickable {
                            // The transparent spacer spans the parent's width from the top down to
                            // the button's top, so taps on the tags, name or meta row call
                            // onItemClicked. It is created only when showBtn is true, so without a
                            // button this callback is never wired.
                            onItemClicked()
                        })
            }
            }

            // A changed hash means the barriers were rebuilt differently. SideEffect defers the
            // callback until this composition is applied, and when nothing changed the callback is
            // not scheduled at all.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(effect = onHelpersChanged)
            }
        }
}
