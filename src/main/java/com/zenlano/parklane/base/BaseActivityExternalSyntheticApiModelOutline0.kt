/*
 * Declares an empty class with no members, state or behavior.
 */
package com.zenlano.parklane.base

class `BaseActivityExternalSyntheticApiModelOutline0`
