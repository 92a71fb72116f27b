/*
 * Composes a top bar inside a constraint layout: a place chooser pill pinned to the parent's top
 * and, only for logged-in users, a row of notification, member card and scan icons. Each run
 * writes contentTracker, rebuilds the scope's references and compares the helper hash from before
 * and after, so a measure policy reading the same state and the onHelpersChanged callback can
 * react. Taps go to the callbacks passed in the constructor.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

class HomePageKtViewLambda81InlinedConstraintLayout10(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val chooserAlpha: MutableFloatState,
    val onPlaceClickAction: (Offset) -> Unit,
/**
 * 用户是否登录
 */
    val isLogin: Boolean,
    val placeName: String,
    val gotoNotify: () -> Unit ,
    val showMemberCard: () -> Unit,
    val gotoScan: () -> Unit,
    val hasUnReadNotify: Boolean


):Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        val changed = p2
        // The body runs unless the low two bits of changed are exactly 0b10 and the composer
        // allows skipping; for example, changed = 2 with skipping true goes to skipToGroupEnd and
        // keeps the previous output.
        if ((changed and 0b0011) != 0b0010 || !composer
                .skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Written on every run of the content, so code that reads contentTracker, such as a
            // measure policy, sees that the content recomposed.
            contentTracker.value = Unit
            // The hash is taken before reset so it can be compared with the hash after the new
            // constraints are declared, at the end of this body.
            val cachedHash = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(-376819062)
            val createdConstraintLayoutScope = scope
            // Two references: statusBar for the place chooser and navigation for the icon row;
            // both are linked only to the parent's top.
            var tmpCompositionGroup = createdConstraintLayoutScope.createRefs()
            val statusBar =tmpCompositionGroup.component1()
            val navigation =tmpCompositionGroup.component2()

            with(createdConstraintLayoutScope) {
                // Alpha reads chooserAlpha during composition, so a new value recomposes this row.
                // The outer padding lies outside the pill's background and border and the inner
                // padding inside them; the tap detector comes after the inner padding, so the
                // offset passed to onPlaceClickAction is relative to the area inside it.
                Row(modifier = Modifier
                    .alpha(chooserAlpha.value)
                    .padding(top = Extension.statusBarHeight + 8.dp + 4.dp, bottom = 4.dp)
                    .constrainAs(statusBar){
                        top. linkTo(parent.top) }
                    .background(colorResource(id = R.color.neutral_10), RoundedCornerShape(70.dp))
                    .border(1.dp,colorResource(id = R.color.neutral_20), RoundedCornerShape(70.dp))

                    .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .then(Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onPlaceClickAction(it) }) }),

                  verticalAlignment = Alignment.CenterVertically) {
                    Text(text = placeName, color = colorResource(id = R.color.neutral), fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                    Spacer(Modifier.width(2.dp))
                    Image(
                        painterResource(id = R.drawable.icon_24_arrow_down_grey),
                        contentDescription = null
                    )

                }

                // Opened before the login check and closed by the first endReplaceGroup below; the
                // group opened above closes second.
                composer.startReplaceGroup(-1397573440)
                if(isLogin){
                    // The outer top padding is 4dp less than the place row's, and the icons' own
                    // 8dp padding makes up for it: with a 24dp status bar, the icon content starts
                    // at 24 + 8 + 8 = 40dp, as does the pill's content at 24 + 12 + 4 = 40dp.
                    Row(modifier = Modifier
                        .padding(top = Extension.statusBarHeight + 8.dp)
                        .constrainAs(navigation){
                            top. linkTo(parent.top) },

                        verticalAlignment = Alignment.CenterVertically){

                        ConstraintLayout(modifier = Modifier
                            .then(Modifier.padding(8.dp))
                            .then(Modifier.pointerInput(Unit) { detectTapGestures(onTap =  { gotoNotify() })
                            }
                            )
                        ){
                            // Badge() without content is shown only while hasUnReadNotify is true,
                            // decorating the bell icon.
                            BadgedBox(badge = { if (hasUnReadNotify) Badge() }) {
                                Icon(
                                    painterResource(id = R.drawable.icon_24_bell_grey),
                                    contentDescription = null,)
                            }
                        }

                        // This 4dp spacer plus 8dp padding on each side puts 20dp between
                        // neighbouring icon graphics.
                        Spacer(Modifier.width(4.dp))

                        Image(
                            painterResource(id = R.drawable.icon_24_barcode),
                            contentDescription = null,
                            modifier = Modifier
                                .then(Modifier.padding(8.dp))
                                .then(Modifier.pointerInput(Unit) {
                                    detectTapGestures(onTap =  { showMemberCard()})})

                        )

                        Spacer(Modifier.width(4.dp))
                        Image(
                            painterResource(id = R.drawable.icon_24_scan),
                            contentDescription = null,

                            modifier = Modifier
                                .then(Modifier.padding(8.dp))
                                .then(Modifier.pointerInput(Unit) {
                                    detectTapGestures(onTap =  {  gotoScan()})})
                        )
                    }
                }
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            // A different hash means the helper declarations changed during this run;
            // onHelpersChanged then runs as a side effect after the composition is applied.
            if (scope.helpersHashCode != cachedHash) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
