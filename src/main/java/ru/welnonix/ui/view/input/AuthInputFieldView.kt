/*
 * Builds a vertical stack of title, edit text and description line, configured once from XML
 * attributes in `init`. A text watcher added at the end of `init` runs `validate` after every
 * edit, including edits made through `setText`. `validate` picks an error message by `inputType`,
 * shows either that error or the description, and notifies a snapshot of the listeners.
 * `updateBonus` remembers the last bonus state it reported, so `onAddBonus` fires only when that
 * state flips. Listeners are kept in insertion order, and duplicates are ignored.
 */
package ru.welnonix.ui.view.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ru.welnonix.R
import ru.welnonix.util.ValidateUtil

/**
 * Input field of the sign-in and profile forms: a title, the edit text and a line under it that
 * shows the description or the validation error. The kind of value comes from `field_input_type`
 * (the ordinal of [InputTypes]); every change of the text is validated and reported to the
 * listeners added with [addOnFieldStateChangedListener].
 */
class AuthInputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class InputTypes {
        PHONE,
        PROMO,
        TEXT,
        NAME,
        EMAIL,
        BIRTH_DATE
    }

    interface InputFieldListener {
        fun onValidationSuccess(inputFieldView: AuthInputFieldView, value: String)

        fun onValidationError(inputFieldView: AuthInputFieldView, errorValue: String)

        /**
         * A bonus field (`bonus_field_visible`) reports true once it holds a valid value and
         * false when it loses it again.
         */
        fun onAddBonus(shouldAddBonus: Boolean) {}
    }

    var inputType: InputTypes = InputTypes.TEXT
        private set

    private val titleView = TextView(context)
    private val editText = EditText(context)
    private val descriptionView = TextView(context)
    private var description: String? = null
    private var prefix: String = ""
    private var hasBonus = false
    private var isBonusCounted = false
    private val listeners = mutableListOf<InputFieldListener>()

    val value: String
        get() = editText.text.toString().trim()

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.AuthInputFieldView).apply {
            // An ordinal outside the enum falls back to TEXT: 4 gives EMAIL, while 9 gives TEXT.
            inputType = InputTypes.values().getOrElse(getInt(R.styleable.AuthInputFieldView_field_input_type, InputTypes.TEXT.ordinal)) { InputTypes.TEXT }
            val title = getString(R.styleable.AuthInputFieldView_field_title)
            // The required mark only appends an asterisk, so the title "Name" is shown as "Name*".
            titleView.text = if (title != null && getBoolean(R.styleable.AuthInputFieldView_field_title_required_mark, false)) "$title*" else title
            titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (hasValue(R.styleable.AuthInputFieldView_field_title_color)) {
                titleView.setTextColor(getColor(R.styleable.AuthInputFieldView_field_title_color, 0))
            }
            if (hasValue(R.styleable.AuthInputFieldView_field_title_text_size)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.AuthInputFieldView_field_title_text_size, 0f))
            }
            val fontRes = getResourceId(R.styleable.AuthInputFieldView_field_title_font, 0)
            if (fontRes != 0) {
                titleView.typeface = ResourcesCompat.getFont(context, fontRes)
            }
            editText.hint = getString(R.styleable.AuthInputFieldView_field_hint)
            prefix = getString(R.styleable.AuthInputFieldView_field_prefix) ?: ""
            description = getString(R.styleable.AuthInputFieldView_field_description)
            hasBonus = getBoolean(R.styleable.AuthInputFieldView_bonus_field_visible, false)
            // All attribute reads have to happen before this call, because the typed array can't
            // be used after it is recycled.
            recycle()
        }
        // PROMO and TEXT both fall into the else branch and get plain text input.
        editText.inputType = when (inputType) {
            InputTypes.PHONE -> InputType.TYPE_CLASS_PHONE
            InputTypes.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputTypes.NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            InputTypes.BIRTH_DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            else -> InputType.TYPE_CLASS_TEXT
        }
        editText.filters = arrayOf<InputFilter>(CharacterTypeFilter())
        // The prefix is written before the watcher is added, so setting it doesn't run validation
        // or notify anyone during construction.
        if (prefix.isNotEmpty()) {
            editText.setText(prefix)
        }
        showDescription()
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(descriptionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) = validate()
        })
    }

    fun addOnFieldStateChangedListener(listener: InputFieldListener) {
        // The contains check keeps each listener registered once, so it gets one callback per
        // change.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnFieldStateChangedListener(listener: InputFieldListener) {
        listeners.remove(listener)
    }

    /**
     * This goes through the text watcher, so it validates and notifies listeners just as typing
     * does.
     */
    fun setText(text: String?) {
        editText.setText(text)
    }

    /**
     * Checks the current value: on success the description comes back, on error its text is shown
     * in the error colour. An empty optional field (promo code, free text) always passes.
     */
    fun validate() {
        val current = value
        val error = when (inputType) {
            InputTypes.PHONE ->
                if (ValidateUtil.validatePhone(context, current.filter { it.isDigit() || it == '+' })) null
                else context.getString(R.string.error_wrong_phone_format)
            InputTypes.EMAIL ->
                if (current.isNotEmpty() && ValidateUtil.validateEmail(context, current)) null
                else context.getString(R.string.data_incorrect_error)
            InputTypes.NAME ->
                if (current.isNotEmpty() && ValidateUtil.validateName(context, current)) null
                else context.getString(R.string.data_incorrect_error)
            InputTypes.BIRTH_DATE ->
                if (current.isNotEmpty() && ValidateUtil.validateBirthDay(current)) null
                else context.getString(R.string.data_incorrect_error)
            else -> null
        }
        // PROMO and TEXT always land here, whatever the text, because their error is always null.
        if (error == null) {
            showDescription()
            // Iterating over a copy lets a listener remove itself from inside the callback.
            listeners.toList().forEach { it.onValidationSuccess(this, current) }
            // A valid but empty optional value counts as not filled, so it withdraws a bonus that
            // was counted earlier.
            updateBonus(current.isNotEmpty())
        } else {
            descriptionView.text = error
            // The error colour stays until the next `showDescription` call replaces it with the
            // title colour.
            descriptionView.setTextColor(ResourcesCompat.getColor(resources, R.color.error_text, null))
            descriptionView.visibility = View.VISIBLE
            listeners.toList().forEach { it.onValidationError(this, error) }
            updateBonus(false)
        }
    }

    private fun updateBonus(isFilled: Boolean) {
        // With `isBonusCounted` already true, typing "A" and then "AB" reports the bonus only
        // once; clearing the field reports false once.
        if (!hasBonus || isFilled == isBonusCounted) return
        isBonusCounted = isFilled
        listeners.toList().forEach { it.onAddBonus(isFilled) }
    }

    private fun showDescription() {
        descriptionView.text = description
        // Copying the title's current colour undoes the error colour set in `validate`.
        descriptionView.setTextColor(titleView.currentTextColor)
        descriptionView.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
