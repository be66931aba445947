// Stand-in for com.redmadrobot.inputmask (Red Madrobot input-mask-android): formats an EditText's text by a mask while the user types.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.lang.ref.WeakReference

/**
 * Text watcher that keeps the text of [field] in the shape of [format] and reports the value the
 * user entered.
 *
 * Mask notation: inside square brackets every character is a slot for one typed character, `0`
 * a required digit, `9` an optional digit, `A` a required letter, `a` an optional letter, `_` a
 * required letter or digit and `-` an optional one. Characters in curly braces are fixed and
 * belong to the extracted value; any other character is fixed decoration that is not extracted.
 * A backslash makes the next character literal. For example `+7 ([000]) [000]-[00]-[00]` turns
 * the typed `9991234567` into `+7 (999) 123-45-67` with the extracted value `9991234567`.
 */
class MaskedTextChangedListener(format: String, field: EditText) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(
            maskFilled: Boolean,
            extractedValue: String,
            formattedValue: String,
            tailPlaceholder: String
        )
    }

    var valueListener: ValueListener? = null

    private val mask = Mask(format)
    private val field = WeakReference(field)
    private var formatting = false
    private var caretPosition = 0
    private var isDeletion = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (formatting) return
        isDeletion = before > 0 && count == 0
        caretPosition = if (isDeletion) start else start + count
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val atEnd = caretPosition >= s.length
        val result = mask.apply(s.toString(), caretPosition, autocomplete = !isDeletion && atEnd)
        if (result.formattedText != s.toString()) {
            formatting = true
            s.replace(0, s.length, result.formattedText)
            formatting = false
        }
        field.get()?.let { editText ->
            if (editText.text === s) editText.setSelection(result.caretPosition.coerceIn(0, s.length))
        }
        notifyValueListener(result)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val editText = field.get() ?: return
        if (!hasFocus || editText.text.isNotEmpty()) return
        val result = mask.apply("", 0, autocomplete = true)
        formatting = true
        editText.setText(result.formattedText)
        formatting = false
        editText.setSelection(result.formattedText.length)
        notifyValueListener(result)
    }

    private fun notifyValueListener(result: Mask.Result) {
        valueListener?.onTextChanged(
            result.complete,
            result.extractedValue,
            result.formattedText,
            result.tailPlaceholder
        )
    }

    /**
     * The parsed mask and the formatting of a text by it.
     */
    private class Mask(format: String) {

        class Result(
            val formattedText: String,
            val extractedValue: String,
            val complete: Boolean,
            val tailPlaceholder: String,
            val caretPosition: Int
        )

        private sealed class Token {
            class Slot(val accepts: (Char) -> Boolean, val optional: Boolean, val placeholder: Char) : Token()
            class Fixed(val char: Char, val extracted: Boolean) : Token()
        }

        private val tokens: List<Token> = parse(format)

        fun apply(text: String, caret: Int, autocomplete: Boolean): Result {
            val formatted = StringBuilder()
            val extracted = StringBuilder()
            var input = 0
            var resultCaret = -1
            var complete = true
            var index = 0
            var pendingFixed = StringBuilder()
            var pendingExtracted = StringBuilder()

            fun markCaret() {
                if (resultCaret < 0 && input >= caret) resultCaret = formatted.length
            }

            while (index < tokens.size) {
                when (val token = tokens[index]) {
                    is Token.Fixed -> {
                        pendingFixed.append(token.char)
                        if (token.extracted) pendingExtracted.append(token.char)
                        if (input < text.length && text[input] == token.char) input++
                    }
                    is Token.Slot -> {
                        // Characters the slot cannot take are dropped, as typed decoration is.
                        while (input < text.length && !token.accepts(text[input]) &&
                            !(token.optional && nextFixedMatches(index, text[input]))
                        ) {
                            input++
                        }
                        if (input < text.length && token.accepts(text[input])) {
                            formatted.append(pendingFixed)
                            extracted.append(pendingExtracted)
                            pendingFixed = StringBuilder()
                            pendingExtracted = StringBuilder()
                            formatted.append(text[input])
                            extracted.append(text[input])
                            input++
                            markCaret()
                        } else if (!token.optional) {
                            complete = false
                            break
                        }
                    }
                }
                index++
            }
            if (autocomplete || (index >= tokens.size && pendingFixed.isNotEmpty() && input > 0)) {
                formatted.append(pendingFixed)
                extracted.append(pendingExtracted)
            }
            if (resultCaret < 0 || autocomplete) resultCaret = formatted.length
            return Result(
                formattedText = formatted.toString(),
                extractedValue = extracted.toString(),
                complete = complete,
                tailPlaceholder = placeholderFrom(index),
                caretPosition = resultCaret
            )
        }

        private fun nextFixedMatches(slotIndex: Int, char: Char): Boolean {
            val next = tokens.getOrNull(slotIndex + 1)
            return next is Token.Fixed && next.char == char
        }

        private fun placeholderFrom(index: Int): String {
            val placeholder = StringBuilder()
            for (i in index until tokens.size) {
                when (val token = tokens[i]) {
                    is Token.Fixed -> placeholder.append(token.char)
                    is Token.Slot -> if (!token.optional) placeholder.append(token.placeholder)
                }
            }
            return placeholder.toString()
        }

        private fun parse(format: String): List<Token> {
            val result = mutableListOf<Token>()
            var inSlots = false
            var inExtractedFixed = false
            var escaped = false
            for (char in format) {
                if (escaped) {
                    result.add(Token.Fixed(char, inExtractedFixed))
                    escaped = false
                    continue
                }
                when {
                    char == '\\' -> escaped = true
                    char == '[' && !inExtractedFixed -> inSlots = true
                    char == ']' && inSlots -> inSlots = false
                    char == '{' && !inSlots -> inExtractedFixed = true
                    char == '}' && inExtractedFixed -> inExtractedFixed = false
                    inSlots -> result.add(slotOf(char))
                    else -> result.add(Token.Fixed(char, inExtractedFixed))
                }
            }
            return result
        }

        /**
         * A '…' inside square brackets becomes a fixed, extracted character in this stub, unlike
         * the library, which reads it as a repeat of the slot before it.
         */
        private fun slotOf(char: Char): Token = when (char) {
            '0' -> Token.Slot(Char::isDigit, optional = false, placeholder = '0')
            '9' -> Token.Slot(Char::isDigit, optional = true, placeholder = '0')
            'A' -> Token.Slot(Char::isLetter, optional = false, placeholder = 'a')
            'a' -> Token.Slot(Char::isLetter, optional = true, placeholder = 'a')
            '_' -> Token.Slot(Char::isLetterOrDigit, optional = false, placeholder = '-')
            '-' -> Token.Slot(Char::isLetterOrDigit, optional = true, placeholder = '-')
            else -> Token.Fixed(char, extracted = true)
        }
    }
}
