/*
 * Describes how the cart payment button should look, as a sealed set of states that each give a
 * text, a tint theme attribute and a background drawable resource. The view reads the display
 * properties, which defer to the resolve properties, so a subclass changes what is shown by
 * overriding resolve. The base implementations return the constructor values.
 */
package ru.welnonix.feature.cartV2.button

import ru.welnonix.R

sealed class ButtonState private constructor(
    private val text: String = "",
    private val tintAttr: Int = 0,
    // Default background drawable resource
    private val backgroundRes: Int = R.drawable.v2_selector_background_primary_rounded_32
) {
    val displayText: String get() = resolveText

    val displayTintAttr: Int get() = resolveTintAttr

    val displayBackgroundRes: Int get() = resolveBackgroundRes

    /**
     * Each subclass returns its own buttonText, and an empty string makes the view keep the text
     * the button already has.
     */
    abstract val resolveText: String

    open val resolveTintAttr: Int get() = tintAttr

    open val resolveBackgroundRes: Int get() = backgroundRes

    /**
     * Passes no background, so the base default primary rounded drawable is kept, and only the
     * text and tint vary.
     */
    class PayButtonState(
        private val buttonText: String = "",
        // Theme color attribute used as the button tint
        private val buttonTintAttr: Int = 2130968917
    ) : ButtonState(buttonText, buttonTintAttr) {
        override val resolveText: String get() = buttonText

        override val resolveTintAttr: Int get() = buttonTintAttr
    }

    class AuthButtonState(
        private val buttonText: String = "",
        // Theme color attribute used as the button tint
        private val buttonTintAttr: Int = 2130968909
    ) : ButtonState(buttonText, buttonTintAttr) {
        override val resolveText: String get() = buttonText

        override val resolveTintAttr: Int get() = buttonTintAttr
    }

    /**
     * Passes no tint, so the base tint stays 0, which the view treats as no tint to apply.
     */
    class TelnoTiaButtonState(
        private val buttonText: String = "",
        // Background drawable resource of the Yandex Pay button
        private val buttonBackgroundRes: Int = R.drawable.v2_selector_bg_ya_pay_btn
    ) : ButtonState(buttonText, backgroundRes = buttonBackgroundRes) {
        override val resolveText: String get() = buttonText

        override val resolveBackgroundRes: Int get() = buttonBackgroundRes
    }
}
