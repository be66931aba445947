/*
 * Edit text that normalises autofilled phone numbers. Before the framework receives an autofill
 * value, one leading prefix is stripped and every non-digit is removed. Typed input is left as is;
 * only the autofill path goes through sanitize.
 */
package ru.welnonix.util.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import androidx.appcompat.widget.AppCompatEditText

class AutofillPhoneEditText : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Removes at most one prefix, then drops all non-digits. For example, "+7 (000) 111-22-33"
     * loses "+7" and becomes "0001112233", and "8-000-111" becomes "000111".
     */
    private fun sanitize(autofilledText: CharSequence): CharSequence {
        var sanitized = autofilledText
        for (prefix in PREFIXES) {
            if (sanitized.startsWith(prefix)) {
                sanitized = sanitized.subSequence(prefix.length, sanitized.length).toString()
                break
            }
        }

        return sanitized.replace("[^0-9]".toRegex(), "")
    }

    /**
     * Invoked by the autofill framework, which exists from API 26 onward.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue) {
        val text = value.textValue
        super.autofill(AutofillValue.forText(sanitize(text)))
    }

    companion object {
        private val PREFIXES = setOf("+7", "8")
    }
}
