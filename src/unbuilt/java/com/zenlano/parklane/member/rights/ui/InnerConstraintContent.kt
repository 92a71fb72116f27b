/*
 * Composes a membership grade card inside a ConstraintLayout scope: a cropped background image
 * with rounded top corners, and a packed vertical chain of a top spacer, the grade title, the
 * requirement text and a bottom spacer. Each composition writes the content tracker that the
 * measure policy reads, then rebuilds the scope's references. After composition it snapshots the
 * scope's constraints. It either stores them as the initial start and end sets or sends them
 * through the channel.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class InnerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val levelCardBackground: Int,
    private val selectedGrade: CustomerGrade
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker during composition pairs with its read in the measure policy, so
        // recomposed content can lead to a new measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already recorded stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clearing the scope first stops references and constraints from an earlier
            // composition from piling up before createRefs builds the five new ones.
            reset()
            val (refCard, refTitle, refRequirement, refBenefit1, refBenefit2) = createRefs()
            // A packed chain stacks the four chained items with no gaps between them, so the
            // block's height is their sum. For example, texts of 24 and 18 dp give 20 + 24 + 18 +
            // 20 = 82 dp.
            createVerticalChain(
                refTitle,
                refRequirement,
                refBenefit1,
                refBenefit2,
                chainStyle = ChainStyle.Packed
            )
            //카드 배경
            Image(
                painter = painterResource(levelCardBackground),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(refCard, constrainBlock = cardConstraints)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                contentScale = ContentScale.Crop
            )

            //카드 제목
            Spacer(modifier = Modifier
                .height(20.dp)
                .constrainAs(refTitle, constrainBlock = spacerTopConstraints)
            )
            // The grade name is formatted into the member_grade string; this text is bound to
            // refRequirement, the second link of the chain.
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(refRequirement, constrainBlock = titleConstraints),
                text = stringResource(R.string.member_grade, selectedGrade.gradeName),
                textAlign = TextAlign.Start,
                style = Extension.h7(notoSansMedium),
                color = colorResource(R.color.white)
            )

            // The grade's requirement is shown as given, in the lighter font, as the third link of
            // the chain.
            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(refBenefit1, constrainBlock = requirementConstraints),
                text = selectedGrade.requirement,
                textAlign = TextAlign.Start,
                style = Extension.h9(NotoSansLight),
                color = colorResource(R.color.white)
            )

            // 하단 여백
            Spacer(modifier = Modifier
                .height(20.dp)
                .constrainAs(refBenefit2, constrainBlock = spacerBottomConstraints)
            )

            // SideEffect runs the block after every successful composition; remember keyed on
            // scope and channel keeps the same lambda until either of them changes.
            SideEffect(
                remember(scope, channel) {
                    {
                        // Cloning the container object snapshots the constraints just built, so a
                        // later reset of the scope does not alter a set already stored or sent.
                        val cs = RawConstraintSet(scope.containerObject.clone())
                        // While either state is still null, both receive the same snapshot, so
                        // start and end begin equal.
                        if (start.value == null || end.value == null) {
                            start.value = cs
                            end.value = start.value
                        } else {
                            // trySend does not suspend and its result is ignored, so a snapshot
                            // the channel cannot accept is dropped.
                            channel.trySend(cs)
                        }
                    }
                }
            )
        }
    }
}
