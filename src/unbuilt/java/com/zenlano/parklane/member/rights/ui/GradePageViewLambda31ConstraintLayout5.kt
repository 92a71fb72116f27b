/*
 * Composes the children of an outer constraint layout scope: a level card built as a nested
 * constraint layout, an optional gift icon and reward view, and a legend view. Each child gets a
 * ref from the scope and a constraint lambda remembered on the refs or values it reads. The nested
 * card keeps its own measurer, scope, constraint set and tracker across recompositions, and a
 * separate content class draws what is inside it. Changes to helpers are reported through
 * onHelpersChanged once composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade

class GradePageViewLambda31ConstraintLayout5(private val contentTracker: MutableState<Unit>,
											 private val scope: ConstraintLayoutScope,
											 private val onHelpersChanged: () -> Unit,
											 private val showReward: Boolean,
											 private val selectedGrade: CustomerGrade,
											 private val levelCardBackground: Int) {
  @Composable
  operator fun invoke() {
    // Written on every run so that observers of the tracker see this content recompose.
    contentTracker.value = Unit
    // The hash is read before reset so that the helpers created below can be compared with the
    // previous set at the end.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    // Refs are recreated after the reset, and the destructuring order decides which ref belongs to
    // which child.
    val (levelCardRef, giftIconRef, rewardRef, legendRef) = scope.createRefs()
    val levelCardModifier = Modifier.wrapContentHeight().fillMaxWidth()
    val levelCardConstraints = remember {
      GradePageView4Lambda1
    }
    val constrainedLevelCardModifier = with(scope) {
      levelCardModifier.constrainAs(levelCardRef, levelCardConstraints)
    }
    // Nested constraint layout holding the level card
    val density = LocalDensity.current
    val measurer = remember {
      Measurer2(density)
    }
    val innerScope = remember {
      ConstraintLayoutScope()
    }
    val constraintsInvalid = remember {
      mutableStateOf(false)
    }
    val constraintSet = remember {
      ConstraintSetForInlineDsl(innerScope)
    }
    val innerContentTracker = remember {
      // neverEqualPolicy makes every write of Unit count as a change, even though the value itself
      // is always equal.
      mutableStateOf(Unit, neverEqualPolicy())
    }
    // Rebuilt only when the measurer changes, because the constant key stays fixed.
    val measurePolicy = remember(measurer, 257) {
      GradePageViewLambda31Lambda25ConstraintLayout2(innerContentTracker, measurer, constraintSet, 257,
          constraintsInvalid)
    }
    val innerOnHelpersChanged = remember {
      GradePageViewLambda31Lambda25ConstraintLayout3(constraintsInvalid, constraintSet)
    }
    val semanticsProperties = remember(measurer) {
      GradePageViewLambda31Lambda25ConstraintLayout4(measurer)
    }
    // MultiMeasureLayout lets the policy measure children more than once, and the content class is
    // created and invoked at once.
    MultiMeasureLayout(modifier = constrainedLevelCardModifier.semantics(properties = semanticsProperties),
        content = {
          GradePageViewLambda31Lambda25ConstraintLayout5(innerContentTracker, innerScope, innerOnHelpersChanged,
              levelCardBackground, selectedGrade)()
        }, measurePolicy = measurePolicy)
    // With showReward false, the gift icon and reward view are not composed, though their refs
    // were still created.
    if (showReward) {
      val giftPainter = painterResource(id = R.drawable.icon_24_gift)
      val giftIconConstraints = remember(levelCardRef) {
        GradePageView4Lambda3(levelCardRef)
      }
      // background comes before padding, so the rounded fill covers the 6dp inset around the icon.
      Image(painter = giftPainter, contentDescription = null, modifier = with(scope) {
        Modifier.constrainAs(giftIconRef, giftIconConstraints)
      }.background(color = colorResource(id = R.color.neutral_10), shape = RoundedCornerShape(24.dp))
          .padding(all = 6.dp))
      val rewardModifier = Modifier.fillMaxWidth()
      val rewardConstraints = remember(giftIconRef) {
        GradePageView4Lambda4(giftIconRef)
      }
      val constrainedRewardModifier = with(scope) {
        rewardModifier.constrainAs(rewardRef, rewardConstraints)
      }
      val rewardFactory = remember {
        GradePageView4Lambda5
      }
      // Keyed on selectedGrade so that a new grade gives AndroidView a new update lambda to apply.
      val rewardUpdate = remember(selectedGrade) {
        GradePageView4Lambda6(selectedGrade)
      }
      AndroidView(factory = rewardFactory, modifier = constrainedRewardModifier, update = rewardUpdate)
    }
    val legendModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
    // Keyed on showReward as well as the refs, so the legend constraints are rebuilt when the
    // reward row appears or goes.
    val legendConstraints = remember(showReward, rewardRef, levelCardRef) {
      GradePageView4Lambda7(showReward, rewardRef, levelCardRef)
    }
    val constrainedLegendModifier = with(scope) {
      legendModifier.constrainAs(legendRef, legendConstraints)
    }
    val legendFactory = remember {
      GradePageView4Lambda8
    }
    val legendUpdate = remember(selectedGrade) {
      GradePageView4Lambda9(selectedGrade)
    }
    AndroidView(factory = legendFactory, modifier = constrainedLegendModifier, update = legendUpdate)
    // SideEffect defers the callback until this composition is applied, and it is only registered
    // when the helpers hash differs.
    if (scope.helpersHashCode != helpersHashCode) {
      SideEffect(onHelpersChanged)
    }
  }
}
