/*
 * Builds an explicit Intent from packageContext and cls, after checking that context is non-null;
 * a null context throws, with parameterName named in the error.
 */
package com.zenlano.parklane.activateCard.view

import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Intrinsics

class ActivateCardActivityCompanionExternalSyntheticOutline0 {

  companion object {
    @JvmStatic
    fun m(
        context: Context?,
        parameterName: String,
      packageContext: Context?,
      cls: Class<*>?
    ): Intent {
        Intrinsics.checkNotNullParameter(context, parameterName)
        val intent = Intent(packageContext, cls)

        return intent
    }
  }
}
