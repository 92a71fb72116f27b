/*
 * Opens the favorites screen for the news favorite type through the supplied launcher, so its
 * result returns to whoever registered that launcher, then runs the activity's right slide-in.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.view.FavoriteActivity

class OpenNewsFavoritesAction(
    private val activity: HomeActivity,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) : Function0<@JvmSuppressWildcards Unit> {

    override fun invoke(): Unit {
        val intent = FavoriteActivity.getIntent(activity, FavoriteType.NEWS)
        gotoMemberFunc.launch(intent)
        activity.slideInRight(false)
    }
}
