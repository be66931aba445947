package com.yandex.pay

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ChecksSdkIntAtLeast
import com.yandex.pay.core.utils.annotation.PublicApi
import com.yandex.pay.di.sdk.SdkComponentHolder

/**
 * Base class for interacting with the library.
 * Contains methods for getting a YPay object and its inner entities.
 */
@PublicApi
object YPay {

    const val libraryVersion = "2.5.0"

    /**
     * Current interface locale.
     * By default is [Locale.SYSTEM].
     */
    var locale: Locale = Locale.SYSTEM

    /**
     * Current interface color scheme.
     * By default is [YPayThemeColorScheme.SYSTEM].
     */
    var theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM

    /**
     * Shared default for every call without an explicit key, so those calls all address one and
     * the same session.
     */
    private val DEFAULT_PAYMENT_SESSION_KEY = PaymentSessionKey(
        "TelnoTiaSessionKey"
    )

    fun getYandexPaymentSession(
        context: Context,
        config: YPayConfig,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY,
    ): PaymentSession {
        return SdkComponentHolder.getInstance(context)
            .paymentSessionFacade
            .getSessionWithConfig(sessionKey, config)
    }

    fun removePaymentSession(
        context: Context,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY,
    ) {
        SdkComponentHolder.getInstance(context)
            .paymentSessionFacade
            .clearSessionWithKey(sessionKey)
    }

    /**
     * Removes by session instance rather than by key, for sessions created with a custom key.
     */
    fun removePaymentSession(
        context: Context,
        session: PaymentSession,
    ) {
        SdkComponentHolder.getInstance(context)
            .paymentSessionFacade
            .clearSession(session)
    }

    /**
     * Checks if Yandex Pay is supported.
     *
     * @return True if supported.
     */
    @SuppressLint("ObsoleteSdkInt")
    @ChecksSdkIntAtLeast(api = 24)
    fun isSupported(): Boolean {
        // Always true. The annotation tells lint that a true result implies API level 24 or
        // higher.
        return true
    }
}
