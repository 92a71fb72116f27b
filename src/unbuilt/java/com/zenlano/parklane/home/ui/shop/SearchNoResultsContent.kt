/*
 * Composable content for a ConstraintLayout that shows an empty-state image and a message text.
 * Each composition writes contentTracker, resets the scope and declares two new refs: one for the
 * image and one for the text. The text's constrain block is built from the image's ref, while the
 * image's block takes no ref. As in SearchFieldContent, the helpers hash is compared with its
 * value from before the reset, and onHelpersChanged is scheduled when they differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class SearchNoResultsContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing this state makes a measure policy that reads it, such as SearchMeasurePolicy,
        // measure again after this content recomposes.
        this.contentTracker.value = Unit
        // Taken before reset so the final comparison can tell whether this pass changed the
        // helpers.
        val helpersHashCode: Int = this.scope.helpersHashCode
        // Reset clears the previous composition's declarations before the refs are created again.
        this.scope.reset()
        val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = this.scope.createRefs()
        val component1: ConstrainedLayoutReference = createRefs.component1()
        val component2: ConstrainedLayoutReference = createRefs.component2()
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = with(this.scope) {
                // The block is remembered without keys because it takes no ref argument, so one
                // instance serves every recomposition.
                Modifier.constrainAs(
                    ref = component1,
                    constrainBlock = remember { SearchPageView2_6_1_1 }
                )
            }
        )
        // The message string, style and color are resolved on every composition.
        val stringResource: String = stringResource(id = R.string.no_associate_shops_founded)
        val style: TextStyle = Extension.h9(fontFamily = NotoSans)
        val colorResource: Color = colorResource(id = R.color.neutral_60)
        // Keyed on component1 because the text is constrained relative to the image's ref.
        val textConstraints = remember(component1) { SearchPageView2_6_2_1(component1) }
        Text(
            text = stringResource,
            modifier = with(this.scope) {
                Modifier.constrainAs(
                    ref = component2,
                    constrainBlock = textConstraints
                )
            },
            color = colorResource,
            style = style
        )
        // Report only when the helpers changed during this composition.
        if (this.scope.helpersHashCode != helpersHashCode) {
            // Deferred with SideEffect so the callback fires only once this composition has been
            // applied.
            SideEffect(effect = this.onHelpersChanged)
        }
    }
}
