/*
 * Input filter that checks each inserted char and drops the whole insertion if any of them is a
 * surrogate or an other-symbol character.
 */
package ru.welnonix.ui.view.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects input that contains surrogate or other-symbol characters, such as emoji.
 */
class CharacterTypeFilter internal constructor() : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (source != null) {
                val type = Character.getType(source[i])
                // Returning an empty string discards the entire source range, while returning null
                // below keeps the text as typed.
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) return ""
            }
        }
        return null
    }
}
