/*
 * Fills the scope of an outer constraint layout with a sign-up success screen. It shows a
 * background, a success icon and text, a hint block and a check hint, then either a gift block or
 * a finish button depending on the result. Each composition writes contentTracker, reads the
 * scope's helper hash, resets the scope and declares every child again with fresh references. The
 * hint and gift blocks each nest their own constraint layout, built from a remembered measurer,
 * scope, constraint set, tracker, measure policy and remeasure action passed to a
 * MultiMeasureLayout. If declaring the children changed the helper hash, onHelpersChanged is
 * scheduled as a side effect.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Serves as the composable content lambda of the outer layout: result picks the branch, activity
 * is what the button finishes, and showExchangeErrorState is only forwarded to the gift block.
 */
class EventSignUpResultViewContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity,
    private val showExchangeErrorState: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // 觸發內容刷新
        contentTracker.value = Unit
        // Captured before reset so the comparison at the end can tell whether this pass's
        // constraints changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // 重置scope
        scope.reset()
        // The eight references are recreated after each reset, but only the refs of the taken
        // branch get constraints: giftHead and giftContent stay unused on the button branch, and
        // completeBtn stays unused on the gift branch.
        with(scope) {
            // 刷新引用
            val (bgImage, successLogo, successText, actionText, checkHintText, completeBtn, giftHead, giftContent) = createRefs()

            // 背景圖片
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_street),
                contentDescription = null,
                modifier = Modifier.constrainAs(bgImage, BgImageConstraint),
                contentScale = ContentScale.Crop
            )

            // 成功圖示
            Image(
                painter = painterResource(id = R.drawable.icon_64_success),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(successLogo, IconConstraint)
                    .size(64.dp),
                contentScale = ContentScale.Crop
            )

            // 主要成功文字
            Text(
                text = stringResource(id = R.string.signup_success),
                style = Extension.h8(
                    font = NotoSans
                ),
                color = colorResource(id = R.color.brand_brown),
                modifier = Modifier.constrainAs(successText, remember(successLogo) { SuccessTextConstraint(successLogo) }),
            )

            // 第一個 MultiMeasureLayout（文字內容）
            val hintModifier = Modifier
                .constrainAs(actionText, remember(successText) { HintConstraint(successText) })
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
            // The remembered measurer below has no key, so it keeps the density read on the first
            // pass even if LocalDensity later changes.
            val hintDensity = LocalDensity.current
            val hintMeasurer = remember { Measurer2(hintDensity) }
            val hintScope = remember { ConstraintLayoutScope() }
            val hintRemeasureRequester = remember { mutableStateOf(false) }
            // Built on hintScope, the same scope handed to EventHintContent, so this set and that
            // content share one scope.
            val hintConstraintSet = remember { ConstraintSetForInlineDsl(hintScope) }
            // neverEqualPolicy makes every write of Unit count as a change; under an equality
            // policy, writing the same Unit value would never notify readers.
            val hintContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // 257 為約束求解器的最佳化等級
            val hintMeasurePolicy = remember(hintMeasurer, 257) {
                // Keyed on the measurer and a constant, so the policy is built once per measurer
                // instance and shares its tracker, constraint set and requester with the content
                // and the remeasure action.
                ConstraintMeasurePolicy(hintContentTracker, hintMeasurer, hintConstraintSet, 257, hintRemeasureRequester)
            }
            // Given to EventHintContent; invoking it flips hintRemeasureRequester, the same state
            // the measure policy holds, and marks hintConstraintSet dirty.
            val hintRemeasure = remember { RemeasureAction(hintRemeasureRequester, hintConstraintSet) }
            // The semantics block attaches the hint measurer as design-info provider and is
            // remembered per measurer.
            MultiMeasureLayout(
                modifier = hintModifier.semantics(properties = remember(hintMeasurer) { DesignInfoSemantics(hintMeasurer) }),
                content = EventHintContent(hintContentTracker, hintScope, hintRemeasure, result, activity),
                measurePolicy = hintMeasurePolicy
            )

            // 檢查提示文字
            Text(
                text = stringResource(id = R.string.signup_check_hint),
                style = Extension.h9(
                    font = NotoSans
                ),
                color = colorResource(id = R.color.neutral_80),

                modifier = Modifier.constrainAs(checkHintText, remember(actionText) { CheckHintConstraint(actionText) })
            )
            // Only a coupon exchange result shows the gift head and gift block; any other result
            // shows the finish button in their place.
            if (result.isExchangeUTKCoupon()) {
                // 禮物頭像圖片
                Image(
                    painter = painterResource(id = R.drawable.img_gift_head_gold),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(giftHead, remember(giftContent) { GiftConstraint(giftContent) }),

                    )

                // 第二個 MultiMeasureLayout（禮物區塊內容）
                val giftModifier = Modifier
                    .constrainAs(giftContent, GiftBgConstraint)
                    .background(
                        color = colorResource(id = R.color.secondary_light_brown_40),
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(horizontal = 20.dp)
                    .padding(top = 40.dp)
                // Uses the same wiring as the hint block but with its own objects; being inside
                // the if, they are remembered only while this branch is composed and are rebuilt
                // when it returns.
                val giftDensity = LocalDensity.current
                val giftMeasurer = remember { Measurer2(giftDensity) }
                val giftScope = remember { ConstraintLayoutScope() }
                val giftRemeasureRequester = remember { mutableStateOf(false) }
                val giftConstraintSet = remember { ConstraintSetForInlineDsl(giftScope) }
                val giftContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
                val giftMeasurePolicy = remember(giftMeasurer, 257) {
                    ConstraintMeasurePolicy(giftContentTracker, giftMeasurer, giftConstraintSet, 257, giftRemeasureRequester)
                }
                val giftRemeasure = remember { RemeasureAction(giftRemeasureRequester, giftConstraintSet) }
                // ExchangeConstraintContent also gets showExchangeErrorState, which the hint
                // content does not receive.
                MultiMeasureLayout(
                    modifier = giftModifier.semantics(properties = remember(giftMeasurer) { DesignInfoSemantics(giftMeasurer) }),
                    content = ExchangeConstraintContent(
                        giftContentTracker,
                        giftScope,
                        giftRemeasure,
                        result,
                        activity,
                        showExchangeErrorState
                    ),
                    measurePolicy = giftMeasurePolicy
                )
            } else {
                // Clicking finishes the hosting activity.
                ParklanePrimaryBtn(
                    modifier = Modifier
                        .constrainAs(completeBtn, CompleteConstraint)
                        .padding(horizontal = 20.dp),
                    text = stringResource(id = R.string.signup_complete),
                    enabled = true,
                    onClick = { activity.finish() })
            }
        }


        // Recompose if helpers HashCode changed when applying constraints or updating measures
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged after this composition is applied rather than
            // during it.
            SideEffect(onHelpersChanged)
        }
    }

}
