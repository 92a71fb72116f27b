/*
 * Orders sessions by ascending startAt, with compareValues placing a null start time first.
 */
package com.zenlano.parklane.event.view

import com.zenlano.parklane.api.model.result.SessionInfo

class EventSignUpStartTimeOrderB : Comparator<SessionInfo> {
    override fun compare(a: SessionInfo, b: SessionInfo): Int {
        return compareValues(a.startAt, b.startAt)
    }
}
