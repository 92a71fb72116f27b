/*
 * Content of a constraint layout with the same header text and balloon tooltip chain as the
 * channel-based variant. Instead of registering a side effect on every pass, it reports only when
 * the layout helpers change. The helpers hash is read before the scope is reset and compared after
 * the chain and constraints are rebuilt, and a difference schedules onHelpersChanged to run after
 * the composition is applied.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension.h6
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

class ScanCodeGiftCardConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val headerText: String,
    private val giftCanGet: Boolean,
    private val showTooltips: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(){
        contentTracker.value = Unit
        // Taken before reset, because reset clears the scope and the previous pass's value would
        // be lost.
        val helpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        // The third reference is created but left unconstrained
        val (header, tooltips, spare) = scope.createRefs()

        scope.createHorizontalChain(header, tooltips, chainStyle = ChainStyle.Packed)

        val builder = rememberBalloonBuilder(
            block = remember {
                ScanCodeGiftCardTooltipsBuilder
            }
        )

        Text(
            text = headerText,
            modifier = with(scope){
                Modifier.constrainAs(header, ScanCodeGiftCardHeaderConstraint)
            },
            color = colorResource(id = R.color.neutral),
            style =  notoSansMedium.h6()
        )

        Balloon(
            builder = builder,
            modifier = with(scope){
                Modifier.constrainAs(tooltips,
                    constrainBlock = remember(header){
                        // Remembered per header reference, so the tooltip constraint block is not
                        // rebuilt on every recomposition.
                        ScanCodeGiftCardTooltipConstraint(header)
                    }
                )
            },
            balloonContent = ScanCodeGiftCardTooltipContent,
            content = ScanCodeGiftCardBalloonContent(
                giftCanGet,
                showTooltips
            )
        )

        // Rebuilding the same packed chain gives the same hash, so the callback runs only when the
        // helpers differ from those of the previous pass.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }

    }
}
