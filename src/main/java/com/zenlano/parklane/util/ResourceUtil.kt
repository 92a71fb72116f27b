/*
 * Gives static access to app resources through one stored Application: strings, formatted strings,
 * colors, drawables, fonts and string arrays. setApplication must run before any getter, or the
 * lateinit field throws UninitializedPropertyAccessException.
 */
package com.zenlano.parklane.util

import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceUtil {
    companion object {
        private lateinit var mApplication: Application

        fun setApplication(application: Application) {
            mApplication = application
        }

        fun getString(@StringRes resId: Int): String {
            return mApplication.applicationContext.resources.getString(resId)

        }

        /**
         * The arguments are spread into the resource's format string. For example, "%1$d left"
         * with 3 gives "3 left".
         */
        fun getString(@StringRes resId: Int, vararg args: Any): String {

            return mApplication.applicationContext.resources.getString(resId, *args)
        }

        fun getColor(@ColorRes resId: Int): Int {
            return mApplication.getColor(resId)

        }

        /**
         * ContextCompat can return null here, so callers must handle a missing drawable.
         */
        fun getDrawable(@DrawableRes resId: Int): Drawable? {
            return ContextCompat.getDrawable(mApplication.applicationContext, resId)
        }

        fun getFont(@FontRes resId: Int): Typeface {
            return mApplication.resources.getFont(resId)
        }

        fun getStringArray(@ArrayRes resId: Int): Array<String> {
            return mApplication.applicationContext.resources.getStringArray(resId)
        }

        /**
         * Does the same lookup as getStringArray and returns the same array for the same resId.
         */
        fun getStringAry(@ArrayRes resId: Int): Array<String> {
            return mApplication.applicationContext.resources.getStringArray(resId)
        }

    }

}
