/*
 * Builds an alert dialog inside a ConstraintLayout scope. The dialog has an optional type icon, a
 * centred title, either a custom view or a text body, and a row of buttons below the lowest of
 * these. Each child gets its constraints from a remembered lambda keyed on the refs it depends on.
 * The helpers hash is read before and after the content is built, and onHelpersChanged runs after
 * composition when the hash differs.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class AlertDialogConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val type: AlertType?,
    val title: String,
    val contentView: (@Composable () -> Unit)?,
    val content: String?,
    val negativeText: Int?,
    val positiveText: Int?,
    val positiveAction: () -> Unit,
    val negativeAction: () -> Unit
) {
    @Composable
    fun Content() {
        // Written on every composition, which pairs each recomposition with the measure policy's
        // read of this tracker.
        contentTracker.value = Unit
        // Taken before reset clears the scope so the check at the end can see whether the helpers
        // changed.
        val helpersHash = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // All five refs are created even when their composables are skipped, so the barrier
            // and constraints can refer to them without condition.
            val (iconRef, titleRef, contentRef, contentViewRef, buttonRowRef) = scope.createRefs()
            // Buttons sit below whichever of title, text content or custom view is lowest
            val bottomBarrier = scope.createBottomBarrier(titleRef, contentRef, contentViewRef)

            // The icon is drawn only when a type is given. Without a type, iconRef has no
            // composable attached to it.
            type?.let { alertType ->
                Image(
                    painter = painterResource(alertType.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(iconRef) { alertDialogIconConstraints() }
                )
            }

            // Depends on both the type and the icon ref, so the lambda is rebuilt only when either
            // one changes.
            val titleConstraints = remember(type, iconRef) { alertDialogTitleConstraints(type, iconRef) }
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        titleConstraints()
                    },
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h7(NotoSans)
            )

            // A custom view takes precedence over the text content. The text is shown only when
            // contentView is null, and when both are null nothing fills this slot.
            contentView?.let { view ->
                val contentViewConstraintsRemember = remember(titleRef) { alertDialogContentViewConstraints(titleRef) }
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentViewRef) { contentViewConstraintsRemember() },
                    contentAlignment = Alignment.TopStart
                ) {
                    view()
                }
            } ?: content?.let { text ->
                val contentConstraints = remember(titleRef) { alertDialogContentConstraints(titleRef) }
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentRef) { contentConstraints() },
                    color = colorResource(R.color.neutral_80),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(NotoSans)
                )
            }

            // Rebuilt only when a new barrier reference is returned.
            val buttonRowRemember = remember(bottomBarrier) { alertDialogButtonRowConstraints(bottomBarrier) }
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(buttonRowRef) { buttonRowRemember() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The secondary button and its 8dp spacer appear only when negativeText is set.
                // Because both buttons have weight 1f, they split the remaining width equally.
                // When negativeText is absent, the primary button takes the whole row.
                negativeText?.let { negativeTextResource ->
                    ParklaneSecondaryBtn(
                        text = stringResource(negativeTextResource),
                        modifier = Modifier.weight(1f),
                        limitWidth = true,
                        onClick = remember(negativeAction) { alertDialogNegativeAction(negativeAction) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // When positiveText is null, the label falls back to R.string.iknow.
                ParklanePrimaryBtn(
                    text = stringResource(positiveText ?: R.string.iknow),
                    modifier = Modifier.weight(1f),
                    limitWidth = true,
                    onClick = remember(positiveAction) { alertDialogPositiveAction(positiveAction) }
                )
            }
        }

        // A different hash means the helpers created in this pass differ from the previous ones.
        // onHelpersChanged is then scheduled with SideEffect, so it runs only after the
        // composition is applied.
        if (scope.helpersHashCode != helpersHash) {
            SideEffect(onHelpersChanged)
        }
    }
}
