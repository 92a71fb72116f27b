/*
 * Int mapping that returns each argument unchanged.
 */
package com.zenlano.parklane.member.point.ui

val IntIdentity: (Int) -> Int = { it }
