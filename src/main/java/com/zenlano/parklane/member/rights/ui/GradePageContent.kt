package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * The level card (background, grade name and requirement), then the reward row when showReward
 * is true, then the remark.
 */
@Composable
fun ConstraintLayoutScope.LevelCardContent(showReward: Boolean, selectedGrade: CustomerGrade, levelCardBackground: Int) {
    val (levelCardRef, giftIconRef, rewardRef, legendRef) = createRefs()
    // Nested constraint layout holding the level card
    ConstraintLayout(modifier = Modifier.wrapContentHeight().fillMaxWidth().constrainAs(levelCardRef, TopToParentConstraints)) {
        // The card's own content, built on this layout's scope: the library has already reset it and
        // marks its helpers changed itself, so the tracker is a local one and the callback does nothing.
        GradeCardContent(remember { mutableStateOf(Unit) }, this, {}, levelCardBackground, selectedGrade)
    }
    // The gift icon and reward exist only while showReward is true, but rewardRef is still created
    // above either way.
    if (showReward) {
        Image(
            painter = painterResource(id = R.drawable.icon_24_gift),
            contentDescription = null,
            modifier = Modifier.constrainAs(giftIconRef, remember(levelCardRef) { BelowClGradeLevelConstraints(levelCardRef) })
                .background(color = colorResource(id = R.color.neutral_10), shape = RoundedCornerShape(24.dp))
                .padding(all = 6.dp)
        )
        // Keyed on selectedGrade, so picking another grade gives a new update block and the reward
        // view is updated again.
        AndroidView(
            factory = WebViewFactory,
            modifier = Modifier.fillMaxWidth().constrainAs(rewardRef, remember(giftIconRef) { RewardIconConstraints(giftIconRef) }),
            update = remember(selectedGrade) { RewardRemarkWebViewInit(selectedGrade) }
        )
    }
    // showReward is a key because the legend is anchored differently depending on whether the
    // reward is shown; flipping it rebuilds these constraints.
    AndroidView(
        factory = WebViewFactory,
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
            .constrainAs(legendRef, remember(showReward, rewardRef, levelCardRef) { RewardWebViewConstraints(showReward, rewardRef, levelCardRef) }),
        update = remember(selectedGrade) { RemarkWebViewInit(selectedGrade) }
    )
}

/**
 * Stacks the notice, the grade note and the caller-supplied spacer sp from the top of the parent.
 */
@Composable
fun ConstraintLayoutScope.NoteContent(selectedGrade: CustomerGrade, sp: ConstrainedLayoutReference) {
    val (notice, note) = createRefs()
    Text(
        text = stringResource(R.string.notice),
        modifier = Modifier.constrainAs(notice, ParentTopStartConstraints),
        color = colorResource(R.color.neutral_80),
        style = Extension.h9(NotoSans)
    )
    // note always sits directly under notice.
    Text(
        text = selectedGrade.note ?: "",
        modifier = Modifier.fillMaxWidth().constrainAs(note) { top.linkTo(notice.bottom) },
        color = colorResource(R.color.neutral_60),
        textAlign = TextAlign.Start,
        style = Extension.h9(NotoSansLight)
    )
    // The 24dp spacer hangs below note; its reference comes from the caller rather than from
    // createRefs.
    Spacer(modifier = Modifier.height(24.dp).constrainAs(sp) { top.linkTo(note.bottom) })
}
