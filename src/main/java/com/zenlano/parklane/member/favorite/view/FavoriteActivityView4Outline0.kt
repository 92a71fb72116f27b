package com.zenlano.parklane.member.favorite.view

import androidx.compose.runtime.Composer

public object FavoriteActivityView4Outline0 {
    // Closes the current replace group, opens the next one and reports whether the activity changed.
    @JvmStatic
    fun nextGroupChangedInstance(composer: Composer, key: Int, favoriteActivity: FavoriteActivity): Boolean {
        // The open group must end before the keyed one starts, or group nesting breaks.
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(favoriteActivity)
    }
}
