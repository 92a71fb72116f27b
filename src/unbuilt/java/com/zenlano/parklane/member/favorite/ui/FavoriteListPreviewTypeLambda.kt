/*
 * Passes each favorite type to onPreviewFavoriteType and returns whatever that call returns.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.enums.FavoriteType

class FavoriteListPreviewTypeLambda : Function1<FavoriteType, Any> {
    override fun invoke(it: FavoriteType): Any = onPreviewFavoriteType(it)
}
