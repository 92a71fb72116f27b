/*
 * Handles a tap on a notification's content by choosing where to go. A non-empty inside link URL
 * wins and opens a WebViewActivity. Otherwise the app page id decides: grade and birthday ids
 * parse the page data JSON with Gson into Compose state and raise a show flag. Any other id is
 * handed to the activity.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.member.notification.model.PageContentGrade

/** 通知中的內容元件被點擊、開啟對應頁面
 * @param content 內容
 * @param activity 頁面
 * @param mPageContentGrade 等級介紹頁面資料
 * @param showGrade 顯示等級介紹頁
 * @param mPageContentBirthday 生日禮頁面資料
 * @param showBirthday 顯示生日頁
 * */
internal class NotifyContentClick(
    private val content: NotifyContent,
    private val activity: NotificationActivity,
    private val mPageContentGrade: MutableState<PageContentGrade?>,
    private val showGrade: MutableState<Boolean>,
    private val mPageContentBirthday: MutableState<PageContentBirthday?>,
    private val showBirthday: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // 完整連結存在、開啟連結的頁面
        if (!content.notifyInsideLinkUrl.isNullOrEmpty()) {
            activity.startActivity(WebViewActivity.getIntent(activity, content.notifyInsideLinkUrl))
            return
        }

        when (content.notifyInsideAppPageId) {
            AppPageIdType.UPGRADE, AppPageIdType.KEEP_GRADE -> {
                // UPGRADE 的 NotifyInsidePageDataIndex 資料結構跟 KEEP_GRADE 相同
                mPageContentGrade.value = Gson().run {
                    fromJson(content.notifyInsidePageDataIndex,
                        PageContentGrade::class.java).apply {
                            // The page id is copied onto the parsed data, so one grade model
                            // serves both UPGRADE and KEEP_GRADE.
                            this.appPageIdType = content.notifyInsideAppPageId
                        }
                }
                // The data is assigned before the show flag is raised.
                showGrade.value = true
            }
            AppPageIdType.BIRTHDAY -> {
                mPageContentBirthday.value =
                    Gson().fromJson(content.notifyInsidePageDataIndex,
                        PageContentBirthday::class.java)
                showBirthday.value = true
            }
            else -> {
                // Every other page id goes to the activity along with the whole content item.
                activity.handleAppPageId(content.notifyInsideAppPageId, content)
            }
        }
    }
}
