/*
 * Shows an HTML privacy policy full screen: a toolbar with a back button sits over a scrolling
 * column that hosts a WebView, and the HTML string passed in is loaded into that WebView. The
 * column's scroll offset drives the toolbar background, switching it between two color resources
 * as the content moves. The caller supplies the markup and handles the back press, while the view
 * itself keeps only the toolbar color and the scroll state.
 */
package com.zenlano.parklane.member.privacy.ui

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

/**
 * Takes raw HTML in content and a callback run when the back icon is tapped. The outer constraint
 * layout stacks the toolbar and places the body beneath it, sized to the remaining height.
 */
@Composable
fun PrivacyPolicyView(content: String, backAction: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (toolbar, body) = createRefs()
        // Holds a color resource id, not a color value. colorResource resolves it on each
        // composition, so reassigning it recolors the toolbar.
        var bgColor by remember {
            mutableIntStateOf(R.color.transparent)
        }
        // The toolbar's constrainAs block adds no links, so its position is the layout default.
        // Because background comes before the status-bar padding, the color also fills the strip
        // under the system bar while the back button sits below it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(bgColor))
                .constrainAs(toolbar) {

                }
                .padding(top = Extension.statusBarHeight),
        ) {
            val backButton = createRef()
            // backAction is passed straight through, so each tap invokes it. The button is pinned
            // to the toolbar's top-start corner.
            IconButton(
                onClick = backAction,
                modifier = Modifier.constrainAs(backButton) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "back",
                )
            }
        }
        // Reading scrollState.value during composition makes the color check below rerun as the
        // user scrolls. For example, at an offset of 32 px the toolbar is still transparent, and
        // at 33 px it turns white.
        val scrollState = rememberScrollState()
        // The toolbar stays transparent near the top and turns white once the content has scrolled
        bgColor = if (scrollState.value in 0..32) R.color.transparent else R.color.white
        // Modifier order matters here. The navigation-bar padding comes before verticalScroll, so
        // the scrolling viewport ends above the navigation bar instead of scrolling behind it.
        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxSize()
            .constrainAs(body) {
                top.linkTo(toolbar.bottom)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the body span exactly from the toolbar's bottom to the
                // parent's bottom, which gives the scroll container a bounded height.
                height = Dimension.fillToConstraints
            }
            .padding(bottom = Extension.navigationBarHeight)
            .verticalScroll(scrollState)
        ) {
            // factory builds the WebView once, and update loads content with no base URL or
            // history URL, declared as UTF-8 HTML.
            AndroidView(factory = { context ->
                WebView(context).apply {
                    settings.apply {
                        // Lets the WebView enlarge font sizes for readability. Scripts and DOM
                        // storage are enabled so the supplied markup can run JavaScript.
                        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                        domStorageEnabled = true
                        javaScriptEnabled = true
                    }
                    // A plain WebViewClient keeps link navigation inside this WebView rather than
                    // handing it to an external browser.
                    webViewClient = WebViewClient()
                    // An empty WebChromeClient subclass gives default handling of chrome events
                    // such as JavaScript dialogs.
                    webChromeClient = object : WebChromeClient() {}
                }}, update = {
                it.loadDataWithBaseURL(null, content,"text/html; charset=utf-8","utf-8",null)
            })
        }
    }
}

/**
 * Renders the view in the IDE preview with sample Traditional Chinese HTML and a back action that
 * does nothing.
 */
@Preview(showBackground = true)
@Composable
fun PrivacyPolicyViewPreview() {
    PrivacyPolicyView(content = "<div>&nbsp;</div>\\r\\n<h2>隱私權政策</h2>\\r\\n<div>\\r\\n<h3>個人資料之安全</h3>\\r\\n<p>晨光股份有限公司(以下稱晨光公司)在未經會員同意之下，不會將會員的個人資料提供予任何與本公司無關之單位。會員應妥善保密自己的帳號密碼及個人資料，切勿提供給任何人，以確保自身權益。</p>\\r\\n</div>\\r\\n<div>\\r\\n<h3>個人資料的蒐集、處理、利用</h3>\\r\\n<p>晨光公司所取得的個人資料，僅供本公司、本公司之關係企業、本公司之共同行銷或合作推廣對象、其他與本公司有業務往來之機構、全國物業管理股份有限公司、誠品生活股份有限公司及日華金典國際酒店股份有限公司並依規定使用。</p>\\r\\n<p>本平台於使用者註冊及登入頁面未就手機號碼、身分證字號欄位進行遮蔽，以利使用者於註冊或登入時得透過介面確認其所輸入之資訊無誤；另因使用者需輸入密碼登入後方得查看其個人資訊如手機號碼、身分證字號，且前述資料非屬支付工具（如信用卡卡號及驗證資料）等高風險資訊，故本平台未於介面就前述資訊進行遮蔽。</p>\\r\\n</div>\\r\\n<h3>蒐集之目的</h3>\\r\\n<p>蒐集之目的在於進行行銷業務、消費者、客戶管理與服務及其他商務服務與調查。晨光公司將藉由加入會員之過程或進行交易之過程來蒐集個人資料。蒐集之個人資料類別</p>\\r\\n<h4>晨光公司蒐集的個人資料包括</h4>\\r\\n<ol>\\r\\n<li>C001辨識個人者： 如會員之姓名、地址、電話、電子郵件等資訊。\\r\\n<p>&nbsp;</p>\\r\\n</li>\\r\\n<li>\\r\\n<p>C011個人描述：例如：性別、出生年月日等。</p>\\r\\n</li>\\r\\n</ol>\\r\\n<h4>利用期間、地區、對象及方式</h4>\\r\\n<ol>\\r\\n<li>期間：會員當事人要求停止使用或晨光公司停止提供服務之日為止。</li>\\r\\n<li>地區：會員之個人資料將用於台灣地區。</li>\\r\\n<li>利用對象及方式：會員之個人資料蒐集除用於會員管理、客戶管理之檢索查詢等功能外，亦將利用於辨識身份、行銷廣宣等。</li>\\r\\n</ol>\\r\\n<h4>資料安全及隱私權保護政策修訂</h4>\\r\\n<p>為保障會員的隱私及安全，會員之帳號資料會用密碼保護。並以合理之技術及程序，保障所有個人資料安全。隨市場環境改變，晨光公司也將會不時修訂隱私政策。&nbsp;</p>\\r\\n<h2>會員權益</h2>\\r\\n<div>\\r\\n<p>《晴天卡是由晨光股份有限公司發行之商場會員卡》</p>\\r\\n第一條 晴天卡之申辦\\r\\n<ol>\\r\\n<li>本國人年滿14歲以上持身分證即可辦理。(外籍人士持居留證辦理)</li>\\r\\n<li>每人限申請乙張，相關權益僅限卡片署名之持卡人使用。</li>\\r\\n</ol>\\r\\n<p>第二條 晴天卡之權益</p>\\r\\n<ol>\\r\\n<li>本卡僅供消費累積紅利點數及折抵兌換、參與本公司所提供之優惠活動所使用，不具記帳或其它用途。</li>\\r\\n</ol>\\r\\n<p>第三條 晴天卡之使用</p>\\r\\n<ol>\\r\\n<li>於晨光 誠品綠園道、金典 綠園道商場消費結帳，出示本卡以供積點。</li>\\r\\n<li>積點規則：\\r\\n<ol>\\r\\n<li>當日單筆消費之發票金額，每50元可累積1點，未滿50元之餘額不予積點。(發票不可合併計算，以實際付款金額為準)</li>\\r\\n<li>使用誠品書店現金禮券所消費之金額亦可參加積點，積點方式同上。</li>\\r\\n<li>紅利折抵金額、商品禮券、購物抵用券、星巴克儲值金、晨光誠品綠園道:聯通停車場/1F 全家便利商店/5F 汽車美容/12F~15F 櫃位發票、金典綠園道商場:B1F 集雅社/1F 全家便利商店/5F TRUE FITNESS/停車費、三聯式發票不列入積點。</li>\\r\\n<li>部分商品、部分櫃位無法參加積點及折抵，詳情請洽各櫃位。</li>\\r\\n</ol>\\r\\n</li>\\r\\n<li>點數折抵：點數可折抵消費金額，每100點可折抵20元。(100點為最小折抵單位)</li>\\r\\n<li>點數使用期限：自交易日點數生效起，至次年12月31日止，逾期無效、無效點數歸零。</li>\\r\\n<li>點數補登:消費當日未帶卡或未積點可於次日起七日內，使用晴天卡APP補登，或憑發票及會員卡至原消費地點之卡友服務中心辦理補登，逾期恕無法受理。</li>\\r\\n<li>點數移轉：會員間可進行點數移轉，每次轉移上限 100 點。</li>\\r\\n<li>點數查詢：可由消費之紙本發票明細、店內點數查詢機、會員網站進行查詢。</li>\\r\\n</ol>\\r\\n<p>第四條 退貨之處理</p>\\r\\n<ol>\\r\\n<li>辦理商品退貨時，需扣回該商品交易當時所獲得點數，若點數不足扣回，則須繳交不足點數之成本。(成本=不足點數&times;NT0.2元，採無條件進位至整數計算)</li>\\r\\n<li>點數兌換之贈品，除商品瑕疵外，恕不得退貨與換貨。</li>\\r\\n</ol>\\r\\n<p>第五條 卡片遺失/損壞補發與資料變更</p>\\r\\n<ol>\\r\\n<li>申請人應妥善保管本卡，如遺失時，請立即向卡友服務中心辦理掛失，掛失作業完成前之點數及贈品等相關損失責任，由持卡人承擔。</li>\\r\\n<li>卡片遺失或毀損需辦理補發者，持身分證正本至卡友服務中心辦理，需酌收工本費 50元。卡片補發完成後，會將原舊卡點數轉入新補發卡片中。</li>\\r\\n<li>申請人可至卡友中心辦理停卡，停卡生效後，本卡所提供之點數與優惠將同時失效，恕不接受事後追溯及補發。</li>\\r\\n<li>會員若需異動個人資料，請持身分證正本至卡友服務中心進行更改。</li>\\r\\n</ol>\\r\\n<p>第六條 晴天卡之注意事項的變更及終止</p>\\r\\n<ol>\\r\\n<li>晨光(股)公司保有修改或終止優惠活動、及發行與停卡之權利。</li>\\r\\n<li>晨光(股)公司將不定期更新或變更注意事項，以店內公告及DM、官網公告為準。</li>\\r\\n</ol>\\r\\n</div>", backAction = {})
}
