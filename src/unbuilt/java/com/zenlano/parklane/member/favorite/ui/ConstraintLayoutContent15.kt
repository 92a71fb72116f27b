/*
 * Composable content for the empty favorites screen, built in a constraint layout scope: an image,
 * a message, a look-around button and an auto-remove hint, each tied to its own reference through
 * a remembered constraint object. It writes the content tracker so the measure policy measures
 * again after recomposition. It also resets the scope before creating references, then compares
 * the helpers hash with the value captured before the reset to decide whether to notify
 * onHelpersChanged.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class ConstraintLayoutContent15(
    private val contentTracker: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val action: (AppAction) -> Unit
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // Signals the measure policy that the content was recomposed.
        contentTracker.value = Unit
        // Track old objects to check for changes.
        val helpersChanged = layoutScope.helpersHashCode
        // The hash must be read before this call, because reset clears the scope that the pass
        // then rebuilds.
        layoutScope.reset()
        with(layoutScope) {
            // Four references, one per child below, created fresh after the reset.
            val (mainImage, mainText, lookAroundButton, autoRemoveText) = createRefs()

            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    mainImage,
                    remember {
                        // Remembered with no key, so it is created once and kept across
                        // recompositions.
                        EmptyImageConstraint()
                    })
            )

            val textAsset = stringResource(R.string.no_favorite_news)
            val style = Extension.h9(NotoSans)
            val color = colorResource(R.color.neutral_60)

            Text(text = textAsset,
                modifier = Modifier.constrainAs(
                    mainText,
                    remember(mainImage) {
                        // Keyed on the image reference, so it is rebuilt only when that reference
                        // changes.
                        EmptyTextConstraint(mainImage)
                    }),
                color = color,
                textAlign = TextAlign.Center,
                style = style
            )

            val buttonText = stringResource(R.string.look_around)
            ParklanePrimaryBtn(
                text = buttonText,
                modifier = Modifier
                    .constrainAs(
                        lookAroundButton,
                        remember(mainText, mainImage) {
                            // Keyed on both references, because the button is placed relative to
                            // the text and the image.
                            LookAroundConstraint(
                                mainText,
                                mainImage
                            )
                        })
                    .padding(vertical = 13.dp),
                enabled = true,
                onClick = remember(action) { LookAroundClick(action) })

            val autoRemoveTextAsset = stringResource(R.string.auto_remove_hint)
            Text(
                text = autoRemoveTextAsset,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(
                        autoRemoveText,
                        remember { HintConstraint() }),
                color = colorResource(R.color.neutral_40),
                textAlign = TextAlign.Center,
                style = Extension.h9(NotoSans),
            )
            // A different hash means helpers in this pass differ from the previous ones;
            // SideEffect defers the callback until the composition has been applied.
            if (helpersChanged != layoutScope.helpersHashCode) {
                SideEffect { onHelpersChanged() }
            }
        }
    }
}
