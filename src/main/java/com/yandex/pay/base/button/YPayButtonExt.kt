/*
 * Turns payment button state and enum values into what the button shows and what it reports. The
 * ContentWidthLevel extensions pick string resource ids for a title and a subtitle at each layout
 * width, in three variants: cashback with split, cashback only, and split only. hasCashback tells
 * whether a cashback variant applies. The toMetrica extensions turn color scheme, width, content
 * state, payment method and payment data into fixed lowercase strings for analytics. All functions
 * are pure and keep no state.
 */
package com.yandex.pay.base.button

import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentMethodType
import com.yandex.pay.core.strings.R as StringsR
import com.yandex.pay.widgets.button.R
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonCashback
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme

/**
 * True only when a cashback object exists and its value is not exactly the string "0"; the check
 * compares text, so a value such as "0.00" still counts as cashback.
 */
internal fun YPayButtonState.hasCashback(): Boolean {
    val cashback = personalizationConfig.cashback
    return cashback != null && cashback.value != "0"
}

/**
 * MIN yields null, so the caller gets no title at the narrowest width; MEDIUM and MAX pick a short
 * or a long checkout title, and the three title mappers return the same ids.
 */
internal fun ContentWidthLevel.toCheckoutCashbackAndSplitTitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> StringsR.string.ypay_payment_button_checkout_title_short
        ContentWidthLevel.MAX -> StringsR.string.ypay_payment_button_checkout_title_long
    }

/**
 * Ids come from two resource classes: MEDIUM uses the widget module's R, while MAX uses the core
 * strings R.
 */
internal fun ContentWidthLevel.toCheckoutCashbackAndSplitSubtitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> R.string.ypay_n_points_or_in_split
        ContentWidthLevel.MAX -> StringsR.string.ypay_cashback_n_points_or_in_split
    }

internal fun ContentWidthLevel.toCheckoutCashbackOnlyTitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> StringsR.string.ypay_payment_button_checkout_title_short
        ContentWidthLevel.MAX -> StringsR.string.ypay_payment_button_checkout_title_long
    }

/**
 * MEDIUM and MAX share one subtitle id, so between those widths only the title changes.
 */
internal fun ContentWidthLevel.toCheckoutCashbackOnlySubtitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> R.string.ypay_cashback_img_n
        ContentWidthLevel.MAX -> R.string.ypay_cashback_img_n
    }

internal fun ContentWidthLevel.toCheckoutSplitOnlyTitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> StringsR.string.ypay_payment_button_checkout_title_short
        ContentWidthLevel.MAX -> StringsR.string.ypay_payment_button_checkout_title_long
    }

internal fun ContentWidthLevel.toCheckoutSplitOnlySubtitle(): Int? =
    when (this) {
        ContentWidthLevel.MIN -> null
        ContentWidthLevel.MEDIUM -> R.string.ypay_img_in_split
        ContentWidthLevel.MAX -> R.string.ypay_img_in_split
    }

/**
 * SYSTEM is resolved with isDarkMode, so the result is always "light" or "dark"; for example,
 * SYSTEM with isDarkMode = true gives "dark".
 */
internal fun YPayButtonColorScheme.toMetrica(isDarkMode: Boolean): String =
    when (this) {
        YPayButtonColorScheme.SYSTEM -> if (isDarkMode) "dark" else "light"
        YPayButtonColorScheme.LIGHT -> "light"
        YPayButtonColorScheme.DARK -> "dark"
    }

internal fun String.toYPayButtonCashBack(): YPayButtonCashback = YPayButtonCashback(this)

internal fun ContentWidthLevel.toMetrica(): String =
    when (this) {
        ContentWidthLevel.MIN -> "min"
        ContentWidthLevel.MEDIUM -> "medium"
        ContentWidthLevel.MAX -> "max"
    }

/**
 * CONTENT is reported as "personalized", not as "content".
 */
internal fun YPayButtonState.ContentState.toMetrica(): String =
    when (this) {
        YPayButtonState.ContentState.CONTENT -> "personalized"
        YPayButtonState.ContentState.LOADING -> "loading"
        YPayButtonState.ContentState.ERROR -> "error"
    }

internal fun PaymentMethodType.toMetrica(): String =
    when (this) {
        PaymentMethodType.CARD -> "card"
        PaymentMethodType.SPLIT -> "split"
    }

/**
 * The when has no else, so it must cover every PaymentData subtype; a new subtype needs a label
 * here before this compiles.
 */
internal fun PaymentData.toMetrica(): String =
    when (this) {
        is PaymentData.CartFlowData -> "cart"
        is PaymentData.PaymentUrlFlowData -> "url"
    }
