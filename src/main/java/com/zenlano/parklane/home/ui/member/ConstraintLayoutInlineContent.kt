@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.home.enums.member.CustomerMemberCard
import kotlinx.coroutines.channels.Channel

/**
 * Composable content of the inline ConstraintLayout. Each call rebuilds the refs and constraints
 * for one member card and hands the resulting scope to the animation.
 */
internal class ConstraintLayoutInlineContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val memberCard: CustomerMemberCard,
) : @Composable () -> Unit {

    // 람다 본문 진입 시 (즉, 이 컴포저블이 화면에 렌더링 될 때)
    // 내부 상태를 새로운 Unit 값으로 갱신하여 상태 변경 알림을 보냅니다.
    @Composable
    override fun invoke(){
        // PART 1
        contentTracker.value = Unit

        // PART 2: 최초 cL 구성 시 현재 구성하고 있는 컴포저블의 source tag를 지정함
        // 만약 Scope의 소스를 아직 결정하지 못했다면, 지금 시점에 확실하게 'Content'로 확정 짓습니다.
        if (compositionSource.value === CompositionSource.Unknown) {
            // Only an Unknown source is overwritten, so a source already decided elsewhere is
            // kept.
            compositionSource.value = CompositionSource.Content
        }

        // PART 3: constraint set 리셋
        scope.reset()

        // Refs are created after reset, so each pass starts from an empty set of references.
        with(scope) {
            // PART 4: ref
            val (parking, icon, barcode_bg) = createRefs()

            // PART 5: 이미지
            Image(
                painter = painterResource(memberCard.background),
                contentDescription = null,
                modifier = Modifier
                    .width(64.dp)
                    .constrainAs(parking) { height = Dimension.fillToConstraints }
                    .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
            )
            Image(
                painter = painterResource(id = R.drawable.icon_36_barcode),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) { start.linkTo(parking.start) }
                    .background(colorResource(id = R.color.neutral_10))
            )
            Image(
                painter = painterResource(memberCard.deco),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(barcode_bg) {
                        // The decoration stays centred on the background image while spanning the
                        // parent's full width.
                        centerTo(parking)
                        width = Dimension.matchParent
                    },
                contentScale = ContentScale.Crop
            )
        }

        // PART 6: 구성이 끝난 뒤 새 제약을 애니메이션 쪽으로 전달함 (최초에는 시작/끝 모두 지정)
        SideEffect {
            // SideEffect runs only after a composition is applied. On the first pass both ends get
            // the same scope, so there is nothing to animate; later scopes go through the channel.
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = scope
            } else {
                // trySend never suspends; its result is not checked here.
                channel.trySend(scope)
            }
        }
    }
}
