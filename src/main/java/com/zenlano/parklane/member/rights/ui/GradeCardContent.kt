/*
 * Draws a grade card into a ConstraintLayoutScope supplied by the caller. A cropped background
 * image fills the parent. Over it sits a packed vertical chain of a spacer, the grade title, the
 * requirement text and a second spacer. Each call writes the tracker state, resets the scope and
 * rebuilds every reference and the chain. It then compares the scope's helpers hash with the value
 * read before the rebuild, and schedules onHelpersChanged when the two differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

@Composable
fun GradeCardContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    levelCardBackground: Int,
    selectedGrade: CustomerGrade
) {
    // Assigning Unit on every call lets the caller observe that this content composed again; the
    // value itself carries no data.
    contentTracker.value = Unit
    // Read before reset so that the helpers rebuilt below can be compared against those from the
    // previous pass.
    val helpersHashCode = scope.helpersHashCode
    // Resetting first means the refs and the chain are created fresh on every pass.
    scope.reset()
    with(scope) {
        val (imageRef, topSpacerRef, titleRef, requirementRef, bottomSpacerRef) = scope.createRefs()
        // Packed style keeps the four items together and centred vertically, and the 20.dp spacers
        // pad the text above and below.
        scope.createVerticalChain(topSpacerRef, titleRef, requirementRef, bottomSpacerRef, chainStyle = ChainStyle.Packed)
        Image(
            painter = painterResource(levelCardBackground),
            contentDescription = null,
            modifier =  Modifier.fillMaxSize().constrainAs(imageRef) {
                // Linking all four sides to the parent lets the image span the whole card; the
                // clip rounds only its top corners.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.clip(RoundedCornerShape(topStart = 8.dp,topEnd = 8.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(20.dp).constrainAs(topSpacerRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        })
        Text(
            text = stringResource(R.string.member_grade, selectedGrade.gradeName),
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(titleRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = colorResource(R.color.white),
            textAlign = TextAlign.Start,
            style = Extension.h7(NotoSansMedium)

        )

        Text(
            text = selectedGrade.requirement,
            modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(requirementRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = colorResource(R.color.white),
            textAlign = TextAlign.Start,
            style = Extension.h9(NotoSansLight)
        )
        Spacer(modifier = Modifier.height(20.dp).constrainAs(bottomSpacerRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        })
    }
    // Notify the layout when helpers (chains) changed during this composition
    if(scope.helpersHashCode != helpersHashCode){
        // SideEffect defers the callback until this composition is applied, so the caller is not
        // notified mid-composition.
        SideEffect(onHelpersChanged)
    }
}
