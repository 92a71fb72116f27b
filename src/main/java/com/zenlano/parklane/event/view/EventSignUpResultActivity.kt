package com.zenlano.parklane.event.view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.event.viewModel.EventSignUpResultViewModel
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the outcome of an activity sign-up, passed in through [SIGN_UP_RESULT].
 */
class EventSignUpResultActivity : BaseActivity() {

    companion object {
        const val SIGN_UP_RESULT = "SIGN_UP_RESULT"

        fun getStartIntent(
            context: Context,
            activitySignUpResult: ActivitySignUpResult
        ): Intent {
            val intent = Intent(context, EventSignUpResultActivity::class.java)
            // The reader uses getSerializableExtra, so ActivitySignUpResult must stay Serializable
            // for this round trip to work.
            intent.putExtra(SIGN_UP_RESULT, activitySignUpResult)
            return intent
        }
    }

    val mViewModel: EventSignUpResultViewModel by viewModel()
    /**
     * On API 33 and above the typed getSerializableExtra is used. Older versions use the untyped
     * call, and as? turns a value of the wrong type into null. Any null leaves the screen blank.
     */
    val mActivitySignUpResult: ActivitySignUpResult? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                SIGN_UP_RESULT,
                ActivitySignUpResult::class.java
            )
        } else {
            (intent.getSerializableExtra(SIGN_UP_RESULT) as? ActivitySignUpResult)
        }
    }


    @Composable
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    @Composable
    override fun SetView() {
        View()
    }

    @Composable
    fun View() {

        // Without a sign-up result in the intent, nothing is composed at all.
        mActivitySignUpResult?.let {

            // Collection pauses while the activity is below STARTED. A state change made then
            // shows up when the activity returns.
            val lanState by mViewModel._addCalendarState.asStateFlow().collectAsStateWithLifecycle()
            // One flag is shared by the info, calendar and label sections and the overlay below.
            // Any of them can open the add-label overlay, and only the overlay's dismiss closes
            // it.
            var addLabelVisibility by remember { mutableStateOf(false) }

            // The bottom padding equals the navigation bar height, so the bottom-anchored button
            // ends above the navigation bar.
            ConstraintLayout(
                modifier = Modifier
                    .padding(bottom = Extension.getNavigationBarHeight())
                    .fillMaxSize()
            ) {

                val (
                    vBackground,
                    vStatus,
                    vActivityInfo,
                    vCalendar,
                    vLabel,
                    vButton) = createRefs()

                Image(
                    painter = painterResource(id = com.zenlano.parklane.R.drawable.background_activity_sign_up_result),
                    contentDescription = "背景圖片",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(vBackground) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                            // Centred on the parent with fillToConstraints, the background spans
                            // the parent's full width.
                            width = Dimension.fillToConstraints
                        }
                )

                SetViewStatus(
                    modifier = Modifier
                        .testTag("SetViewStatus")
                        .constrainAs(vStatus) {
                            centerHorizontallyTo(parent)
                            // The status block starts 87 dp below the top, and the info, calendar
                            // and label blocks chain down from it.
                            top.linkTo(parent.top, margin = 87.dp)
                        },
                    activitySignUpResult = it
                )

                SetViewActivityInfo(
                    modifier = Modifier
                        .testTag("SetViewActivityInfo")
                        .constrainAs(vActivityInfo) {
                            // The info block hangs 4 dp under the status and shares its horizontal
                            // centre, not the parent's.
                            top.linkTo(vStatus.bottom, margin = 4.dp)
                            centerHorizontallyTo(vStatus)
                        },
                    activitySignUpResult = it,
                    addLabelVisibility = addLabelVisibility,
                    toggleAddLabelVisibility = { v -> addLabelVisibility = v }
                )

                SetViewCalendar(
                    modifier = Modifier
                        .testTag("SetViewCalendar")
                        .constrainAs(vCalendar) {
                            top.linkTo(vActivityInfo.bottom)
                            centerHorizontallyTo(parent)
                        },
                    activitySignUpResult = it,
                    addLabelVisibility = addLabelVisibility,
                    toggleAddLabelVisibility = { v -> addLabelVisibility = v },
                )

                // getStartIntent never puts ACTIVITY_ID, so this is "" unless the caller adds that
                // extra itself.
                SetViewLabel(
                    modifier = Modifier
                        .testTag("SetViewButton")
                        .constrainAs(vLabel) {
                            top.linkTo(vCalendar.bottom)
                            centerHorizontallyTo(parent)
                        },
                    activitySignUpResult = it,
                    activityId = intent.getStringExtra(ActivityLabelScrollRow.ACTIVITY_ID) ?: "",
                    onEditCategory = { actId ->
                        startActivity(
                            ActivityLabelEditDataActivity.getStartIntent(
                                context = activity,
                                activityId = actId,
                            )
                        )
                    },
                    addLabelVisibility = addLabelVisibility,
                    toggleAddLabelVisibility = { v -> addLabelVisibility = v },
                )

                SetViewButton(
                    modifier = Modifier
                        .testTag("SetViewLabel")
                        .constrainAs(vButton) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                            // The button stretches across the parent's width and sits 8 dp above
                            // its bottom edge.
                            width = Dimension.fillToConstraints
                        },
                    activitySignUpResult = it,
                    onFinish = {
                        this@EventSignUpResultActivity.slideOutBottom(true)
                    }
                )
            }

            // The toast is composed for as long as the state stays Success or Failed. Every other
            // state shows no toast.
            when (lanState) {
                AddCalendarState.Success -> {
                    CustomToast(
                        toastType = ToastType.Success,
                        text = R.string.added_to_google_calendar
                    )
                }

                AddCalendarState.Failed -> {
                    CustomToast(
                        toastType = ToastType.Warning,
                        text = R.string.download_google_calendar_first
                    )
                }

                else -> {

                }
            }


            // The dimmed overlay fades in and out over 500 ms each way. While hidden, it leaves
            // the composition once the exit fade ends.
            AnimatedVisibility(
                visible = addLabelVisibility,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                /** 黑色背景 Box */
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                ) {
                    AddLabelSection(activitySignUpResult = it, onDismissRequest = {
                        addLabelVisibility = false
                    })
                }
            }

        }
    }


    @Preview(showSystemUi = true)
    @Composable
    fun ViewPreView() {
        View()
    }

}
