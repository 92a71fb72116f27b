/*
 * Returns null for every activity, so all items share one content type.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.api.model.result.Activity

object NoItemKey : (Activity) -> Nothing? {
    override fun invoke(activity: Activity): Nothing? {
        return null
    }
}
