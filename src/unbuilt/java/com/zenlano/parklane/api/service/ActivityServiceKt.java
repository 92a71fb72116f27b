/*
 * An empty final class with no members, so it holds no state or behaviour.
 */
package com.zenlano.parklane.api.service;

public final class ActivityServiceKt {
}
