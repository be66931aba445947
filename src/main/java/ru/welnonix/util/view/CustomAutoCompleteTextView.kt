/*
 * Auto-complete field whose placeholder "no results" suggestion cannot be picked. Selecting it
 * keeps the dropdown open instead of putting that text into the field.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView

class CustomAutoCompleteTextView(context: Context, attrs: AttributeSet) :
    AutoCompleteTextView(context, attrs) {
    private val noResultsText: String

    init {
        // text of the "no results" suggestion item
        noResultsText = getContext().getString(2131886131)
    }

    override fun replaceText(text: CharSequence?) {
        if (text == noResultsText) showDropDown() else super.replaceText(text)
    }
}
