/*
 * Each method reads from the application Context that Hilt injects; getFormattedString does
 * exactly what the vararg getString does.
 */
package ru.welnonix.mvp.model.model_impl

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Gives presenters, interactors and repositories the app's strings and colours without holding
 * an Activity.
 */
class ResourceManager @Inject constructor(@ApplicationContext val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * A call with no format arguments resolves to the single-argument overload above instead of
     * this one.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
}
