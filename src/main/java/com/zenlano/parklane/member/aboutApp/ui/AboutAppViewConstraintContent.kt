@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.aboutApp.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class AboutAppViewConstraintContent (
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val backAction: () -> Unit,
    val appVersion: String?,
    val deviceNum: String?,
    val osVersion: String?
) {
    @Composable
    operator fun invoke() {
        // Signals the enclosing layout that its content was recomposed
        contentTracker.value = Unit
        // Sets content as the composition source only while it is still unknown, so a source
        // already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints and references left from the previous composition, so that
        // createRefs and the constrainAs blocks below rebuild the set from scratch rather than
        // adding to it.
        scope.reset()
        val (header, body) = scope.createRefs()
        ConstraintLayout(
            with(scope) {
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.transparent))
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = Extension.statusBarHeight)
            }
        ) {
            // This reference belongs to the inner ConstraintLayout's own scope, not to scope, so
            // the back button is placed against the header rather than the whole screen.
            val back = createRef()
            IconButton(
                onClick = backAction,
                modifier = Modifier.constrainAs(back, ConstrainTopAndStart)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
        Column(
            with(scope) {
                Modifier.constrainAs(body) {
                    top.linkTo(header.bottom)
                }
            }
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(id = R.string.copy_rights),
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(id = R.string.app_version),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = if (appVersion.isNullOrEmpty()) "4.0.28" else appVersion,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(id = R.string.device_num),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = if (deviceNum.isNullOrEmpty()) Build.MODEL + "(" + Build.MANUFACTURER + ", " + Build.DEVICE + ")" else deviceNum,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(id = R.string.os_version),
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans)
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = if (osVersion.isNullOrEmpty()) Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")" else osVersion,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSans)
            )
        }
        SideEffect {
            // Clones the container object so the published set is not changed by the next reset
            // and rebuild of scope.
            val state = RawConstraintSet(scope.containerObject.clone())
            // On the first pass, or whenever either side is null, start and end both get this same
            // set; afterwards each new set goes to the channel instead.
            if (start.value == null || end.value == null) {
                start.value = state
                end.value = start.value
            } else {
                // trySend never suspends; a set the channel cannot take at this moment is dropped
                // and the result ignored.
                channel.trySend(state)
            }
        }
    }

}
