/*
 * Builds the tags, name, details row and optional button of one activity cell inside a
 * ConstraintLayoutScope owned by the enclosing layout, re-declaring every constraint on each
 * composition. Each call to invoke marks the shared tracker, saves the scope's helper hash, and
 * resets the scope. It then creates seven references and two barriers and places each item through
 * its own constraint builder. Afterwards it compares the helper hashes and schedules
 * onHelpersChanged only when they differ, so invoke must run inside the layout that owns the scope
 * and the tracker.
 */
package com.zenlano.parklane.home.ui.shop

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
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.util.Extension

/**
 * All inputs for one pass are fixed constructor values. contentTracker, scope and onHelpersChanged
 * are shared with the enclosing layout; the rest is display data. activityPos must be a valid
 * index into activities, because invoke reads activities[activityPos] every time the details row
 * is composed.
 */
class ShopInfoActivityInfoConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,

    private val limitGrade: String,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String>,
    private val activityName: String,

    private val showActivityBtn: Boolean,
    private val activityBtnText: String,
    private val activityBtnEnable: Boolean,
    private val onActivityItemClicked: (pos: Int) -> Unit,
    private val activities: ArrayList<BasicActivity>,
    private val activityPos: Int,
    private val placeName: String,
    private val themeCategory: String,
    private val duration: String
) {
    @Composable
    @UiComposable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose together with this content.
        contentTracker.value = Unit
        // This is read before reset so that it holds the hash from the previous pass for the
        // comparison at the end of invoke.
        val contentHashCodeBeforeReset = scope.helpersHashCode
        // Drop the constraints and helpers collected in the previous pass.
        scope.reset()
        with(scope) {
            // All seven references are created on every pass, even when their composable is
            // skipped below, so every constraint builder can name them whichever items are shown.
            val (tagGrade, tagNew, actTags, actName, placeAndCate, activityButton, activityItem) = createRefs()
            // This end barrier sits 8dp past the wider of the grade and new tags, and it is handed
            // to the tag row's constraint builder.
            val activityCellRight = createEndBarrier(tagGrade, tagNew, margin = 8.dp)

            // This bottom barrier sits 8dp below the lowest of the grade tag, the new tag and the
            // tag row, and it is passed to the name's constraint builder.
            val bottomVerticalChain =
                createBottomBarrier(tagGrade, tagNew, actTags, margin = 8.dp)
            // A blank grade, whether empty or whitespace only, skips the grade tag. The later
            // constraint builders also receive limitGrade, together with the grade reference.
            if (!limitGrade.isBlank()) {
                TagGradeLimit(
                    modifier = Modifier.constrainAs(tagGrade, shopInfoTagGradeConstraint()),
                    limitGrade = limitGrade
                )
            }
            if (isNew) {
                val new = Extension.h10(notoSans)
                // The background is applied before the padding, so the red fill covers the 6dp by
                // 2dp padded area around the text and not just the glyphs.
                Text(
                    modifier = Modifier
                        .constrainAs(
                            tagNew,
                            isNewConstraint(
                                gradeLimit = limitGrade,
                                tag = tagGrade
                            )
                        )
                        .background(
                            color = colorResource(id = R.color.red_20)
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 2.dp
                        ),
                    text = stringResource(id = R.string.tag_new),
                    style = new,
                    color = colorResource(id = R.color.red)
                )
            }

            // An empty tag list emits no row at all. Otherwise each tag becomes a bordered,
            // centered box spaced 8dp from the next.
            if(activityTags.isNotEmpty()){
                Row(
                    modifier = Modifier
                        .constrainAs(
                            actTags,
                            tagsConstraint(
                                gradeLimit = limitGrade,
                                isNew =isNew,
                                activityCellRight
                            )
                        ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The style is built once and shared by every tag text in the row, rather than
                    // rebuilt per tag.
                    val tagStyle = Extension.h10(notoSans)
                    activityTags.forEach { tag ->
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 0.5.dp,
                                    color = colorResource(id = R.color.neutral_40)
                                ),
                            contentAlignment = Alignment.Center
                        ){
                            // Tags get less room when the "new" tag is shown
                            val tagSize = if (isNew) {
                                Extension.convertWidthWithRatio(66, 360f)
                            } else {
                                Extension.convertWidthWithRatio(86, 360f)
                            }
                            // The text stays on one line and is capped at tagSize dp, so a long
                            // tag ends in an ellipsis instead of widening the row. The 4dp padding
                            // comes before the cap, so it sits outside it.
                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 4.dp,
                                        vertical = 2.dp
                                    )
                                    .widthIn(max = tagSize.dp),
                                text = tag,
                                style = tagStyle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            // The name's builder receives the grade string, the new flag, the tag list and the
            // bottom barrier. The text wraps to at most two lines and then ends with an ellipsis.
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(
                        actName,
                        activityNameConstraint(
                            gradeLimit = limitGrade,
                            isNew = isNew,
                            tagsList = activityTags,
                            bottomVerticalChain
                        )
                    ),
                text =activityName,
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Extension.h7(notoSans),

                 )

            // The row is placed relative to the name reference. Its items run in order: place,
            // dot, category, an 8dp gap, duration, then the optional preview label, all vertically
            // centered.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20f.dp)
                    .constrainAs(
                        placeAndCate,
                        placeNameConstraint(nameRef = actName)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // requiredWidthIn caps the place name at 74dp even when the row offers more, and
                // ignores any smaller incoming limit. Long names are therefore cut to one
                // ellipsized line.
                Text(
                    modifier = Modifier.requiredWidthIn(max = 74.dp),
                    text = placeName,
                    color = colorResource(id = R.color.neutral_60),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h9(NotoSansLight)
                )

                // The separator is decorative, so it has no content description for accessibility
                // services.
                Image(
                    painter = painterResource(id = R.drawable.icon_16_dot),
                    contentDescription = null
                )

                Text(
                    text = themeCategory,
                    color = colorResource(id = R.color.neutral_60),
                    style = Extension.h9(NotoSansLight)
                )

                Spacer(Modifier.width(8.dp))

                Text(
                    text = duration,
                    color = colorResource(id = R.color.neutral_60),
                    style = Extension.h9(NotoSansLight)
                )

                // An activityPos outside activities throws IndexOutOfBoundsException here. The
                // label is shown only for an activity flagged as preview.
                if (activities[activityPos].isPreview) {
                    Spacer(Modifier.width(4.dp))
                    // Because the row measures its items in order, fillMaxSize gives the label
                    // only the width left after the earlier items. A long label is therefore
                    // ellipsized within the row.
                    Text(
                        modifier = Modifier
                            .fillMaxSize(),
                        text = stringResource(id = R.string.un_start_with_brackets),
                        color = colorResource(id = R.color.neutral_80),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Extension.h10(NotoSansLight)
                    )
                }
            }


            // When showActivityBtn is false, neither the button nor the spacer below is composed,
            // so no click handler for the activity item exists.
            if(showActivityBtn){
                ParklanePrimaryBtn(
                    text = activityBtnText,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .constrainAs(activityButton, activityBtnConstraint(placeAndCate)),
                    enable = activityBtnEnable,
                    click = {}
                )

                // Click handling for the activity item lives on this spacer, which is positioned
                // by a builder that takes the button reference. The handler comes from
                // activityItemClick, built from the callback, the list and the current position.
                Spacer(modifier = Modifier
                    .constrainAs(activityItem, activityBtnItemConstraint(activityButton))
                    .clickable(onClick = activityItemClick(
                        onActivityItemClicked,
                        activities,
                        activityPos
                    ))
                )

            }
        }

        // The callback is scheduled to run after this composition is applied, and only when the
        // helper hash differs from the previous pass. For example, unchanged barriers give equal
        // hashes and no callback.
        if (scope.helpersHashCode != contentHashCodeBeforeReset) {
            SideEffect(onHelpersChanged)
        }
    }
}
