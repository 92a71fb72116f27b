/*
 * Renders the point-history header as a lazy-list item. While pointInfo is null it draws a shimmer
 * placeholder; otherwise it lays out the point card and an info icon inside a ConstraintLayout.
 * Once the card is shown, it reads the shared firstVisibleItemIndex and clears showFixTabLayout at
 * index 0. TabRowItemContent sets that same flag back to true past index 0, so the two items
 * together drive one flag. The three actions pass through to the card and icon unchanged.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.painterResource

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.ui.ShimmerBrush

/**
 * firstVisibleItemIndex is only read and showFixTabLayout only written here; both are state shared
 * with the tab row item.
 */
class PointHistoryItemContent(
    val pointInfo : PointInfo?,
    val firstVisibleItemIndex: State<Int>,
    val showFixTabLayout: MutableState<Boolean>,
    val transferAction: () -> Unit,
    val exchangeAction: () -> Unit,
    val infoClickAction: () -> Unit
){
    @Composable
    operator fun LazyItemScope.invoke() {
        // A null pointInfo means there is nothing to show yet, so this branch draws the
        // placeholder and leaves showFixTabLayout untouched.
        if(pointInfo == null) {
            // Padding comes before background, so the white tint is inset 20dp from each side, and
            // the second padding insets the content a further 20dp.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.white_60)).padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier
                        .width(136.dp)
                        .height(44.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Spacer(
                    modifier = Modifier
                        .width(70.dp)
                        .height(20.dp)
                        .background(
                            brush = ShimmerBrush()
                        )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // A 40dp radius on a 24dp-high bar is more than half its height, so the bar's ends
                // come out fully rounded.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(
                            brush = ShimmerBrush(),
                            shape = RoundedCornerShape(40.dp)
                        )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The two weighted blocks split whatever width the 16dp gaps and 1dp divider leave
                // over equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier.weight(1f).height(24.dp).background(brush = ShimmerBrush())
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // The 34dp divider is taller than the 24dp blocks, so CenterVertically centres
                    // the blocks on it and the divider sets the row height.
                    Spacer(
                        modifier = Modifier.width(1.dp).height(34.dp).background(colorResource(R.color.brand_brown_20))
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Spacer(
                        modifier = Modifier.weight(1f).height(24.dp).background(brush = ShimmerBrush())
                    )
                }
            }
        } else {
            //첫 항목이 보이면 고정 탭 레이아웃을 숨김
            if(firstVisibleItemIndex.value == 0) {
                // Reading firstVisibleItemIndex here subscribes this item to index changes, so it
                // recomposes and re-checks on scroll; this branch only ever sets false.
                showFixTabLayout.value = false
            }

            // ConstraintLayout provides the ConstraintLayoutScope that
            // PointHistoryConstraintContent needs for createRefs and constrainAs.
            ConstraintLayout {
                PointHistoryConstraintContent(pointInfo, transferAction, exchangeAction, infoClickAction)
            }
        }
    }

}

/**
 * The point card, with the info icon in its top-end corner.
 */
@Composable
fun ConstraintLayoutScope.PointHistoryConstraintContent(
    pointInfo: PointInfo,
    transferAction: () -> Unit,
    exchangeAction: () -> Unit,
    infoClickAction: () -> Unit
) {
    // One reference is for the card and one is for the icon that is positioned against it.
    val (clPointInfo, ivInfo) = createRefs()
    // The card fills the width inside 20dp side padding. Its transfer and exchange callbacks are
    // handed over wrapped, not as raw lambdas.
    PointInfo(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .constrainAs(clPointInfo, TopLinkedToParent),
        pointInfo = pointInfo,
        transferAction = TransferActionWrapper(transferAction),
        exchangeAction = ExchangeActionWrapper(exchangeAction)
    )
    // The icon's constraints are built from the card's reference. contentDescription is null, so
    // accessibility services get no label for this clickable icon.
    Image(
        painter = painterResource(R.drawable.icon_24_info),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(ivInfo, PointInfoRelatedConstraint(clPointInfo))
            .clickable(onClick = infoClickAction)
    )
}
