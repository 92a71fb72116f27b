/*
 * Builds an alert toast card: a shadowed, rounded 134 dp square pinned to the top of an outer
 * constraint layout, holding an inner constraint layout with an icon and a tappable title. The
 * inner layout is assembled from remembered parts: a Measurer2, its own scope, a constraint set, a
 * content tracker and a remeasure flag. These parts are wired to AlertToastMeasurePolicy,
 * AlertToastRemeasure and AlertToastSemantics. Both levels compare their scope's helper hash
 * before and after declaring children and, when it differs, schedule a side effect, so
 * onHelpersChanged or the inner remeasure runs after composition.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class AlertToastLayoutBody(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val type: AlertType,
    private val title: Int,
    private val onTextClicked: () -> Unit
) : @Composable () -> Unit {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke() = with(scope) {
        // Marks this pass as a content change for readers of the tracker before any child is
        // declared.
        contentTracker.value = Unit
        // The helper hash is read before reset so it can be compared with the value after this
        // pass declares its children.
        val helpers = helpersHashCode
        reset()
        val cardRef = createRef()
        // Two shadows of 16 and 32 dp with different tints are stacked under the white rounded
        // background. The padding comes after the size, so it insets the content instead of
        // enlarging the box, leaving 134 - 2 * 20 = 94 dp of height for the inner layout.
        val cardModifier = Modifier
            .shadow(16.dp, spotColor = colorResource(id = R.color.black_40),
                ambientColor = colorResource(id = R.color.black_40)
            )
            .shadow(32.dp, spotColor = colorResource(id = R.color.black_10),
                ambientColor = colorResource(id = R.color.black_10)
            )
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(8.dp)
            )
            .width(134.dp)
            .height(134.dp)
            .constrainAs(cardRef) {
                top.linkTo(parent.top)
            }
            .padding(
                vertical = 20.dp
            )
        // Inner constraint layout: measurer, scope and constraint set survive recompositions
        val density = LocalDensity.current
        val measurer = remember { Measurer2(density) }
        val innerScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(innerScope) }
        // A never-equal policy makes every write of Unit count as a change, so the measure policy
        // reading this tracker remeasures after each inner recomposition.
        val innerContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // The policy is rebuilt only when the measurer or the key 257 changes, and the same 257 is
        // passed as its optimization level.
        val measurePolicy = remember(measurer, 257) {
            AlertToastMeasurePolicy(innerContentTracker, measurer, constraintSet, 257, remeasureRequesterState)
        }
        val onInnerHelpersChanged = remember { AlertToastRemeasure(remeasureRequesterState, constraintSet) }
        // The semantics block attaches the measurer as the card's design info provider, and it is
        // recreated only with a new measurer.
        val semanticsProperties = remember(measurer) { AlertToastSemantics(measurer) }
        // MultiMeasureLayout lets the measurer measure a child more than once within a single
        // pass.
        MultiMeasureLayout(
            modifier = cardModifier.semantics(properties = semanticsProperties),
            content = {
                innerContentTracker.value = Unit
                val innerHelpers = innerScope.helpersHashCode
                innerScope.reset()
                with(innerScope) {
                    val (icon, copy) = createRefs()
                    Image(
                        painter = painterResource(id = type.icon),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(icon) {
                            // The icon is placed 46 dp below the inner parent's top and centred
                            // horizontally.
                            top.linkTo(parent.top, 46.dp)
                            centerHorizontallyTo(parent)
                        }
                    )
                    Text(
                        text = stringResource(id = title),
                        style = Extension.h8(NotoSans),
                        color = colorResource(id = R.color.neutral),
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(copy) {
                            // The title fills the width, sits 8 dp below the icon and forwards
                            // every tap to onTextClicked.
                            top.linkTo(icon.bottom, 8.dp)
                        }.pointerInput(Unit) {
                        detectTapGestures(
                            onTap = { onTextClicked.invoke() }
                        )
                    },
                        textAlign = TextAlign.Center
                    )
                }
                if (innerScope.helpersHashCode != innerHelpers) {
                    // The remeasure is scheduled only when the inner helper hash changed, and it
                    // runs after composition rather than during it.
                    SideEffect(onInnerHelpersChanged)
                }
            },
            measurePolicy = measurePolicy
        )
        // This check comes after the inner layout is declared, so the hash covers everything added
        // to the outer scope in this pass.
        if (helpers != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
