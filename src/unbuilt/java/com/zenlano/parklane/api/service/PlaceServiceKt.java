/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenlano.parklane.api.service;

public final class PlaceServiceKt {
}
