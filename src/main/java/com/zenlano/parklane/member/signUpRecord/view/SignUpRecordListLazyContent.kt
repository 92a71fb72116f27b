/*
 * Builds the rows of the sign-up record list for a lazy column from shared Compose state. The
 * content object is passed where a LazyListScope lambda is expected. On each invoke it reads the
 * records, the selected tab and the paging flags. It then emits either one empty-state item or one
 * row per record plus an optional footer. The row callbacks receive the mutable cancel-target and
 * confirm-dialog states, so a row can change them without this class handling the cancel itself.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab
import com.zenlano.parklane.member.signUpRecord.ui.SignUpHeadItem
import com.zenlano.parklane.member.signUpRecord.ui.SignUpNormalItem
import com.zenlano.parklane.member.signUpRecord.ui.SignUpRecordItem
import com.zenlano.parklane.util.Extension

/**
 * Holds the states rather than their values, so each time the lazy list rebuilds its content it
 * reads the current records, tab and paging flags.
 */
class SignUpRecordListLazyContent(
    private val recordsDelegate: State<ArrayList<SignUpRecord>?>,
    private val selectedTabDelegate: State<SignUpRecordTab>,
    private val activity: SignUpRecordListActivity,
    private val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val cancelSignUpTargetDelegate: MutableState<SignUpRecord?>,
    private val showCancelConfirmDelegate: MutableState<Boolean>,
    private val isLastPageDelegate: State<Boolean>,
    private val isContentLoadingDelegate: State<Boolean>,
    private val loadingAnimateDelegate: LottieCompositionResult
) : Function1<LazyListScope, Unit> {
    /**
     * A null record list emits no items at all, so the list stays blank until records arrive; an
     * empty list emits only the empty-state item and never a footer.
     */
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            /*<資料改變時使用LazyColumn 產生UI>*/
           recordsDelegate.value?.let { records ->
               /*<判斷是否為空 列出Empty>*/
               if (records.isEmpty()) {
                   // An empty list gets one item that tells the user there are no records; its
                   // button closes this activity towards the news page.
                   item {
                       /*<顯示Empty並依頁籤顯示不同文字>*/
                       SignUpRecordItemEmpty(selectedTab = selectedTabDelegate.value, FinishWithNewsRouteAction(activity))
                   }
               } else{//非Empty
                   val recordsContent = recordsDelegate.value!!
                    // No key is passed to items, so rows are identified by their position in the
                    // list.
                    items(recordsContent) { record ->
                        if(selectedTabDelegate.value == SignUpRecordTab.WILL_START_SOON){
                            /**
                             * On the will-start-soon tab, the row whose record equals the list's
                             * first element is drawn as the head item and the rest as normal
                             * items; with records A, B, C that gives A as head and B and C as
                             * normal rows, while on other tabs all three use the same record item.
                             */
                            if(record == recordsDelegate.value!!.first()) {
                                SignUpHeadItem(record, MapUrlNavigator(activity),
                                    CancelSignUpTargetSelector(cancelSignUpTargetDelegate, showCancelConfirmDelegate),
                                    SignUpInfoLauncher(activity, gotoInfo))
                            }
                            else{
                                SignUpNormalItem(record, SecondMapUrlNavigator(activity),
                                    SecondCancelSignUpTargetSelector(cancelSignUpTargetDelegate, showCancelConfirmDelegate),
                                    SignUpInfoStarter(activity))
                            }
                        }else{  /*<其他狀態顯示統一一般Item>*/
                            SignUpRecordItem(record, SecondSignUpInfoStarter(activity))
                        }
                    }
                   // On the last page the end text is shown whatever the loading flag says;
                   // otherwise the Lottie footer appears only while content is loading, and with
                   // neither flag set no footer is added.
                   if(isLastPageDelegate.value) item{
                       /*<顯示底部文字>*/
                       SignUpRecordLastItem()
                   }else{ if(isContentLoadingDelegate.value) item{
                       LoadingFooter(loadingAnimateDelegate)
                   } }//加入Loading
                }
            }
        }
    }
    /*<com.airbnb.lottie Loading>*/
    @Composable
    private fun LoadingFooter(result: LottieCompositionResult) {
        // The bottom padding adds 88dp to the navigation bar height so the animation sits above
        // both, and the top padding separates it from the last row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 88.dp + Extension.getNavigationBarHeight(), top = 32.dp),
            contentAlignment = Alignment.Center
        ){//loading
            // While the composition is still loading its value is null and nothing is drawn; once
            // it is loaded the animation loops without end.
            LottieAnimation(composition = result.value, iterations = LottieConstants.IterateForever)
        }
    }
}

/**
 * Empty list: the empty image with its hint; on the will-start-soon tab also a button to the news
 * page.
 */
@Composable
internal fun SignUpRecordItemEmpty(selectedTab: SignUpRecordTab, lookNewsAction: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 80.dp)
            .fillMaxWidth()
    ) {
        // The button ref is attached only when the will-start-soon tab is selected, where the
        // button is placed below the hint text.
        val (img, text, btn) = createRefs()
        Image(
            modifier = Modifier.constrainAs(img, ImageCenterConstraints),
            painter = painterResource(R.drawable.img_empty),
            contentDescription = null
        )
        // The hint is chosen by tab: will-start-soon has its own message, and every other tab
        // shares the finished-or-cancelled message.
        Text(
            modifier = Modifier.constrainAs(text, TextBelowReferenceConstraints(img)),
            text = stringResource(
                if (selectedTab == SignUpRecordTab.WILL_START_SOON) R.string.will_start_soon_empty
                else R.string.finished_or_cancel_empty
            ),
            color = colorResource(R.color.neutral_60),
            textAlign = TextAlign.Center,
            style = Extension.h9(NotoSans)
        )
        // Only this tab shows the news button, so lookNewsAction can never be triggered from the
        // other tabs.
        if (selectedTab == SignUpRecordTab.WILL_START_SOON) {
            ParklanePrimaryBtn(
                modifier = Modifier.constrainAs(btn, FillBelowReferenceConstraints(text)),
                btnText = stringResource(R.string.look_news),
                enable = true,
                onClickAction = lookNewsAction
            )
        }
    }
}

/**
 * Footer text shown once the last page of records is loaded.
 */
@Composable
internal fun SignUpRecordLastItem() {
    // The bottom padding includes the navigation bar height so the text stays clear of the system
    // bar at the end of the list.
    Text(
        text = stringResource(id = R.string.no_more_record),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, bottom = 20.dp + Extension.navigationBarHeight),
        style = Extension.h9(NotoSansLight),
        color = colorResource(id = R.color.neutral_40),
        textAlign = TextAlign.Center
    )
}
