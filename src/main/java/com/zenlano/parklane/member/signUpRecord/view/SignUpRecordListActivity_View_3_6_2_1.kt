package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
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
 * Supplies the content of a LazyColumn. The State values are read inside invoke, so the list is
 * rebuilt when the records, tab, paging or loading flags change.
 */
class SignUpRecordListActivity_View_3_6_2_1(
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
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            /*<資料改變時使用LazyColumn 產生UI>*/
           recordsDelegate.value?.let { records ->
               /*<判斷是否為空 列出Empty>*/
               if (records.isEmpty()) {
                   // An empty list gets one item that tells the user there are no records; its
                   // button finishes this activity.
                   item {
                       /*<顯示Empty並依頁籤顯示不同文字>*/
                       SignUpRecordItemEmpty(selectedTab = selectedTabDelegate.value) {
                           /*<回首頁>*/
                           activity.finish()
                       }
                   }
               } else{//非Empty
                   val recordsContent = recordsDelegate.value!!
                    // No key is given, so each item and its remembered callbacks are tied to its
                    // position in the list.
                    items(recordsContent) { record ->
                        /*<報名即將開始顯示特別Item>*/
                        if(selectedTabDelegate.value == SignUpRecordTab.WILL_START_SOON){
                            /**
                             * Only the record equal to the first entry of the list gets the head
                             * layout with the next-step button. The other records in this tab get
                             * the normal layout.
                             */
                            if(record == recordsDelegate.value!!.first()) {
                                /*<點擊報名紀錄 進入個別報名紀錄詳情>*/
                                val onRecords = remember(activity) { { target: SignUpRecord -> activity.gotoSignUpDetailAct(target) } }

                                /*<點擊取消 報名紀錄>*/
                                val onCancel = remember { { target: SignUpRecord ->
                                    cancelSignUpTargetDelegate.value = target; showCancelConfirmDelegate.value = true
                                } }

                                /*<點擊下一步 進入確認資料填寫畫面>*/
                                val onGoTo = remember(activity,gotoInfo){ { target: SignUpRecord ->
                                    activity.gotoSignUpInfo(gotoInfo, target)
                                } }

                                SignUpHeadItem(record,onRecords,onCancel,onGoTo)
                            }
                            else{
                                /*<點擊報名紀錄 進入個別報名紀錄詳情>*/
                                val onRecords = remember(activity) { { target: SignUpRecord -> activity.gotoSignUpDetailAct(target) } }

                                /*<點擊取消 報名紀錄>*/
                                val onCancel = remember { { target: SignUpRecord ->
                                    cancelSignUpTargetDelegate.value = target; showCancelConfirmDelegate.value = true
                                } }

                                /*<點擊申請詳情 進入申請詳情畫面>*/
                                val onRegister = remember(activity){ { target: SignUpRecord ->
                                    activity.gotoRegistrationDetail(target)
                                } }
                                SignUpNormalItem(record,onRecords,onCancel,onRegister)
                            }
                        }else{  /*<其他狀態顯示統一一般Item>*/
                            /*<點擊報名紀錄 進入個別報名紀錄詳情>*/
                            val onRecords = remember(activity) { { target: SignUpRecord -> activity.gotoSignUpDetailAct(target) } }
                            SignUpRecordItem(record,onRecords)
                        }
                    }
                   // There is at most one footer. The end text shows when the last page is
                   // reached; otherwise the loading animation shows only while a page is loading.
                   // While the records are null, nothing is emitted, not even a footer.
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
        // The bottom padding is 88dp plus the navigation bar height, e.g. 88 + 48 = 136dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 88.dp + Extension.getNavigationBarHeight(), top = 32.dp),
            contentAlignment = Alignment.Center
        ){//loading
            // The composition stays null until the Lottie file has loaded, so nothing is drawn
            // until then. After that it loops for as long as the footer is shown.
            LottieAnimation(composition = result.value, iterations = LottieConstants.IterateForever)
        }
    }
}
