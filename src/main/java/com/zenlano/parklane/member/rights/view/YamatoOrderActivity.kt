package com.zenlano.parklane.member.rights.view

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Card order screen, the buy-card target of the member rights pages. Nothing in the project says
 * what it shows, so it opens empty.
 */
class YamatoOrderActivity : ComponentActivity() {
    companion object {
        fun getIntent(context: Context): Intent = Intent(context, YamatoOrderActivity::class.java)
    }
}
