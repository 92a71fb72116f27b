/*
 * Builds the contact-us screen in a ConstraintLayout scope: a shadow image and a header with back
 * icon and centered title, both pinned to the top, then ContactUsPageContent4 without overscroll
 * and an optional phone-call dialog driven by two remembered states. After every composition a
 * SideEffect snapshots the scope through ContactUsPageConstraintSetAction, which seeds start and
 * end first and sends later snapshots to channel2.
 */
package com.zenlano.parklane.member.contactUs.ui

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.PhoneCallDialog
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Invoked as composable content; start, end and channel2 are passed on to
 * ContactUsPageConstraintSetAction, and backAction is called here only from the back icon's click.
 */
internal class ContactUsPageConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel2: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit,
    private val placeList: ArrayList<Place>
): @Composable Function0<Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before createRefs so each recomposition builds its references from a cleared scope
        // instead of adding to the previous pass.
        scope.reset()
        // Three refs: top goes to the shadow image and img to the header layout, and tv_title and
        // img are later passed to ContactUsPageContent4.
        val (img, tv_title, top) = scope.createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = top,
                        constrainBlock = ContactUsPageStartEndTopConstraint
                    )
            },
            contentScale = ContentScale.Crop
        )
        // Pinned to the same parent top as the shadow image; the status-bar padding keeps the back
        // icon and title below the status bar.
        ConstraintLayout(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.transparent))
                    .constrainAs(
                        ref = img,
                        constrainBlock = ContactUsPageTopStartEndConstraint
                    )
                    .padding(top = Extension.statusBarHeight)
            }
        ) {
            val (title, tv_back) = createRefs()

            // The 8dp padding adds to the 8dp start margin from ContactUsPageTitleStartConstraint,
            // so the icon sits 16dp from the header's start.
            Image(
                painter = painterResource(id = R.drawable.ic_left_white),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .constrainAs(
                        ref = tv_back,
                        constrainBlock = ContactUsPageTitleStartConstraint(title)
                    )
                    .clickable {
                        // A new wrapper is built on each click and invoked at once, so each tap
                        // calls backAction once.
                        ContactUsPageBackAction(backAction)()
                    }
            )
            Text(
                text = stringResource(id = R.string.contact_us),
                fontSize = 16.sp,
                lineHeight = 19.2.sp,
                fontWeight = FontWeight.W600,
                color = colorResource(id = R.color.primary_text_color),
                modifier = Modifier.constrainAs(
                    ref = title,
                    constrainBlock = ContactUsPageTopCenterConstraint
                )
            )
        }

        // Both states start closed and empty and are passed as MutableState, so
        // ContactUsPageContent4 can set a number and open the dialog.
        val isShowCallDialog = remember{ mutableStateOf(false)}
        val callPhoneNumber = remember{ mutableStateOf("")}
        val listState = rememberLazyListState()

        val context = LocalContext.current
        // Providing null removes the overscroll effect inside ContactUsPageContent4; this API is
        // why the method opts in to ExperimentalFoundationApi.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            ContactUsPageContent4(
                scope = scope,
                tv_call = tv_title,
                tv_back = img,
                listState = listState,
                placeList = placeList,
                callPhoneNumber = callPhoneNumber,
                isShowCallDialog = isShowCallDialog
            )
        }

        if(isShowCallDialog.value) {
            PhoneCallDialog(
                phoneNumber = callPhoneNumber.value,
                dismiss = {
                    isShowCallDialog.value = false
                },
                call = {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${callPhoneNumber.value}"))
                    context.startActivity(intent)
                    isShowCallDialog.value = false
                }
            )
        }

        // SideEffect runs after each successful composition, so the snapshot reflects this pass;
        // the first pass fills start and end, and later passes send to channel2.
        SideEffect(
            effect = ContactUsPageConstraintSetAction(
                scope = scope,
                start = start,
                end = end,
                channel = channel2
            )
        )
    }
}
