/*
 * An empty final class with no members, so it holds no state or behaviour.
 */
package com.zenlano.parklane.api.model.result;

public final class ScanCodeResultKt {
}
