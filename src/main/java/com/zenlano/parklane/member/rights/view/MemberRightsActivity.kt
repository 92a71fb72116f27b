/*
 * Shows a member's grade page and badge page in Compose. The starting page and the grade and badge
 * lists come from the launch intent's extras, and the lists are handed to MemberRightsViewModel.
 * View collects the view model's login state, selected tab, grades and badges, and switches
 * between BadgeMainPage and GradeMainPage on a local inToBadge flag. Login and card activation go
 * through two activity-result launchers whose results reload view model data. SetObserve renders
 * loading, error and token-refresh handling from the shared uiState, and each dialog action sets
 * the state back to None.
 */
package com.zenlano.parklane.member.rights.view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.zenlano.parklane.activateCard.view.ActivateCardActivity
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.viewModel.MemberRightsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberRightsActivity : BaseActivity() {
    /**
     * Koin resolves the view model lazily on first access, and the activity's composables and
     * checkLogin share this one instance.
     */
    val mViewModel: MemberRightsViewModel by viewModel()

    @Composable
    private fun SetObserve() {
        // observeAsState yields null until the LiveData has a value, and null falls to the else
        // branch, so nothing extra is drawn.
        val uiState by mViewModel.uiState.observeAsState()
        when (uiState) {
            is ScreenState.Loading -> ShowLoading()

            is ScreenState.ApiError -> {
                // uiState is a delegated local, so Kotlin cannot smart-cast it inside the when
                // branch and each branch casts it explicitly.
                val exception = uiState as ScreenState.ApiError
                val apiException = exception.error
                // Both buttons only set the state back to None, which falls to the else branch and
                // so removes the dialog.
                ShowApiErrorDialog(apiException,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    })
            }

            is ScreenState.NoNetworkError -> {
                val noNetwork = uiState as ScreenState.NoNetworkError
                // The state is cleared before the retry runs, so any state the retry sets, such as
                // Loading, is not overwritten.
                ShowNoNetworkError(
                    reconnectAction = {
                        mViewModel.setUiState(ScreenState.None)
                        noNetwork.action.invoke()
                    }
                )
            }

            is ScreenState.NetworkError -> {
                val networkError = uiState as ScreenState.NetworkError
                ShowNetworkErrorDialog(
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                        networkError.action.invoke()
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    })
            }

            is ScreenState.KickedOff -> {
                val exception = uiState as ScreenState.KickedOff
                // Confirming clears the state and opens HomeActivity.
                ShowKickOffDialog(apiException = exception.error) {
                    mViewModel.setUiState(ScreenState.None)
                    startActivity(HomeActivity.getIntent(this))
                    fadeOut(true)
                }
            }

            is ScreenState.TokenExpired -> {
                val tokeExpired = uiState as ScreenState.TokenExpired
                // Keying the effect on the TokenExpired instance starts the refresh once per state
                // value, not on every recomposition, and the stored action only runs after the
                // refresh reports done.
                LaunchedEffect(tokeExpired) { mViewModel.refreshToken(onRefreshDone = { tokeExpired.action.invoke() }) }
            }

            else -> {}
        }
    }

    @Composable
    private fun View() {
        // Back reports RESULT_OK to the caller before this screen slides out, the same result the
        // pages' goBack actions set.
        BackHandler(enabled = true) {
            setResult(RESULT_OK)
            slideOutRight(closeSelf = true)
        }

        val navController = rememberNavController()
        val isLogin by mViewModel.isLogin.collectAsStateWithLifecycle()
        val showNeedLoginDialog = remember { mutableStateOf(false) }

        // This is null when the activity was started through getIntent, which sets no BADGE_ID.
        val inBadge = intent?.getStringExtra(BADGE_ID)

        // Without TAB_TYPE, as with getIntentById, the start tab falls back to GRADE.
        val tab = intent?.getStringExtra(TAB_TYPE) ?: GRADE
        val inToBadge = remember { mutableStateOf(false) }
        // The effect runs when View first enters composition, and again only if tab changes.
        LaunchedEffect(tab) {
            MemberRightsActivityView21(inBadge, this@MemberRightsActivity, tab, inToBadge)
            // The badge page opens at start when BADGE_ID is non-empty or TAB_TYPE is BADGE.
            if (!inBadge.isNullOrEmpty() || tab == BADGE) {
                mViewModel.setSelectedTab(MemberRightTab.Badge)
                inToBadge.value = true
            }
        }

        val selectedTab by mViewModel.selectedTab.collectAsStateWithLifecycle()
        // Each change of selectedTab navigates to the route with the same name, GRADE or BADGE,
        // and any other value does nothing.
        LaunchedEffect(selectedTab) {
            when (selectedTab) {
                MemberRightTab.Grade -> {
                    navController.navigate(GRADE)
                }

                MemberRightTab.Badge -> {
                    navController.navigate(BADGE)
                }

                else -> {

                }
            }
        }

        val grades by mViewModel.grades.collectAsStateWithLifecycle()
        val selectedGrade by mViewModel.nowGrade.collectAsStateWithLifecycle()
        // This block is outside any effect, so it runs each time View recomposes. A missing or
        // mistyped extra makes the cast give null, and the list then becomes empty. For example,
        // getIntentById passes no lists, so setRights receives two empty lists. SDK 33 and later
        // use the typed getSerializableExtra overload.
        intent?.let { intent ->
            val gradeList: CustomerGrades? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra(GRADE_ARY, CustomerGrades::class.java)
            else intent.getSerializableExtra(GRADE_ARY) as? CustomerGrades
            val customerGrades = gradeList?.customerGrades ?: arrayListOf()

            val badgeList: AdditionalBagdes? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra(BADGE_ARY, AdditionalBagdes::class.java)
            else intent.getSerializableExtra(BADGE_ARY) as? AdditionalBagdes
            val additionals = badgeList?.additionals ?: arrayListOf()
            mViewModel.setRights(customerGrades, additionals)
        }

        val badges by mViewModel.badges.collectAsStateWithLifecycle()
        val selectedBagde by mViewModel.badgeInfo.collectAsStateWithLifecycle()


        // A successful login reloads everything through initData, while a cancelled login leaves
        // the current data untouched.
        val gotoLogin =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    mViewModel.initData()
                }
            }
        // This launcher serves both the login and the activation routes. On RESULT_OK it refetches
        // additionals, selects the badge from the ACTIVATE_CARD extra if one came back, and opens
        // the badge page. For example, a guest who taps activate and then logs in reaches the
        // badge page with no ACTIVATE_CARD extra, so the selected badge is left as it was.
        val activeBadge =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    mViewModel.getCustomerAdditionals()
                    result.data?.let {
                        val badge: AdditionalBadge? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            it.getSerializableExtra("ACTIVATE_CARD", AdditionalBadge::class.java)
                        else it.getSerializableExtra("ACTIVATE_CARD") as? AdditionalBadge
                        badge?.let { mViewModel.setBadgeInfo(it) }
                    }
                    inToBadge.value = true
                }
            }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (content) = createRefs()
            // A true inToBadge shows BadgeMainPage and a false one shows GradeMainPage. Nothing
            // here sets the flag back to false, so once the badge page is shown it stays until the
            // activity finishes.
            AnimatedContent(
                targetState = inToBadge.value, label = "InToBadge",
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }) {
                // Both pages wire activeBadge the same way. A guest is sent to LoginActivity and a
                // logged-in member to ActivateCardActivity, both through the activeBadge launcher.
                // goBack sets RESULT_OK and uses finishAfterTransition rather than the back
                // handler's slide.
                if (it) BadgeMainPage(
                    goBack = {
                        setResult(RESULT_OK)
                        finishAfterTransition()
                    },
                    gotoBuyCard = {
                        startActivity(YamatoOrderActivity.getIntent(this@MemberRightsActivity))
                        slideInRight(false)
                    },
                    activeBadge = { checkLogin(
                        gotoLogin = { activeBadge.launch(LoginActivity.getIntent(this@MemberRightsActivity)); slideInBottom(false) }
                    ) { activeBadge.launch(ActivateCardActivity.getIntent(this@MemberRightsActivity)); slideInRight(false) } },
                    isLogin = isLogin,
                    selectedBadge = selectedBagde,
                    badges = badges
                )
                else GradeMainPage(
                    goBack = {
                        setResult(RESULT_OK)
                        finishAfterTransition()
                    },
                    gotoBuyCard = {
                        startActivity(YamatoOrderActivity.getIntent(this@MemberRightsActivity))
                        slideInRight(closeSelf = false)
                    },
                    activeBadge = { checkLogin(
                        gotoLogin = { activeBadge.launch(LoginActivity.getIntent(this@MemberRightsActivity)); slideInBottom(false) }
                    ) { activeBadge.launch(ActivateCardActivity.getIntent(this@MemberRightsActivity)); slideInRight(false) } },
                    isLogin = isLogin,
                    navController = navController,
                    gradeList = grades,
                    selectedGrade = selectedGrade,
                    gotoBadge = { checkLogin(
                        gotoLogin = { showNeedLoginDialog.value = true }
                    ){ inToBadge.value = true } },
                    goRouteName = {
                        navController.navigate(it)
                    }
                )
            }
        }

        // The hint dialog is only raised by the grade page's gotoBadge for guests. Its positive
        // action logs in through gotoLogin, so a successful login calls initData but does not open
        // the badge page.
        AnimatedVisibility(
            visible = showNeedLoginDialog.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ShowNeedLoginHintDialog(
                positiveAction = { showNeedLoginDialog.value = false; gotoLogin.launch(LoginActivity.getIntent(this@MemberRightsActivity)); slideInBottom(false) },
                negativeAction = { showNeedLoginDialog.value = false }
            )
        }
        // The uiState dialogs are composed after the page content, inside the same View
        // composition.
        SetObserve()
    }

    @Composable
    override fun SetView() {
        // The whole screen content comes from View.
        View()
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    // Runs action when logged in; a guest gets gotoLogin instead.
    private fun checkLogin(gotoLogin: () -> Unit, action: () -> Unit) {
        // isLogin.value is read at the moment of the tap, not the value captured in View's
        // collected state.
        if (mViewModel.isLogin.value) action() else gotoLogin()
    }

    /**
     * These are the intent extra keys. GRADE and BADGE also serve as TAB_TYPE values and as
     * navigation route names.
     */
    companion object {
        const val TAB_TYPE = "TAB_TYPE"
        const val GRADE = "GRADE"
        const val BADGE = "BADGE"
        const val BADGE_ID = "BADGE_ID"

        const val GRADE_ARY = "GRADE_ARY"
        const val BADGE_ARY = "BADGE_ARY"

        /**
         * This intent sets no BADGE_ID, so type alone picks the page, and only a BADGE type opens
         * the badge page at start. Either list may be null, and reading it back then gives an
         * empty list.
         */
        fun getIntent(context: Context, type: String, grades: CustomerGrades?, bagdes: AdditionalBagdes?): Intent {
            val intent = Intent(context, MemberRightsActivity::class.java)
            intent.putExtra(TAB_TYPE, type)
            intent.putExtra(GRADE_ARY, grades)
            intent.putExtra(BADGE_ARY, bagdes)
            return intent
        }

        /**
         * This intent sets only BADGE_ID. TAB_TYPE defaults to GRADE, but a non-empty id still
         * opens the badge page first, and both lists arrive empty.
         */
        fun getIntentById(context: Context, additionalId: String): Intent {
            val intent = Intent(context, MemberRightsActivity::class.java)
            intent.putExtra(BADGE_ID, additionalId)
            return intent
        }
    }
}
