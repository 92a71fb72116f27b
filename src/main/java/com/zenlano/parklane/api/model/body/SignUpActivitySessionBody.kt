/*
 * Immutable pairing of a session id with an integer quantity, with no range checks.
 */
package com.zenlano.parklane.api.model.body

data class SignUpActivitySessionBody(
    val sessionId: Int,
    val quantity: Int
)
