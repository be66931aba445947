/*
 * Helpers for a soft length limit on a TextInputField: text is not cut off, and characters past
 * the limit are colored. highlightExceedingSymbols colors the allowed part with the default color
 * and the overflow with the ERROR-state color. removeLengthInputFilter removes hard length
 * filters, and resetEditTextForegroundSpans recolors the whole text with the default color.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.common

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import kotlin.math.min

import viewstates.ColorStates

fun highlightExceedingSymbols(newText: Editable, limit: Int, textColorStateList: ColorStateList): Editable {
    val defaultColor = textColorStateList.defaultColor
    // Falls back to black if the list has no color for the ERROR state.
    val errorColor = textColorStateList.getColorForState(ColorStates.ERROR.stateSet(), Color.BLACK)

    // For example, 12 characters with a limit of 10 give 2: characters 0–9 get the default color
    // and 10–11 the error color. Zero or a negative result adds no error span.
    val exceedingSymbolsNumber = newText.length - limit

    newText.setSpan(
        ForegroundColorSpan(defaultColor),
        0,
        min(limit, newText.length),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if (exceedingSymbolsNumber > 0) {
        newText.setSpan(
            ForegroundColorSpan(errorColor),
            limit,
            newText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return newText
}

fun TextInputField.removeLengthInputFilter() {
    // Only LengthFilter instances are dropped; the remaining filters keep their order.
    editText.filters = editText.filters
        .filterNot { it is InputFilter.LengthFilter }
        .toTypedArray()
}

fun TextInputField.resetEditTextForegroundSpans(textColorStateList: ColorStateList) {
    editText.text.setSpan(
        ForegroundColorSpan(textColorStateList.defaultColor),
        0,
        editText.text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
