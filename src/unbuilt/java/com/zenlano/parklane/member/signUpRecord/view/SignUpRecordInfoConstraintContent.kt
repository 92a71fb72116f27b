/*
 * Builds the sign-up record info screen inside a ConstraintLayoutScope supplied by the caller: a
 * full-bleed background, a toolbar picked from an intent extra, and a scrolling body of activity
 * details read from the host activity's intent. The MutableState fields are shared with the host.
 * writeOffCode decides whether the copy, clear and order controls appear. showActivityInfo is
 * raised by the description's check button and lowered by the clear button. contentTracker and
 * compositionSource are written at the start of every composition. The camera bubble fires the
 * image picker launcher, and the order button hands an intent back as the activity's OK result and
 * then finishes. After each composition, a remembered ConstraintSideEffect receives the scope, the
 * start and end constraint-set states and the channel.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Content of the record info screen, composed inside the given ConstraintLayoutScope. Constraints
 * are rebuilt on every composition and handed to ConstraintSideEffect together with the start/end
 * constraint-set states and the channel.
 */
internal class SignUpRecordInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val activity: SignUpRecordInfoActivity,
    private val info: SignUpRecordInfo,
    private val focusManager: FocusManager,
    private val scanCode: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val writeOffCode: MutableState<String>,
    private val showActivityInfo: MutableState<Boolean>

) {

    /**
     * As an operator, an instance is called like a composable function, e.g. content(). The order
     * inside matters: mark the tracker and the source, reset the scope, build the children and
     * their constraints, then register the side effect that consumes them.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates any measurement that read it, as ConstraintMeasurePolicy
        // does, so each recomposition of this content also triggers a remeasure.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content. A source already set to something else is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The supplied scope becomes the receiver, so reset, createRefs, constrainAs and parent
        // act on that outer layout. Inside a nested ConstraintLayout lambda, that layout's own
        // scope is the nearer receiver and takes over.
        with(scope) {
            // Must run before createRefs so references and constraints from the previous
            // composition don't pile up. After reset the same refs are handed out again.
            reset()
            // Three refs are destructured through component1 to component3 of the returned
            // references: background, toolbar area and scrolling body.
            val (bgRef, topRef, bottomRef) = createRefs()
            // The background is drawn first, so the toolbar and body lay over it. Crop scales the
            // image to cover the whole constrained area.
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    ref = bgRef,
                    constrainBlock = remember {
                        {
                            // This remember has no key, so one block instance is kept across
                            // recompositions. That is enough here because the block reads only
                            // parent, which never changes.
                            top.linkTo(parent.top)
                            // Inside the constrain block, start and end are the ConstrainScope
                            // anchors of the receiver. They shadow this class's start and end
                            // constraint-set states, which the block never touches.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            // Linking all four edges and filling to constraints stretches the
                            // background to the parent's full size.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                    }
                ),
                contentScale = ContentScale.Crop,
                alpha = 1.0f,
                colorFilter = null
            )

            // The top padding equal to the status bar height keeps the toolbar from drawing under
            // the status bar while the background still reaches the top edge.
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight)
                    .constrainAs(
                        ref = topRef,
                        constrainBlock = remember {
                            {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // There is no bottom link, so this area's height wraps the
                                // toolbar. The body is then anchored to its bottom.
                                width = Dimension.fillToConstraints
                            }
                        }
                    )
            ) {
                // A missing flow extra reads as -1 and gets the transparent toolbar. Only the
                // member-flow value shows the titled toolbar.
                when(activity.intent.getIntExtra(Extension.KEY_MEMBER_SIGN_UP_RECORD_FLOW,-1)){
                    // The member flow gets a titled toolbar whose right button is both disabled
                    // and hidden. Its back button calls goBackToActivityCaller on the activity.
                    Extension.VALUE_SIGN_UP_RECORD_MEMBER_FLOW ->{
                        /* toolbar */
                        ToolbarWithLeftButton(
                            modifier = Modifier,
                            title = activity.getString(R.string.activity_sign_up_record_info_activity_toolbar_text),
                            rightButtonText = Extension.emptyString,
                            rightButtonEnabled = false,
                            rightButtonVisible = false,
                            leftButtonClick = activity::goBackToActivityCaller,
                            rightButtonClick = {}
                        )
                    }else ->{
                        // Every other flow value gets a transparent toolbar with only the back
                        // action and 20dp padding.
                        TransparentToolbarWithLeftButton(
                            modifier = Modifier,
                            leftButtonClickListener = activity::goBackToActivityCaller,
                            defaultPadding = 20.dp,
                            rightButtonEnabled =false,
                            rightButtonVisible = false
                        )
                    }
                }
            }

            /* content */
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(
                        ref = bottomRef,
                        constrainBlock = remember(topRef) {
                            {
                                // The body's top follows the toolbar area's bottom. The block is
                                // remembered with topRef as its key because it captures that ref,
                                // so a different ref instance yields a fresh block.
                                top.linkTo(reference = topRef.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                                // Filling to constraints sets the body's height to the space
                                // between the toolbar area and the parent's bottom. verticalScroll
                                // is applied after constrainAs, so the body scrolls within that
                                // space.
                                height = Dimension.fillToConstraints
                            }
                        }
                    )
                    .verticalScroll(state = rememberScrollState())
            ) {
                // The heading reuses the toolbar title string, centered at 24sp across the full
                // width.
                InfoTitle(
                    text = activity.getString(R.string.activity_sign_up_record_info_activity_toolbar_text),
                    fontSize = 24,
                    isBold = true,
                    isCenterAlign = true,
                    isWrapContent = false,
                    fillMaxWidth = true,
                    color = Color.Black
                )

                // Section title for the activity details that follow it.
                InfoTitle(
                    text = activity.getString(R.string.activity_sign_up_record_info_activity_spin_wheel_info_title_text),
                    fontSize = 17,
                    isBold = true,
                    isCenterAlign = false,
                    isWrapContent = true,
                    fillMaxWidth = false,
                    color = Color.Black
                )

                // A missing activity name shows as empty text.
                InfoText(
                    text = activity.intent.getStringExtra(Extension.KEY_ACTIVITY_NAME) ?: "",
                    fontSize = 16,
                    isBold = false,
                    isCenterAlign = false,
                    isWrapContent = true,
                    fillMaxWidth =false,
                    maxLines = 1,
                    color = Color.Black
                )

                // Built as "<date> <start> - <end>", e.g. "D 10:00 - 12:00". A missing start or
                // end time leaves that side blank, giving "D  - 12:00".
                InfoText(
                    text = "${activity.intent.getStringExtra(Extension.KEY_ACTIVITY_DATE) ?: ""} ${activity.intent.getStringExtra(
                        Extension.KEY_ACTIVITY_START_TIME) ?: ""} - ${activity.intent.getStringExtra(Extension.KEY_ACTIVITY_END_TIME) ?: ""}",
                    fontSize = 14,
                    isBold = false,
                    isCenterAlign = false,
                    isWrapContent = true,
                    fillMaxWidth =false,
                    maxLines = 1,
                    color = Color.Black
                )

                // If the description extra is missing, an empty string is passed along with the
                // no_description text for the description composable to use.
                InfoDescription(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    description = activity.intent.getStringExtra(Extension.KEY_ACTIVITY_DESCRIPTION) ?: "",
                    unavailableText = activity.getString(R.string.no_description),
                    onCheckButtonClickListener = remember(showActivityInfo.value){
                        {
                            // The click lambda is remembered with the current flag value as its
                            // key, so it is rebuilt whenever showActivityInfo changes. Setting the
                            // flag is the only action of this button. The clear button below
                            // resets it to false.
                            showActivityInfo.value = true
                        }
                    }
                )

                // IntrinsicSize.Max sizes the bubble to its widest content rather than to the full
                // row.
                SmallRectangleBuble(
                    modifier = Modifier
                        .padding(top=12.dp)
                        .width(IntrinsicSize.Max),
                    leftIcon = painterResource(id = R.drawable.ic_start),
                    text = activity.getString(R.string.activity_sign_up_record_info_activity_launch_camera_text),
                    rightIcon = null,
                    isWrapContent = false,
                    rippleEnabled = false,
                    enabled = true,
                    color = ColorTable.primary,
                    focusable = true,
                    margin = 0.dp,
                    onClickListener = {
                        focusManager.clearFocus()
                        scanCode.launch(input = PickVisualMediaRequest.Builder().setMediaType(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly).build())
                    }
                )

                // The copy, clear and order controls only appear once a write-off code is present.
                // An empty code shows a single button with no click handler.
                when(writeOffCode.value.isNullOrEmpty()){
                    // writeOffCode holds a non-null String, so isNullOrEmpty only tests for
                    // emptiness here. Any change to the state recomposes this when and can swap
                    // the branches.
                    false ->{
                        // Looked up on every composition of this branch and captured by the copy
                        // button's click lambda.
                        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        /* init view */
                        val helperConstraintRef = createRef()

                        // createRef here is resolved on the inner body ConstraintLayout's scope,
                        // since that is the nearest receiver. So this Column's parent is the
                        // scrolling body, not the outer layout.
                        Column(modifier = Modifier
                            .width(width = IntrinsicSize.Max)
                            .padding(top = 12.dp, bottom = 6.dp)
                            .constrainAs(
                                ref = helperConstraintRef,
                                constrainBlock = remember {
                                    {
                                        // Pins the Column to the top of the body and stretches it
                                        // between the body's start and end.
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        width = Dimension.fillToConstraints
                                    }
                                }
                            )) {
                            // Both buttons have weight 1, so the row's width is split evenly
                            // between copy and clear.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // writeOffCode.value is read when the button is clicked, not when
                                // it is composed, so the code copied is the latest one. The
                                // ClipData label is empty. The toast uses the clicked view's
                                // context.
                                NoColorLargeButton(
                                    modifier = Modifier
                                        .weight(weight = 1.0f),
                                    text = activity.getString(R.string.activity_sign_up_record_info_activity_copy_code_text),
                                    leftIcon = R.drawable.ic_copy,
                                    rightIcon = null,
                                    enabled = true,
                                    margin = 10.dp,
                                    onClickListener = { view ->
                                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", writeOffCode.value))
                                        Toast.makeText(view.context, activity.getString(R.string.activity_sign_up_record_info_activity_clipboard_text), Toast.LENGTH_SHORT).show()
                                    }
                                )

                                // Clears the two shared states together. The code and the info
                                // flag are reset in one click, and each write recomposes the
                                // readers of that state.
                                NoColorLargeButton(
                                    modifier = Modifier
                                        .weight(weight = 1.0f),
                                    text = activity.getString(R.string.activity_sign_up_record_info_activity_clear_info_text),
                                    leftIcon = R.drawable.ic_close_red,
                                    rightIcon = null,
                                    enabled = true,
                                    margin = 10.dp,
                                    onClickListener = {
                                        writeOffCode.value = Extension.emptyString
                                        showActivityInfo.value = false
                                    }
                                )
                            }

                            // maxLines is Int.MAX_VALUE, so a long code wraps over as many lines
                            // as it needs and is never cut off.
                            InfoText(
                                text = writeOffCode.value,
                                fontSize = 16,
                                isBold = false,
                                isCenterAlign = true,
                                isWrapContent = true,
                                fillMaxWidth =true,
                                maxLines = Int.MAX_VALUE,
                                color = Color.Black
                            )
                        }

                        // The intent is built through the activity's getIntent helper, with
                        // SpinWheelMakeOrderActivity passed as startClass. It then carries the
                        // current code and the ambient flag as extras.
                        MediumRectangleButton(text = activity.getString(R.string.activity_sign_up_record_info_activity_go_to_make_order_text),
                            modifier = Modifier
                                .padding(top = 12.dp),
                            leftIcon = null,
                            rightIcon = R.drawable.ic_go,
                            enabled = true,
                            onClickListener = {
                                activity.getIntent(
                                    startClass = SpinWheelMakeOrderActivity::class.java
                                ).apply {
                                    // The ambient flag defaults to false when the caller didn't
                                    // supply it.
                                    putExtra(Extension.KEY_SPIN_WHEEL_WRITE_OFF_CODE, writeOffCode.value)
                                    putExtra(Extension.KEY_SPIN_WHEEL_ACTIVITY_IS_AMBIENT, activity.intent.getBooleanExtra(Extension.KEY_ACTIVITY_IS_AMBIENT,false))
                                }.also {
                                    // The built intent is not started here. It is returned to the
                                    // caller as an OK result, and this activity then finishes.
                                    activity.setResult(Activity.RESULT_OK, it)
                                }.run {
                                    // finish runs after setResult so the caller receives the OK
                                    // result together with the built intent. If the order were
                                    // swapped, the result set afterwards could miss the finishing
                                    // activity.
                                    activity.finish()
                                }
                            }
                        )
                    }
                    // This is the empty-code branch. A single make-order button with default
                    // options stands in for the copy, clear and order controls.
                    true ->{
                        /* init view */
                        MediumRectangleButton(text = activity.getString(R.string.activity_sign_up_record_info_activity_make_order_text), modifier = Modifier.padding(top = 12.dp))
                    }
                }

                // Takes up whatever space is left below the last item in the scrolling column.
                Spacer(modifier = Modifier.fillMaxSize())
            }
        }

        // SideEffect runs after every successful composition. Remembering on scope and channel
        // reuses one ConstraintSideEffect instance while both stay the same.
        SideEffect(effect = remember(scope, channel) {
            // Only scope and channel are keys. The start and end states captured when the effect
            // was first created stay in use for as long as those two keys don't change.
            ConstraintSideEffect(scope = scope, start = start, end = end, channel = channel)
        })
    }
}
