/*
 * Models the cart button's appearance as a sealed set of states, each supplying a literal text, a
 * string resource id and a color resource id. Callers use the get methods, which always go through
 * the overridable resolve methods, so subclasses that keep their own copies of the values decide
 * what is returned. A zero id or an empty string means the value is absent.
 */
package ru.welnonix.common.ui.button.cart

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.welnonix.R

sealed class CartButtonState(
    private val text: String = "",
    private val textRes: Int = 0,
    private val colorRes: Int = 0
) {
    open fun resolveText(): String = text
    open fun resolveTextRes(): Int = textRes
    open fun resolveColorRes(): Int = colorRes

    fun getText(): String = resolveText()
    fun getTextRes(): Int = resolveTextRes()
    fun getColorRes(): Int = resolveColorRes()

    /**
     * Defaults to the pay-action string and coral. A non-empty textString is shown in place of the
     * resource text by the view that applies this state.
     */
    class TextButtonState(
        private val textString: String = "",
        @param:StringRes private val textRes: Int = R.string.button_action_pay,
        @param:ColorRes private val colorRes: Int = R.color.coral
    ) : CartButtonState(textString, textRes, colorRes) {
        override fun resolveText(): String = textString
        override fun resolveTextRes(): Int = textRes
        override fun resolveColorRes(): Int = colorRes
    }

    /**
     * With the default id of 0 this state carries no text, so only its color is applied.
     */
    class ResourceButtonState(
        @param:StringRes private val textRes: Int = 0,
        @param:ColorRes private val colorRes: Int = R.color.coral
    ) : CartButtonState(textRes = textRes, colorRes = colorRes) {
        override fun resolveTextRes(): Int = textRes
        override fun resolveColorRes(): Int = colorRes
    }

    object SelectAddressButtonState :
        CartButtonState(textRes = R.string.cart_button_action_select_address, colorRes = R.color.black) {
        /**
         * Each singleton state is equal to any instance of its own type and returns a fixed hash
         * code and name.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SelectAddressButtonState
        override fun hashCode(): Int = -912870309
        override fun toString(): String = "SelectAddressButton"
    }

    object SelectRestaurantButtonState :
        CartButtonState(textRes = R.string.cart_button_action_select_restaurant, colorRes = R.color.black) {
        override fun equals(other: Any?): Boolean = this === other || other is SelectRestaurantButtonState
        override fun hashCode(): Int = 1696038042
        override fun toString(): String = "SelectRestaurantButton"
    }

    object SkipButtonState :
        CartButtonState(textRes = R.string.common_action_skip, colorRes = R.color.coral) {
        override fun equals(other: Any?): Boolean = this === other || other is SkipButtonState
        override fun hashCode(): Int = 1350445760
        override fun toString(): String = "SkipButton"
    }
}
