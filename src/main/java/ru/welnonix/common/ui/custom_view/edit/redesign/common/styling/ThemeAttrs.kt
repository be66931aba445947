package ru.welnonix.common.ui.custom_view.edit.redesign.common.styling

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The color that the current theme gives the attribute [attrRes]; the attribute may hold a color
 * or a color resource.
 */
@ColorInt
fun Context.getThemeAttrColor(@AttrRes attrRes: Int): Int = getThemeAttrColorStateList(attrRes).defaultColor

/**
 * The color state list that the current theme gives the attribute [attrRes]; a plain color
 * becomes a single-color list.
 */
fun Context.getThemeAttrColorStateList(@AttrRes attrRes: Int): ColorStateList {
    val value = TypedValue()
    theme.resolveAttribute(attrRes, value, true)
    return if (value.resourceId != 0) {
        ContextCompat.getColorStateList(this, value.resourceId) ?: ColorStateList.valueOf(value.data)
    } else {
        ColorStateList.valueOf(value.data)
    }
}

@JvmName("themeAttrColorStateListOf")
fun getThemeAttrColorStateList(context: Context, @AttrRes attrRes: Int): ColorStateList =
    context.getThemeAttrColorStateList(attrRes)

@ColorInt
@JvmName("themeAttrColorOf")
fun getThemeAttrColor(context: Context, @AttrRes attrRes: Int): Int = context.getThemeAttrColor(attrRes)
