/*
 * Opens the favorites screen for a favorite type through an activity-result launcher, so the home
 * screen gets a result back when that screen closes, then applies the home activity's right
 * slide-in.
 */
package com.zenlano.parklane.home.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.view.FavoriteActivity

internal class FavoriteOpenAction(
    private val homeActivity: HomeActivity,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (FavoriteType) -> Unit {
    override fun invoke(favoriteType: FavoriteType) {
        gotoMemberFunc.launch(FavoriteActivity.getIntent(homeActivity, favoriteType))
        homeActivity.slideInRight(false)
    }
}
