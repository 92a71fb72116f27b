/*
 * Action that opens FavoriteActivity with FavoriteType.STORE through the supplied result launcher,
 * so the result comes back to the home activity's callback. It then calls slideInRight for the
 * screen change.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.view.FavoriteActivity

class HomeFavoriteAction(
    private val activity: HomeActivity,
    private val gotoMemberLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        val intent = FavoriteActivity.getIntent(activity, FavoriteType.STORE)
        gotoMemberLauncher.launch(intent)
        activity.slideInRight(false)
    }
}
