/*
 * Runs an event sign-up screen in Compose. It loads a sign-up form for the activity id from the
 * launching intent, lets the user answer the form, then shows a bottom panel to pick a party size
 * and submit. Data flows from EventSignUpViewModel's flows and LiveData into View, which draws the
 * form, the party-size panel and a confirmation dialog, and into SetObserve, which reacts to
 * loading, error and result states. Remembered local state (isExpand, sessionInfo,
 * otherInformation, isShowSignUpArea, qtyPersonCount) links the steps: the form's confirm callback
 * fills sessionInfo and otherInformation and reveals the panel, and the panel's submit button
 * reads them. When the view model publishes a sign-up result, SetObserve opens
 * EventSignUpResultActivity and calls slideOutBottom(true) when it returns, passing an OK result
 * on to this activity's caller.
 */
package com.zenlano.parklane.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.event.viewModel.EventSignUpViewModel
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.util.Extension
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Builds its UI through BaseActivity's SetView and getViewModel hooks; a single Koin-provided
 * EventSignUpViewModel backs both the layout in View and the state handling in SetObserve.
 */
class EventSignUpActivity : BaseActivity() {
    val mViewModel by viewModel<EventSignUpViewModel>()

    /**
     * Read lazily from the launching intent on first access. If the extra is absent, the default 0
     * is used and passed unchanged to getSignUpFormInfo, signUpEvent and signUpSubmitForm.
     */
    val mActivityId: Int by lazy {
        intent.getIntExtra(ACTIVITY_ID, 0)
    }

    companion object {
        const val ACTIVITY_ID = "activityId"
        /**
         * Stores the activity id under ACTIVITY_ID, the same key mActivityId reads back, so
         * launching through this helper keeps the writer and the reader in step.
         */
        fun getIntent(context: Context, activityId: Int): Intent {
            return Intent(context, EventSignUpActivity::class.java).apply {
                putExtra(ACTIVITY_ID, activityId)
            }
        }
    }

    @Composable
    override fun SetView() {
        View()
        // Called from the composable body after View, so the form request is made during
        // composition; View draws the form only once signUpFormInfo holds a non-null value.
        mViewModel.getSignUpFormInfo(mActivityId)
    }

    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    @Composable
    private fun View() {
        val signUpFormInfo by mViewModel.signUpFormInfo.collectAsStateWithLifecycle()
        // Pixel height of the description as last laid out, written by its onGloballyPositioned
        // callback; it stays 0 until the first layout pass.
        var modifierHeight by remember { mutableStateOf(0f) }
        var isShowMore by remember { mutableStateOf(false) }
        // Until the description has been measured it wraps its content. After that its height is
        // capped at Extension.convertHeightWithRatio(40, 812F) in dp, the same value that sizes
        // the collapsed terms panel.
        val modifier =
            if (isShowMore) {
                Modifier
                    .heightIn(
                        max = Extension.convertHeightWithRatio(40, 812F).dp
                    )
            } else Modifier.wrapContentHeight()
        val bottomSheetState by mViewModel.hideSignUpArea.collectAsStateWithLifecycle()
        // Collapse the description once its measured height is known
        LaunchedEffect(key1 = modifierHeight) {
            // Any positive height turns the cap on, and a later re-measure to another positive
            // height keeps it on; only a measured height of 0 would turn it off.
            isShowMore = modifierHeight > 0f
        }
        // True while the form is expanded. A tap on the backdrop or the close icon collapses it
        // first instead of dismissing the screen, and the terms panel stays hidden while it is
        // true.
        var isExpand by remember { mutableStateOf(false) }
        // Null until the form's confirm callback copies in the loaded form's sessionInfo; the
        // panel, the place counts and the submit call all read it.
        var sessionInfo by remember { mutableStateOf<SessionInfo?>(null) }
        // Extra answers passed out of the form's confirm callback and forwarded unchanged as
        // signAnswerInfo on submit.
        var otherInformation by remember { mutableStateOf<String?>(null) }
        // Set only by the form's confirm callback; together with a non-null sessionInfo it gates
        // the whole party-size panel.
        var isShowSignUpArea by remember { mutableStateOf(false) }
        // Party size starts at 1. Minus never takes it below 1, plus never raises it above
        // availableNumber, and submit refuses any value above availableNumber.
        var qtyPersonCount by remember { mutableIntStateOf(1) }
        val showConfirmationDialog by mViewModel.showSignUpConfirm.collectAsStateWithLifecycle()
        // Upper bound for the party size: the smaller of the session's and the customer's
        // remaining places, with a missing value counted as 0. For example, session 5 and customer
        // 2 give 2, and no sessionInfo gives 0.
        val availableNumber = min(sessionInfo?.sessionRemainingPeopleCount ?: 0,
            (sessionInfo?.customerRemainingPeopleCount ?: 0))
        val enableMinusButton = qtyPersonCount > 1
        // Plus is allowed only while one more person still fits. With availableNumber 2, a count
        // of 1 enables it (2 <= 2) and a count of 2 disables it (3 > 2).
        val enablePlusButton = qtyPersonCount + 1 <= availableNumber
        // The first icon of each pair is shown while its button is enabled and the second while it
        // is disabled. The click handlers check the same flags, so the icon and the behaviour
        // always agree.
        val minusDrawable =
            if (enableMinusButton) R.drawable.icon_24_minus_grey else R.drawable.icon_24_minus_w
        val plusDrawable =
            if (enablePlusButton) R.drawable.icon_24_add_grey else R.drawable.icon_24_add_w
        // Fills the screen with bottom padding from Extension.getNavigationBarHeight(). Only
        // container is constrained directly in this layout; refs such as tvTitle or layoutOptions
        // are attached inside the nested layouts below.
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .fillMaxSize()
        ) {
            val (
                container, tvTitle, ivClose, tvDescription, viewSignUpFormInfo,
                layoutWrapContent, groupSlideUp, layoutOptions, btnPersonAmountMinus,
                btnPersonAmountPlus, btnClose, tvRemainTimes
            ) = createRefs()
            // Full-screen container for everything. Its clickable has no indication, so a tap that
            // no child consumes reaches it without a ripple.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(container) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        // Backdrop taps step back one level: an expanded form collapses first, and
                        // only a collapsed one calls slideOutBottom(false).
                        if (isExpand) {
                            isExpand = false
                        } else {
                            slideOutBottom(false)
                        }
                    }
                    .background(Color(0x8026262e))
            ) {
                // Width is capped at Extension.screenWidth minus 65 in dp, a wider margin than the
                // description's minus 40, because the close icon shares the top end of this area.
                Text(
                    text = stringResource(R.string.signup_form_info_title),
                    style = AppTheme.typography.displayMdRegular,
                    color = AppTheme.color.ebonyClay,
                    modifier = Modifier.constrainAs(tvTitle) {
                        start.linkTo(parent.start, margin = 20.dp)
                        top.linkTo(parent.top, margin = 12.dp)
                    }.widthIn(max = (Extension.screenWidth - 65).dp)
                )
                // The close icon acts exactly like a backdrop tap: it collapses an expanded form
                // first and otherwise calls slideOutBottom(false).
                Image(
                    painter = painterResource(id = R.drawable.ic_24_close),
                    contentDescription = "Close button",
                    modifier = Modifier
                        .size(width = 24.dp, height = 24.dp)
                        .constrainAs(ivClose) {
                            end.linkTo(parent.end, margin = 12.dp)
                            top.linkTo(parent.top, margin = 8.dp)
                        }
                        .clickable(indication = null, interactionSource = remember {
                            MutableInteractionSource()
                        }) {
                            if (isExpand) isExpand = false
                            else slideOutBottom(false)
                        }
                )
                // Order matters in this chain: the width cap and the height rule from modifier
                // apply before onGloballyPositioned. So once the cap is on, the reported height is
                // the capped one, and the effect keyed on modifierHeight keeps isShowMore true.
                Text(
                    text = stringResource(id = R.string.signup_form_info_description),
                    style = AppTheme.typography.mdRegularSecondary,
                    color = AppTheme.color.ebonyClay,
                    modifier = Modifier.constrainAs(tvDescription) {
                        top.linkTo(tvTitle.bottom, margin = 8.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                    }.widthIn(max = (Extension.screenWidth - 40).dp)
                        .then(modifier)
                        .onGloballyPositioned { modifierHeight = it.size.height.toFloat() }
                )
                // Switches the form's presentation on isExpand. Both directions slide by the
                // content's full height over 400 ms with the same easing curve, entering from
                // below and leaving downward.
                KeyedAnimateAppearance(
                    targetState = isExpand,
                    enter = slideInVertically(
                        initialOffsetY = {
                            it
                        },
                        animationSpec = tween(
                            400,
                            easing = CubicBezierEasing(0.25f, 1f, 0.5f, 1.0f)
                        )
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = {
                            it
                        },
                        animationSpec = tween(
                            400,
                            easing = CubicBezierEasing(0.25f, 1f, 0.5f, 1.0f)
                        )
                    )
                ) {
                    // Nothing is drawn until the form has loaded. Missing questions become an
                    // empty list and a missing disclaimer an empty string. onClickExpand drives
                    // isExpand, and onClickConfirm copies the form's sessionInfo and the extra
                    // answers into local state and reveals the party-size panel.
                    signUpFormInfo?.let { signUpFormInfo ->
                        TextFieldView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(viewSignUpFormInfo) {
                                    // Pinned on all four sides with fillToConstraints height, so
                                    // the form takes the container's full height rather than its
                                    // own content height.
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                    height = Dimension.fillToConstraints
                                }
                                .fillMaxWidth(),
                            infos = signUpFormInfo.questions ?: listOf(),
                            disclaimer = signUpFormInfo.disclaimer ?: "",
                            isExpand = isExpand,
                            mViewModel = mViewModel,
                            onClickExpand = { clickExpand ->
                                isExpand = clickExpand
                            },
                            onClickConfirm = { otherInfo ->
                                sessionInfo = signUpFormInfo.sessionInfo
                                otherInformation = otherInfo
                                isShowSignUpArea = true
                            })
                    }
                }

                // The panel exists only after confirm has run with a form whose sessionInfo is
                // non-null. Inside apply the receiver is that SessionInfo, which is why
                // sessionRemainingPeopleCount further down needs no qualifier.
                sessionInfo?.takeIf { isShowSignUpArea }?.apply {
                    // Collapsed terms preview, hidden while the form is expanded. Enter and exit
                    // slide it by a fixed 1000 px rather than by its own height.
                    AnimatedVisibility(
                        visible = !isExpand,
                        modifier = Modifier.constrainAs(groupSlideUp) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Its top is linked to the parent's bottom, which places the preview
                            // at the container's lower edge rather than inside it.
                            top.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        enter = slideInVertically { 1000 },
                        exit = slideOutVertically { 1000 }
                    ) {
                        // Fixed to the same height as the description cap, so the terms list
                        // inside has bounded space. A tap anywhere on it sets isExpand, which
                        // hides this preview and expands the form.
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .height(Extension.convertHeightWithRatio(40, 812F).dp)
                            .background(
                                AppTheme.color.white,
                                RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                            )
                            .clickable(indication = null, interactionSource = remember {
                                MutableInteractionSource()
                            }) {
                                isExpand = true
                            }
                            .padding(vertical = 15.dp),
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            // Handle-style bar drawn only as a 40 by 4 dp rounded background; it
                            // has no gesture of its own, so taps on it reach the column's
                            // clickable.
                            Spacer(
                                modifier = Modifier
                                    .size(width = 40.dp, height = 4.dp)
                                    .background(
                                        color = AppTheme.color.veryPaleGreyTwo,
                                        shape = RoundedCornerShape(30.dp)
                                    )
                            )
                            Spacer(Modifier.height(12.dp))
                            Row(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.signup_form_info_learn_more),
                                    style = AppTheme.typography.textLinkMyself,
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_24_arrow_up),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(start = 10.dp)
                                        .size(width = 24.dp, height = 24.dp)
                                )
                            }
                            Spacer(Modifier.height(16.dp))
                            // A single item holds the terms heading and two bulleted lines. Being
                            // lazy inside the fixed-height column lets this content scroll when it
                            // is taller than the space left.
                            LazyColumn {
                                item {
                                    Text(
                                        text = stringResource(id = R.string.customer_terms_of_use),
                                        style = AppTheme.typography.lgRegularBold,
                                        color = AppTheme.color.ebonyClay,
                                        modifier = Modifier
                                            .padding(start = 20.dp)
                                            .padding(bottom = 8.dp)
                                            .widthIn(max = (Extension.screenWidth - 40).dp)
                                    )
                                    // Each bullet row caps its width at the same screenWidth minus
                                    // 40 in dp as the heading, so long terms text wraps instead of
                                    // running past the edge.
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 20.dp, bottom = 12.dp)
                                            .widthIn(max = (Extension.screenWidth - 40).dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_24_dot),
                                            contentDescription = "Bullet",
                                            modifier = Modifier.size(24.dp)
                                        )
                                        Text(
                                            text = stringResource(R.string.customer_terms_of_use_info),
                                            style = AppTheme.typography.mdMediumSecondDarker,
                                            color = Color(0xFF5E6670),
                                            modifier = Modifier
                                        )
                                    }
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 20.dp, bottom = 12.dp)
                                            .widthIn(max = (Extension.screenWidth - 40).dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_24_dot),
                                            contentDescription = "Bullet",
                                            modifier = Modifier.size(24.dp)
                                        )
                                        Text(
                                            text = stringResource(R.string.customer_terms_of_use_info_1),
                                            style = AppTheme.typography.mdMediumSecondDarker,
                                            color = Color(0xFF5E6670),
                                            modifier = Modifier

                                        )
                                    }

                                }
                            }
                        }

                    }
                    // Bottom-anchored panel stretched to the container's width, with a height that
                    // follows its content.
                    Box(
                        modifier = Modifier
                            .constrainAs(layoutWrapContent) {
                                bottom.linkTo(parent.bottom)
                                centerHorizontallyTo(parent)
                                width = Dimension.fillToConstraints
                                height = Dimension.wrapContent
                            }
                    ) {
                        // animateContentSize animates any change in the panel's measured height
                        // instead of jumping to it. The header row below does the same for its own
                        // size.
                        Column(
                            modifier = Modifier
                                .padding(bottom = Extension.getNavigationBarHeight())
                                .animateContentSize()
                                .fillMaxWidth()
                                .background(
                                    color = AppTheme.color.white,
                                    shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                                )
                        ) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(bottom = 20.dp, top = 20.dp, end = 20.dp)
                            ) {
                                // btnClose here shadows the outer ref of the same name and is used
                                // for the submit column; layoutOptions and tvRemainTimes are still
                                // the outer refs.
                                val (divider, tvGoingPerson, btnClose, formInfoList) = createRefs()
                                // Header row: the learn-more label sits above the pax line, and
                                // the weighted spacer pushes the arrow drawable to the far end.
                                Row(modifier = Modifier
                                    .background(
                                        AppTheme.color.white,
                                        RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                                    )
                                    .animateContentSize()
                                    .fillMaxWidth()
                                    .constrainAs(tvGoingPerson) {
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        top.linkTo(parent.top)
                                        width = Dimension.fillToConstraints
                                    }, verticalAlignment = Alignment.CenterVertically) {
                                    Column {
                                        Text(
                                            text = stringResource(id = R.string.signup_form_info_learn_more),
                                            style = AppTheme.typography.textLinkMyself
                                        )
                                        Spacer(Modifier.height(8.dp))
                                        // Formats R.string.signup_form_pax_amount with
                                        // availableNumber, so the header shows the same bound that
                                        // the plus button and submit check.
                                        Text(
                                            text = stringResource(id = R.string.signup_form_pax_amount, availableNumber),
                                            style = AppTheme.typography.lgRegularSecondaryDarker,
                                            modifier = Modifier.autoResizeText()
                                        )
                                    }
                                    Spacer(Modifier.weight(1F))
                                    DrawableTextView(
                                        modifier = Modifier,
                                        leftDrawable = R.drawable.icon_mini_arrow_up,
                                    )
                                }
                                // A 12 dp decorative strip from R.drawable.group_slide_up, placed
                                // directly under the header and stretched to the layout width.
                                Image(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(12.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .constrainAs(divider) {
                                            top.linkTo(tvGoingPerson.bottom)
                                            end.linkTo(parent.end)
                                            start.linkTo(parent.start)
                                            width = Dimension.fillToConstraints
                                        },
                                    painter = painterResource(id = R.drawable.group_slide_up),
                                    contentDescription = "",
                                )
                                // The negative top margin pulls the counter row 6 dp up into the
                                // divider.
                                Row(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .fillMaxWidth()
                                        .constrainAs(layoutOptions) {
                                            top.linkTo(divider.bottom, (-6).dp)
                                            centerHorizontallyTo(parent)
                                        }, verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(id = minusDrawable),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clickable(indication = null,
                                                interactionSource = remember {
                                                    MutableInteractionSource()
                                                })
                                        {
                                            // The guard repeats the enabled check, so a tap on the
                                            // disabled icon does nothing; at a count of 1, minus
                                            // stays inert and the count never drops below 1.
                                            if (!enableMinusButton) return@clickable
                                            qtyPersonCount -= 1
                                        }
                                    )
                                    Spacer(Modifier.weight(1F))
                                    // Localized count text for the current party size; only the
                                    // part after the number is restyled below.
                                    val coinText =
                                        stringResource(id = R.string.signup_form_coins, qtyPersonCount)
                                    // Builds the counter label in two runs: the bare number in the
                                    // Text's mdMediumSecond style, then the rest in 12 sp
                                    // normal-weight Inter. For a count of 3 and a formatted string
                                    // "3 items", the runs are "3" and " items".
                                    val spannable = buildAnnotatedString {
                                        append(qtyPersonCount.toString())
                                        withStyle(
                                            SpanStyle(
                                                fontWeight = FontWeight.Normal,
                                                fontFamily = FontFamily.Inter,
                                                fontSize = 12.sp
                                            )
                                        ) {
                                            // substringAfter splits at the first occurrence of the
                                            // number. If the formatted string does not contain it,
                                            // Kotlin returns the whole string, so the label would
                                            // show the number followed by the full text.
                                            val secondPart = coinText.substringAfter(qtyPersonCount.toString())
                                            append(secondPart)
                                        }
                                    }
                                    Text(
                                        text = spannable,
                                        style = AppTheme.typography.mdMediumSecond,
                                    )
                                    Spacer(Modifier.weight(1F))
                                    Image(
                                        painter = painterResource(id = plusDrawable),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(32.dp)
                                            .clickable(indication = null,
                                                interactionSource = remember {
                                                    MutableInteractionSource()
                                                }) {
                                                // Same guard as minus: once count + 1 would exceed
                                                // availableNumber the tap is ignored, so with
                                                // availableNumber 0 the count stays at its starting
                                                // 1.
                                                if (!enablePlusButton) return@clickable
                                                qtyPersonCount += 1
                                            }

                                    )
                                }
                                // The submit area sits 40 dp below the counter row, with its own
                                // 20 dp horizontal padding.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 20.dp)
                                        .constrainAs(btnClose) {
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            top.linkTo(layoutOptions.bottom, 40.dp)
                                            width = Dimension.fillToConstraints
                                        }
                                ) {
                                    // Submit first hides the soft keyboard, then refuses a party
                                    // size above availableNumber. With no places left
                                    // (availableNumber 0), the starting count of 1 is already too
                                    // large and nothing is sent. Otherwise it passes the activity
                                    // id, the session id (0 if sessionInfo is null), the extra
                                    // answers and the count to signUpEvent.
                                    CustomButton(
                                        btnText = stringResource(R.string.signup_form_submit_btn),
                                        onClick = {
                                            SystemServices.hideKeyboard(
                                                applicationContext,
                                                window.decorView.rootView
                                            )
                                            if (qtyPersonCount > availableNumber) return@CustomButton
                                            mViewModel.signUpEvent(
                                                mActivityId = mActivityId,
                                                sessionId = sessionInfo?.id ?: 0,
                                                signAnswerInfo = otherInformation,
                                                pax = qtyPersonCount
                                            )
                                        }
                                    )
                                }
                                // Only its start is constrained. The text reads
                                // sessionRemainingPeopleCount from the apply receiver and shows
                                // null as 0.
                                Text(
                                    modifier = Modifier.constrainAs(tvRemainTimes) {
                                        start.linkTo(parent.start, 20.dp)

                                    }.fillMaxWidth()
                                        .offset(0.dp, (-6).dp)
                                        .wrapContentHeight(align = Alignment.CenterVertically), // Center
                                    textAlign = TextAlign.Center,
                                    text = stringResource(
                                        id = R.string.signup_form_remain_times,
                                        sessionRemainingPeopleCount ?: 0
                                    ),
                                    style = AppTheme.typography.mdMedium,
                                    color = AppTheme.color.ebonyClay
                                )
                            }
                            // Merchant contact line below the inner layout; a missing contact,
                            // number or person is formatted as an empty string.
                            Text(
                                modifier = Modifier
                                    .padding(20.dp)
                                    .padding(bottom = 12.dp),
                                text = stringResource(
                                    id = R.string.signup_form_contact,
                                    sessionInfo?.merchantServiceContact?.contactNumber ?: "",
                                    sessionInfo?.merchantServiceContact?.contactPerson ?: ""
                                ),
                                style = AppTheme.typography.mdRegularSecondaryDarker
                            )
                            Spacer(Modifier.height(20.dp))
                        }
                    }
                }
            }
            // Shown whenever the view model's showSignUpConfirm flow is true, drawn last in the
            // outer layout so it sits above the rest.
            if (showConfirmationDialog) {
                // Confirm sets the screen state to Loading before it closes the dialog and calls
                // signUpSubmitForm, so SetObserve shows the loader. Cancel only clears the flag
                // and leaves the panel as it was.
                AlertDialog(
                    alert = AlertType.SignMark,
                    title = stringResource(id = R.string.signup_confirm_title),
                    contentText = stringResource(id = R.string.signup_confirm_content),
                    confirmButton = stringResource(id = R.string.signup_btn_confirm),
                    cancelButton = stringResource(id = R.string.signup_btn_cancel),
                    onClickConfirm = {
                        mViewModel.setUiState(ScreenState.Loading)
                        mViewModel.setShowSignUpConfirm(false)
                        mViewModel.signUpSubmitForm(mActivityId)
                    },
                    onClickCancel = {
                        mViewModel.setShowSignUpConfirm(false)
                    }
                )
            }
        }
        // Composed on every pass of View, so the state handling and the result launcher live in
        // the same composition as the layout.
        SetObserve()
    }

    /**
     * Maps the view model's screen state to a loader or dialogs, and turns a published sign-up
     * result into a launch of EventSignUpResultActivity. Every error and kick-off callback here
     * sets the state back to None first, so its dialog is not composed again.
     */
    @Composable
    fun SetObserve() {
        // Screen state comes from LiveData through observeAsState. The value is null before the
        // first emission, which falls into the empty else branch.
        val uiState = mViewModel._uiState.observeAsState().value
        val signUpResult by mViewModel.signUpResult.collectAsStateWithLifecycle()
        val signUpFormInfo by mViewModel.signUpFormInfo.collectAsStateWithLifecycle()
        // Whatever the result activity returns, the state is reset to None and
        // slideOutBottom(true) runs. Only an OK result is first forwarded to this activity's
        // caller, with its data, through setResult.
        val signUpLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            mViewModel.setUiState(ScreenState.None)
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                setResult(RESULT_OK, data)
                slideOutBottom(true)
            } else {
                slideOutBottom(true)
            }
        }

        when (uiState) {
            is ScreenState.Loading -> {
                showLoading()
            }
            is ScreenState.ApiError -> {
                val state = uiState as ScreenState.ApiError
                // Error codes are compared as strings. The first two known codes reset the state
                // and request the form again on confirm; the others get their own dialogs, and any
                // unlisted code falls to the generic dialog.
                when (state.error.code) {
                    "40067" -> {
                        // Session remaining not enough
                        AlertDialog(
                            alert = AlertType.Warning,
                            title = stringResource(id = R.string.signup_session_remaining_not_enough_title),
                            contentText = stringResource(id = R.string.signup_session_remaining_not_enough_content),
                            onClickConfirm = {
                                mViewModel.setUiState(ScreenState.None)
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        )
                    }
                    "40068" -> {
                        // Session not available => session end
                        AlertDialog(
                            alert = AlertType.Warning,
                            title = stringResource(id = R.string.signup_session_ended_title),
                            contentText = stringResource(id = R.string.signup_session_ended_content),
                            onClickConfirm = {
                                mViewModel.setUiState(ScreenState.None)
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        )
                    }
                    "40069" -> {
                        // Activity not available => activity end
                        mViewModel.hideSignUpArea(true)
                        // Unlike the first two cases, this dialog has no content text and does not
                        // reload; confirming resets the state and slides the screen out.
                        AlertDialog(
                            alert = AlertType.Warning,
                            title = stringResource(id = R.string.signup_activity_ended_title),
                            onClickConfirm = {
                                mViewModel.setUiState(ScreenState.None)
                                slideOutBottom(true)
                            })
                    }

                    "40089", "40087" -> {
                        // Called during composition while this error is the current state, before
                        // the dialog is shown; the activity-ended case above does the same.
                        mViewModel.hideSignUpArea(true)
                        // Uses the server's message as the title and falls back to the generic API
                        // error string when that message is null.
                        AlertDialog(
                            alert = AlertType.Warning,
                            title = state.error.message
                                ?: stringResource(id = R.string.home_page_api_error),
                            onClickConfirm = {
                                mViewModel.setUiState(ScreenState.None)
                                slideOutBottom(true)
                            })
                    }

                    else -> {
                        // On dismiss, the screen slides out if no form was ever loaded, since
                        // there is nothing to return to; otherwise the form is requested again.
                        ShowApiErrorDialog(error = state.error, onDialogButtonDismiss = {
                            mViewModel.setUiState(ScreenState.None)
                            if (signUpFormInfo == null) {
                                slideOutBottom(true)
                            } else {
                                mViewModel.getSignUpFormInfo(mActivityId)
                            }
                        })
                    }
                }
            }
            is ScreenState.NoNetworkError -> {
                // Retry resets the state and then reruns the action stored in the error state, so
                // the call that failed is repeated.
                showNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    (uiState as ScreenState.NoNetworkError).action.invoke()
                }
            }
            is ScreenState.NetworkError -> {
                // Same retry as the no-network case, offered through a dialog's dismiss button
                // instead.
                ShowNetworkErrorDialog(onDialogButtonDismiss = {
                    mViewModel.setUiState(ScreenState.None)
                    (uiState as ScreenState.NetworkError).action.invoke()
                })
            }
            is ScreenState.KickedOff -> {
                // After the state is cleared, a kicked-off user is sent to HomeActivity and this
                // screen runs fadeOut(true).
                ShowKickOffDialog((uiState as ScreenState.KickedOff).error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }
            is ScreenState.TokenExpired -> {
                // Keyed on the state object, so the refresh starts once for each TokenExpired
                // value, and the failed action is retried after it. The state itself is not reset
                // here.
                LaunchedEffect(uiState) {
                    mViewModel.refreshToken {
                        (uiState as ScreenState.TokenExpired).action.invoke()
                    }
                }
            }
            else -> {}
        }

        // Keyed on the result value, so each new non-null result launches the result screen once;
        // a null result launches nothing.
        LaunchedEffect(signUpResult) {
            signUpResult?.let { result ->
                signUpLauncher.launch(
                    EventSignUpResultActivity.getIntent(this@EventSignUpActivity, result)
                )
            }
        }
    }

    /**
     * Calls slideInBottom(false) right after BaseActivity's own onCreate setup has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        slideInBottom(false)
    }
}
