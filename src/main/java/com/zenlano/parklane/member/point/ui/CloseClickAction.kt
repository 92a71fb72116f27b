/*
 * Returns a lambda that invokes closeAction each time it is called.
 */
package com.zenlano.parklane.member.point.ui

fun CloseClickAction(closeAction: () -> Unit): () -> Unit {
    return { closeAction() }
}
