/*
 * Lays out one activity entry inside a ConstraintLayout scope that the caller passes in. The top
 * row can hold a grade tag, a "new" tag and a row of activity tags, followed by the name, an info
 * row and, when enabled, a button with a click overlay. Each invocation writes the shared tracker
 * state, resets the scope and creates fresh references and barriers. Afterwards it compares the
 * scope's helper hash with the value saved before the reset and calls onHelpersChanged through a
 * SideEffect when the two differ.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

/**
 * Holds plain values for one entry. activities and pos are read only to get the preview flag of
 * the element at pos, so pos must be a valid index or that lookup throws.
 */
class NewsAreaActivityItemContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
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
        // Assigns the shared tracker state on every invocation, before the scope is reset.
        contentTracker.value = Unit
        // Remember the helpers hash so a change in barriers can be reported after composition
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left from the previous pass, so the refs and barriers
        // below are rebuilt from scratch on each composition.
        scope.reset()
        with(scope) {
            // All seven refs are created every time, even when the composable that would bind one
            // of them is skipped by the guards below.
            val (limitGradeRef, newTagRef, tagsRef, nameRef, infoRef, btnRef, clickRef) = createRefs()
            // Sits 4dp past the end of whichever of the grade and new tags is present. Only the
            // tags row uses it, and only when at least one of those two tags is shown.
            val endBarrier = createEndBarrier(limitGradeRef, newTagRef, margin = 4.dp)
            // Sits 8dp below the lowest of the three top-row items, giving the name a single
            // anchor whatever mix of them is shown.
            val bottomBarrier = createBottomBarrier(limitGradeRef, newTagRef, tagsRef, margin = 8.dp)

            // A grade that is empty or only whitespace counts as absent, matching the isBlank
            // checks used in the constraints below.
            if (limitGrade.isNotBlank()) {
                TagGradeLimit(
                    Modifier.constrainAs(limitGradeRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, 20.dp)
                    },
                    limitGrade
                )
            }

            if (isNew) {
                Text(
                    stringResource(R.string.tag_new),
                    modifier = Modifier
                        .constrainAs(newTagRef) {
                            top.linkTo(parent.top)
                            // With no grade tag the new tag takes the 20dp left inset itself;
                            // otherwise it follows the grade tag with a 4dp gap.
                            if (limitGrade.isBlank()) {
                                start.linkTo(parent.start, 20.dp)
                            } else {
                                start.linkTo(limitGradeRef.end, 4.dp)
                            }
                        }
                        .background(colorResource(R.color.red_20))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colorResource(R.color.red),
                    style = Extension.h10(notoSans)
                )
            }

            if (!activityTags.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.constrainAs(tagsRef) {
                        top.linkTo(parent.top)
                        // If neither earlier tag is shown, the tags row takes the 20dp inset.
                        // Otherwise it starts at endBarrier, which already carries the 4dp gap.
                        if (limitGrade.isBlank() && !isNew) {
                            start.linkTo(parent.start, 20.dp)
                        } else {
                            start.linkTo(endBarrier)
                        }
                    },
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // activityTags is smart-cast to non-null here, because the isNullOrEmpty
                    // contract on the guard above rules out null.
                    for (tag in activityTags) {
                        Box(
                            modifier = Modifier.border(0.5.dp, colorResource(R.color.neutral_40)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Each tag is one line, cut with an ellipsis, and its width is capped.
                            // The cap is computed from 66 when the new tag shares the row and from
                            // 86 otherwise, leaving less room per tag when the row is more
                            // crowded.
                            Text(
                                tag,
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .widthIn(
                                        max = if (isNew) {
                                            Extension.convertWidthWithRatio(66, 360.0f).dp
                                        } else {
                                            Extension.convertWidthWithRatio(86, 360.0f).dp
                                        }
                                    ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = Extension.h10(notoSans)
                            )
                        }
                    }
                }
            }

            Text(
                name,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(nameRef) {
                        // This condition is the negation of the three guards above. It is true
                        // exactly when no top-row item is drawn, so the name then starts at the
                        // top rather than below a barrier over absent items.
                        if (limitGrade.isBlank() && !isNew && activityTags.isNullOrEmpty()) {
                            top.linkTo(parent.top)
                        } else {
                            top.linkTo(bottomBarrier)
                        }
                    },
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Extension.h7(notoSans)
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(infoRef) {
                        // The info row always hangs directly under the name, whose height can vary
                        // because the name allows up to two lines.
                        top.linkTo(nameRef.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // requiredWidthIn caps the place name even if the row offers more room, so a long
                // place name cannot push the category and duration out of view.
                Text(
                    placeName,
                    modifier = Modifier.requiredWidthIn(max = Extension.convertWidthWithRatio(89, 360.0f).dp),
                    color = colorResource(R.color.neutral_60),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h9(NotoSansLight)
                )
                Image(painterResource(R.drawable.icon_16_dot), contentDescription = null)
                Text(
                    themeCategory,
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h9(NotoSansLight)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    duration,
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h9(NotoSansLight)
                )
                // When the entry at pos is a preview, a bracketed not-started label follows the
                // duration after a 4dp gap.
                if (activities[pos].isPreview) {
                    Spacer(Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.un_start_with_brackets),
                        modifier = Modifier.fillMaxSize(),
                        color = colorResource(R.color.neutral_80),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Extension.h10(NotoSansLight)
                    )
                }
            }

            // Without the button, no overlay is composed either, so onItemClick cannot be
            // triggered from this content.
            if (showBtn) {
                // The button's own onClick does nothing; taps on it are meant to reach the overlay
                // composed after it.
                ParklanePrimaryBtn(
                    btnText,
                    Modifier
                        .padding(horizontal = 20.dp)
                        .constrainAs(btnRef) {
                            top.linkTo(infoRef.bottom)
                        },
                    enabled = btnEnable,
                    onClick = {}
                )
                // Transparent overlay that handles the item click
                Spacer(
                    Modifier
                        .constrainAs(clickRef) {
                            // The overlay is declared after the other children, so it is placed
                            // above them. Its links span the full parent width and run from the
                            // top of the item down to the button's bottom edge.
                            top.linkTo(parent.top)
                            bottom.linkTo(btnRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .clickable { onItemClick() }
                )
            }
        }
        // The SideEffect is composed only in passes where the hash changed, and it runs
        // onHelpersChanged after that composition is applied. Passes that leave the barriers
        // unchanged report nothing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
