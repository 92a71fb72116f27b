/*
 * Draws a back arrow and a centred title as children of a ConstraintLayoutScope that the caller
 * supplies. The arrow runs `action` when tapped. Each composition writes `contentTracker`,
 * rebuilds the scope's references and compares the helpers hash with its value from before the
 * rebuild. When the hash has changed, it reports this through `onHelpersChanged` once composition
 * has been applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun FavoriteListArrowContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    action: () -> Unit,
) {
    with(scope) {
        // This write invalidates the measure policy, which reads `contentTracker`, so every
        // recomposition of this content is followed by a new measure pass.
        contentTracker.value = Unit
        // The hash is taken before `reset` so that it can be compared with the value after the new
        // constraints are declared.
        val helperHashCode = scope.helpersHashCode
        // Clearing the scope makes `createRefs` hand out fresh references on each recomposition
        // instead of adding to the old ones.
        scope.reset()
        val (arrowLeft, title) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(arrowLeft) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    centerVerticallyTo(title)
                }
                .padding(8.dp)
                .clickable(onClick = action),
        )
        Text(
            stringResource(R.string.favorite_list),
            style = Extension.h8(NotoSans),
            color = colorResource(id = R.color.neutral),
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Linking the title to both parent edges centres it horizontally.
                    end.linkTo(parent.end)
                },
        )
        // Helpers changed during this composition: let the layout rebuild its constraints
        if (helperHashCode != scope.helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback sees the
            // finished constraints.
            SideEffect(onHelpersChanged)
        }
    }
}
