/*
 * Holds the string NOTIFY_DATA as one shared public constant.
 */
package com.zenlano.parklane.service;

import org.jetbrains.annotations.NotNull;

public final class PkLaneFirebaseMessagingServiceKt {
   @NotNull
   public static final String NOTIFY_DATA = "NOTIFY_DATA";
}
