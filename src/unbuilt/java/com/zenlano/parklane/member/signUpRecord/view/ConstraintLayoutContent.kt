/*
 * Builds a check-in success screen inside a constraint layout scope: a cropped background image,
 * an icon, a title, a hint, the check-in time, a nested constraint layout filled by
 * ConstraintLayoutBody, and a primary button. Content first writes the content tracker, records
 * the scope's helpers hash and resets the scope. It then creates one reference per element and
 * attaches a remembered constraint block to each. Each block is keyed on the references it reads,
 * so it is rebuilt only when those change. After all children are placed, a changed helpers hash
 * schedules onHelpersChanged as a side effect.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Holds what Content needs: the tracker it writes, the scope it fills, the callback for helper
 * changes, the check-in result whose time is shown, and the activity handed to the button's click
 * action.
 */
@Suppress("LocalVariableName", "ClassName")
class ConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val result: SessionCheckInResult,
    val activity: com.zenlano.parklane.member.signUpRecord.view.CheckInResultActivity,
) {
    @Composable
    fun Content() {
        // Writing the tracker lets the layout know its content was recomposed
        contentTracker.value = Unit
        // The hash is read before reset and compared only after every child has registered, so the
        // callback fires only when this pass changes the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset comes before createRefs, so this pass's references and constraints are built
        // afresh.
        scope.reset()

        with(scope) {
            // Seven references for seven elements; the one named parent belongs to the background
            // image, not to the layout itself.
            val (parent: ConstrainedLayoutReference,
                icon: ConstrainedLayoutReference,
                title: ConstrainedLayoutReference,
                subtitle: ConstrainedLayoutReference,
                time: ConstrainedLayoutReference,
                buttonArea: ConstrainedLayoutReference,
                showedResult: ConstrainedLayoutReference,
                ) = createRefs()

            Image(
                painter = painterResource(
                    id = R.drawable.img_bg_shadow_street,
                ),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    ref = parent,
                    constrainBlock = remember {
                        // Remembered without keys, so the same constraint value is kept across
                        // recompositions.
                        BackgroundConstraint
                    },
                    ),
                contentScale = ContentScale.Crop,
            )

            // The top padding comes before constrainAs, so the icon's constrained box includes the
            // status bar height.
            Image(
                painter = painterResource(
                    id = R.drawable.icon_64_success,
                ),
                contentDescription = null,
                modifier = Modifier.padding(top = Extension.statusBarHeight).constrainAs(
                    ref = icon,
                    constrainBlock = remember {
                        IconConstraint
                    },
                    ),
            )

            Text(
                text = stringResource(
                    id = R.string.check_in_success,
                ),
                modifier = Modifier.constrainAs(
                    ref = title,
                    constrainBlock = remember(
                        icon,
                        ) {
                        // Keyed only on icon, the single reference this block reads.
                        TitleConstraint(icon)
                    },
                    ),
                color = colorResource(
                    id = R.color.brand_brown,
                ),
                style = Extension.h6(
                    fontFamily = NotoSansMedium,
                ),
            )

            Text(
                text = stringResource(
                    id = R.string.check_in_success_hint,
                ),
                modifier = Modifier.constrainAs(
                    ref = subtitle,
                    constrainBlock = remember(
                        title,
                        icon,
                        ) {
                        // Keyed on title and icon, so a change to either rebuilds the block.
                        SubtitleConstraint(title, icon)
                    },
                    ),
                color = colorResource(
                    id = R.color.neutral_80,
                ),
                style = Extension.h8(
                    fontFamily = NotoSans,
                ),
            )

            // writeOffAt must have at least 16 characters; substring keeps indices 0 through 15,
            // and a shorter string makes it throw.
            Text(
                text = result.writeOffAt
                    .substring(
                        startIndex = 0,
                        endIndex = 16,
                    ),
                modifier = Modifier.constrainAs(
                    ref = time,
                    constrainBlock = remember(
                        subtitle,
                        icon,
                        ) {
                        TimeConstraint(subtitle, icon)
                    },
                    ),
                color = colorResource(
                    id = R.color.neutral_60,
                ),
                style = Extension.h10(
                    fontFamily = NotoSansLight,
                ),
            )

            // Kept apart so the nested layout can add its own inner padding. The result is 20 dp
            // of horizontal padding outside the constraint, a white_60 background, then 20 dp
            // horizontal and 16 dp vertical inside.
            val buttonArea_then = Modifier.padding(horizontal = 20.dp).constrainAs(
                ref = buttonArea,
                constrainBlock = remember(
                    time,
                    ) {
                    ButtonAreaConstraint(time)
                },
                ).background(
                color = colorResource(
                    id = R.color.white_60,
                ),
                )

            ConstraintLayout(
                modifier = buttonArea_then.padding(
                    horizontal = 20.dp,
                    vertical = 16.dp,
                    ),
                optimizationLevel = 257,
            ) {
                // The nested layout's own scope is passed in, so the result details are
                // constrained within the button area, not the outer scope.
                ConstraintLayoutBody(this, result).Content()
            }

            ParklanePrimaryBtn(
                text = stringResource(
                    id = R.string.showed_check_in_result,
                ),
                modifier = Modifier.padding(horizontal = 20.dp).constrainAs(
                    ref = showedResult,
                    constrainBlock = remember {
                        // Like the background, this constraint is remembered without keys.
                        ShowedResultConstraint
                    },
                    ),
                enabled = true,
                onBtnClick = remember(
                    activity,
                    ) {
                    // Remembered per activity, so the button receives the same click handler while
                    // the activity stays the same.
                    ButtonClickAction(activity)
                },
            )
        }

        // SideEffect runs onHelpersChanged after this composition is applied, not while the
        // children are still being built.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(
                effect = onHelpersChanged,
            )
        }
    }
}
