/*
 * Translates button and payment values into two kinds of output: Android string resource ids for
 * the checkout button's title and subtitle at each content width, and short lowercase strings used
 * as values in analytics reports. Every width mapper returns null at MIN, so callers get no text
 * resource at the narrowest width. The three title mappers return identical ids. No when here has
 * an else branch, so a new enum constant or subtype needs its own branch in each mapper.
 */
package com.yandex.pay.button

import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentMethodType
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.widgets.button.R as ResourceIds
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonCashback
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme

/**
 * A missing cashback and one equal to YPayButtonCashback("0") both count as no cashback; any other
 * value returns true.
 */
fun YPayButtonState.hasCashback(): Boolean {
    val cashback = personalizationConfig.cashback
    return cashback != null && cashback != YPayButtonCashback("0")
}

fun ContentWidthLevel.toCheckoutCashbackAndSplitTitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> StringResources.string.ypay_payment_button_checkout_title_short
    ContentWidthLevel.MAX -> StringResources.string.ypay_payment_button_checkout_title_long
}

/**
 * The two subtitle ids come from different resource modules: MEDIUM comes from the button widget's
 * resources and MAX from the core strings.
 */
fun ContentWidthLevel.toCheckoutCashbackAndSplitSubtitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> ResourceIds.string.ypay_n_points_or_in_split
    ContentWidthLevel.MAX -> StringResources.string.ypay_cashback_n_points_or_in_split
}

fun ContentWidthLevel.toCheckoutCashbackOnlyTitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> StringResources.string.ypay_payment_button_checkout_title_short
    ContentWidthLevel.MAX -> StringResources.string.ypay_payment_button_checkout_title_long
}

/**
 * Unlike the combined cashback-and-split case, MEDIUM and MAX share one resource here, so only the
 * title changes with width.
 */
fun ContentWidthLevel.toCheckoutCashbackOnlySubtitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> ResourceIds.string.ypay_cashback_img_n
    ContentWidthLevel.MAX -> ResourceIds.string.ypay_cashback_img_n
}

fun ContentWidthLevel.toCheckoutSplitOnlyTitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> StringResources.string.ypay_payment_button_checkout_title_short
    ContentWidthLevel.MAX -> StringResources.string.ypay_payment_button_checkout_title_long
}

fun ContentWidthLevel.toCheckoutSplitOnlySubtitle(): Int? = when (this) {
    ContentWidthLevel.MIN -> null
    ContentWidthLevel.MEDIUM -> ResourceIds.string.ypay_img_in_split
    ContentWidthLevel.MAX -> ResourceIds.string.ypay_img_in_split
}

/**
 * SYSTEM is resolved by the caller's isDarkMode flag, so the reported value is always "light" or
 * "dark" and never "system".
 */
fun YPayButtonColorScheme.toMetrica(isDarkMode: Boolean): String = when (this) {
    YPayButtonColorScheme.SYSTEM -> if (isDarkMode) "dark" else "light"
    YPayButtonColorScheme.LIGHT -> "light"
    YPayButtonColorScheme.DARK -> "dark"
}

fun String.toYPayButtonCashBack(): YPayButtonCashback = YPayButtonCashback(this)

fun ContentWidthLevel.toMetrica(): String = when (this) {
    ContentWidthLevel.MIN -> "min"
    ContentWidthLevel.MEDIUM -> "medium"
    ContentWidthLevel.MAX -> "max"
}

/**
 * CONTENT is reported as "personalized" rather than under its own name.
 */
fun YPayButtonState.ContentState.toMetrica(): String = when (this) {
    YPayButtonState.ContentState.CONTENT -> "personalized"
    YPayButtonState.ContentState.LOADING -> "loading"
    YPayButtonState.ContentState.ERROR -> "error"
}

fun PaymentMethodType.toMetrica(): String = when (this) {
    PaymentMethodType.CARD -> "card"
    PaymentMethodType.SPLIT -> "split"
}

fun PaymentData.toMetrica(): String = when (this) {
    is PaymentData.PaymentUrlFlowData -> "url"
    is PaymentData.CartFlowData -> "cart"
}
