/*
 * Composes a shimmer placeholder inside a ConstraintLayout scope: a title bar, a rounded name bar,
 * a two-block tag-line column, and a thin bar placed under the barcode card. Each composition
 * writes the content tracker that the measure policy reads. It then resets the scope, rebuilds its
 * references, and compares the scope's helper hash with the value taken before the rebuild. When
 * the hash differs, it calls onHelpersChanged after the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.base.ui.ShimmerBrush

class CustomerPagePlaceholderContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val clBarcodeCard: ConstrainedLayoutReference,
) {
    @Composable
    operator fun invoke() {
        // The measure policy reads this state, which ties measurement to this composition.
        contentTracker.value = Unit
        // The hash is captured before reset so that a change to the helpers caused by the rebuild
        // can be detected afterwards.
        val helpersHashCode = scope.helpersHashCode

        // Reset runs before createRefs, so this pass builds its references afresh.
        scope.reset()
        with(scope) {
            val (
                refClientTitle,
                refTalentName,
                refTalentTagLine,
                refTalentPoint,
            ) = scope.createRefs()
            Spacer(
                modifier =
                    Modifier
                        .width(54.dp)
                        .height(28.dp)
                        .constrainAs(refClientTitle) {
                            // Linking to both parent edges with zero margins centres the 54dp bar
                            // horizontally.
                            linkTo(
                                start = parent.start,
                                end = parent.end,
                                startMargin = 0.dp,
                                endMargin = 0.dp,
                            )
                            // Vertical chain from the parent top: the title spans 25–53dp, the
                            // name 55–81dp, and the tag-line column 83–141dp.
                            top.linkTo(parent.top, 25.dp)
                        }.background(ShimmerBrush()),
            )

            Spacer(
                modifier =
                    Modifier
                        .width(195.dp)
                        .height(26.dp)
                        .constrainAs(refTalentName) {
                            // This leaves a 2dp gap under the title; the start and end links
                            // centre the bar like the title.
                            top.linkTo(refClientTitle.bottom, 2.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }.background(ShimmerBrush(), RoundedCornerShape(56.dp)),
            )

            // The column wraps its children, so it is 90dp wide and 18 + 4 + 36 = 58dp tall.
            Column(
                modifier =
                    Modifier
                        .constrainAs(refTalentTagLine) {
                            top.linkTo(refTalentName.bottom, 2.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
            ) {
                Spacer(
                    Modifier
                        .width(50.dp)
                        .height(18.dp)
                        .background(ShimmerBrush())
                )
                Spacer(Modifier.height(4.dp))
                Spacer(
                    Modifier
                        .width(90.dp)
                        .height(36.dp)
                        .background(ShimmerBrush())
                )
            }

            // Padding comes before fillMaxWidth and background, so the drawn bar is inset 20dp at
            // the start and 28dp at the end.
            Spacer(
                modifier =
                    Modifier
                        .padding(start = 20.dp, end = 28.dp)
                        .fillMaxWidth()
                        .height(4.dp)
                        .constrainAs(refTalentPoint) {
                            // The bar is anchored 24dp below the barcode card reference, which was
                            // created outside this block, and centred between the tag-line
                            // column's edges.
                            top.linkTo(clBarcodeCard.bottom, 24.dp)
                            start.linkTo(refTalentTagLine.start)
                            end.linkTo(refTalentTagLine.end)
                        }.background(ShimmerBrush()),
            )
        }

        // SideEffect defers the callback until the composition is applied, so onHelpersChanged
        // does not run in the middle of composing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
