/*
 * Shows the outcome of a session check-in. getIntent stores a SessionCheckInResult under
 * CHECK_IN_RESULT, and the activity reads it back lazily through result. SetView, overridden from
 * BaseActivity, delegates to View. View renders nothing when the extra is missing, and otherwise
 * passes the result and this activity to CheckInResultViewContent inside a full-size Box.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.util.Extension

class CheckInResultActivity : BaseActivity() {

    companion object {
        const val CHECK_IN_RESULT = "CHECK_IN_RESULT"

        fun getIntent(context: Context, checkInResult: SessionCheckInResult): Intent {
            val intent = Intent(context, CheckInResultActivity::class.java)
            intent.putExtra(CHECK_IN_RESULT, checkInResult)

            return intent
        }
    }

    /**
     * On API 33 (TIRAMISU) and later, the typed getSerializableExtra is used. Older releases use
     * the untyped call, where as? turns a value of the wrong type into null. The value is read
     * once, on first access.
     */
    val result: SessionCheckInResult? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(CHECK_IN_RESULT, SessionCheckInResult::class.java)
        } else {
            intent.getSerializableExtra(CHECK_IN_RESULT) as? SessionCheckInResult
        }
    }

    @Composable
    private fun View() {
        // A null result returns before anything is composed, leaving the screen blank.
        val result = this.result ?: return

        // The bottom padding of Extension.getNavigationBarHeight() comes before fillMaxSize, so
        // the Box fills the remaining space and that strip stays clear.
        val modifier = Modifier
            .padding(bottom = Extension.getNavigationBarHeight())
            .fillMaxSize()

        Box(modifier) {
            CheckInResultViewContent(result, this@CheckInResultActivity)
        }
    }

    @Composable
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    @Composable
    override fun SetView() {
        View()
    }
}
