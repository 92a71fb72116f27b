package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.`ActivateCardActivity$View$6$1$1$invoke$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`

/**
 * ConstraintLayout의 콘텐츠 블록으로, 클릭 가능한 왼쪽 화살표 아이콘을 배치합니다.
 * @param contentTracker 콘텐츠가 다시 구성될 때마다 값이 할당되는 상태값입니다.
 * @param scope 콘텐츠가 배치될 ConstraintLayoutScope 객체입니다.
 * @param onHelpersChanged helper 구성에 변화가 생겼을 때 호출될 콜백입니다.
 * @param activity 아이콘 클릭 동작에 전달될 액티비티입니다.
 */
class SignUpRecordInfoHeaderHelpersContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val activity: SignUpRecordInfoActivity
) {
    @Composable
    operator fun invoke() {
        // This is written first, so every composition of this block touches the tracker state.
        contentTracker.value = Unit
        // The hash is captured before reset so the check after composition can tell whether this
        // pass changed the helper configuration.
        val helpersHash = scope.helpersHashCode
        scope.reset()

        // 콘텐츠 블록 전체를 하나의 그룹으로 묶습니다.
        currentComposer.startReplaceGroup(1626219797)
        // Refs are created after reset, so each composition starts from a fresh set.
        val (ref0, ref1) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = `ActivateCardActivity$View$6$1$1$invoke$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(
                8f,
                with(scope) {
                    Modifier.padding(start = 8.dp).constrainAs(
                        ref0,
                        remember {
                            `SignUpRecordInfoActivity$View$6$1$3$1$1`.INSTANCE as (ConstrainScope) -> Unit
                        }
                    )
                },
                currentComposer,
                -1055901917
            ).clickable(
                // 위 호출에서 시작된 그룹 안에서 클릭 콜백을 기억한 뒤 그룹을 닫습니다.
                onClick = currentComposer.cache(currentComposer.changedInstance(activity)) {
                    // The click lambda is cached and rebuilt only when a different activity
                    // instance arrives.
                    `SignUpRecordInfoActivity$View$6$1$3$2$1`(activity) as () -> Unit
                }.also { currentComposer.endReplaceGroup() }
            )
        )
        // This closes the outer group opened before createRefs; the inner group was closed after
        // the click callback.
        currentComposer.endReplaceGroup()
        if (scope.helpersHashCode != helpersHash) {
            // SideEffect defers the callback until composition is applied, and it runs only when
            // the helper hash changed.
            SideEffect(
                onHelpersChanged
            )
        }
    }
}
