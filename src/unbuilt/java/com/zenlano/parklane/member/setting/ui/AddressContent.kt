package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * 주소 섹션을 구성하는 클래스입니다.
 *
 * 주소 화면을 구성하는데 사용되는 데이터와 ConstraintLayout의 Ref를 전달받아
 * 화면을 그려내는 역할을 합니다. 주소 화면에는 주소 제목 문구와 사용자가 지정한 주소,
 * 그리고 오른쪽 화살표 아이콘이 포함됩니다.
 *
 * 마지막으로 SideEffect를 통해 레이아웃 설정을 저장하거나 Channel로 전송합니다.
 *
 * @param scope 각각의 Ref를 레이아웃에 적용하기 위해 필요한 [ConstraintLayoutScope].
 * @param channel Set 동기화를 위해 값을 보낼 Channel.
 * @param start 처음 만들어진 레이아웃 설정을 저장할 상태.
 * @param end 처음 만들어진 레이아웃 설정을 함께 저장할 상태.
 * @param address 사용자가 등록한 주소입니다.
 */
class AddressContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val address: String,
) {
    @Composable
    operator fun invoke() {
        // The tracker holds Unit, so this write carries no data. It only marks that this content
        // was composed.
        contentTracker.value = Unit
        // The source is only set when it is still Unknown, so any value already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        val constraintLayoutScope = scope
        // Reset comes before createRefs so refs and constraints from the previous composition do
        // not pile up.
        constraintLayoutScope.reset()
        // The refs come back in order: title, value, arrow.
        val (titleRef, valueRef, arrowRef) = constraintLayoutScope.createRefs()
        val stringResource =
            androidx.compose.ui.res.stringResource(id = R.string.address_not_required)
        val h9 = Extension.h9(com.zenlano.parklane.base.style.notoSans)
        val colorResource = androidx.compose.ui.res.colorResource(id = R.color.neutral)
        val companion = Modifier.Companion
        var modifier = with(constraintLayoutScope) { companion.constrainAs(titleRef, ConstrainAddressTitle) }
        Text(
            text = stringResource,
            modifier = modifier,
            color = colorResource,
            style = h9
        )
        val h92 = Extension.h9(com.zenlano.parklane.base.style.NotoSansLight)
        val colorResource1 = androidx.compose.ui.res.colorResource(id = R.color.neutral)
        // The value constraints depend on arrowRef and are rebuilt only when that ref changes.
        val valueConstraints = remember(arrowRef) { ConstrainAddressValue(arrowRef) }
        modifier = with(constraintLayoutScope) { companion.constrainAs(valueRef, valueConstraints) }
        // The address is shown as given. An empty or blank address has no fallback text here.
        Text(
            text = address,
            modifier = modifier,
            color = colorResource1,
            style = h92
        )
        val painterResource =
            androidx.compose.ui.res.painterResource(id = R.drawable.icon_24_arrow_right_grey)
        modifier = with(constraintLayoutScope) { companion.constrainAs(arrowRef, ConstrainArrowIcon) }
        Image(
            painter = painterResource,
            contentDescription = null,
            modifier = modifier
        )
        // Only the scope and channel are keys. A new start or end state passed later is not picked
        // up by the remembered sync.
        val lastTransform = remember(constraintLayoutScope, channel) {
            AddressSetSync(
                scope = constraintLayoutScope,
                start = start,
                end = end,
                channel = channel
            )
        }
        // SideEffect runs after each successful composition, so the snapshot includes every
        // constrainAs call above.
        SideEffect(lastTransform)
    }
}
