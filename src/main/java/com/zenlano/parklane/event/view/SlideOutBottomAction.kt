/*
 * Extension shorthand that calls the activity's slideOutBottom overload, passing true.
 */
package com.zenlano.parklane.event.view

fun EventSignUpActivity.slideOutBottom() {
    slideOutBottom(true)
}
