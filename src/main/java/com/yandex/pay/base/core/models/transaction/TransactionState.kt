/*
 * Models a payment transaction's progress as a closed set of states and maps transaction errors to
 * analytics errors. The path runs from not started through authorization and loading, through
 * optional 3DS, fingerprinting or SBP QR steps, and ends in success or error. Success must carry
 * TransactionData, while Error may carry it or leave it null. The two toRtmError extensions turn
 * every TransactionError subtype into an RtmError.Transaction that keeps the original cause and
 * adds a fixed label.
 */
package com.yandex.pay.base.core.models.transaction

import androidx.annotation.StringRes
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.Metadata
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.renderdetails.Cart
import com.yandex.pay.core.analytics.api.errors.RtmError
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.webview.api.models.WebViewCookie
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface

/**
 * Because the interface is sealed, a `when` over these states that has no else branch must list
 * every variant, so adding a state breaks such call sites until they handle it.
 */
internal sealed interface TransactionState {

    public object NotStarted : TransactionState

    public object Initial : TransactionState

    public object Authorized : TransactionState

    /**
     * Both fields are string resource ids, not text, and the receiver resolves them against
     * resources.
     */
    public data class Loading(
        @StringRes val titleTextId: Int,
        @StringRes val subTitleTextId: Int,
    ) : TransactionState

    /** Failed transaction, optionally with the data of the transaction. */
    public data class Error(
        val exception: TransactionError,
        val transactionData: TransactionData? = null,
    ) : TransactionState

    /**
     * Unlike Error, Success cannot be built without TransactionData.
     */
    public data class Success(val transactionData: TransactionData) : TransactionState

    /** Triggers 3DS verification. */
    public data class ThreeDSChallenge(
        val challengeUrl: String,
        val headers: Map<String, String> = emptyMap(),
        val cookies: List<WebViewCookie> = emptyList(),
        val postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface> = emptyList(),
    ) : TransactionState

    public data class Fingerprinting(val url: String) : TransactionState

    /**
     * This event indicates that a new QR should be fetched/rendered by client.
     *
     * @param qrUrl an url to render
     * @param bankSelectionBridge an object to communicate with the native bank selector
     */
    public data class NewSbpTokenRequest(
        val qrUrl: String,
        val trustPurchaseToken: String?,
        val bankSelectionBridge: NewSbpBankSelectionBridge?,
    ) : TransactionState

    /** The model containing details on the current transaction. */
    public data class TransactionData(
        val currencyCode: CurrencyCode,
        val orderId: OrderId,
        val cart: Cart,
        val merchantData: MerchantData,
        val metadata: Metadata?,
        val userPaymentMethod: UserPaymentMethod?,
        val cashback: Int?,
        val splitPlan: SplitPlan?,
    )
}

/**
 * The label embeds the reason code's enum name, so a code named FOO yields
 * "TransactionPollingError=FOO".
 */
internal fun TransactionError.ErrorReasonCode.toRtmError(): RtmError {
    return RtmError.Transaction(cause, "TransactionPollingError=${reasonCode.name}")
}

/**
 * This `when` is an expression with no else branch, so it compiles only while it covers every
 * subtype, and a new one must be mapped here.
 */
internal fun TransactionError.toRtmError(): RtmError {
    return when(this) {
        is TransactionError.ErrorNetworkConnection -> RtmError.Transaction(cause, "ErrorNetworkConnection")
        is TransactionError.Other -> RtmError.Transaction(cause, "UnknownException")
        is TransactionError.ErrorReasonCode -> this.toRtmError()
    }
}
