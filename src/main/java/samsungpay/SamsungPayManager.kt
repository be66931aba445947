/*
 * Starts an in-app Samsung Pay payment and passes its outcome to a caller's callback.
 * startInAppPay stores the PaymentManager returned by SamsungPaymentUtils, and the nested listener
 * uses that stored manager to refresh the payment sheet when card info changes. Success delivers
 * the 3DS data string, while a missing string or a failure reports onError.
 */
package samsungpay

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import io.reactivex.Observable
import org.json.JSONObject
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils

class SamsungPayManager(private val context: Context, private val paymentCardInteractor: PaymentCardInteractor) {
    /**
     * Null until startInAppPay runs; each call replaces it, so sheet updates go to the latest
     * payment.
     */
    private var paymentManager: PaymentManager? = null

    class CustomSheetListener(private val callback: PaymentCallback, private val samsungPayManager: SamsungPayManager) : PaymentManager.CustomSheetTransactionInfoListener {
        override fun onCardInfoUpdated(cardInfo: CardInfo?, customSheet: CustomSheet?) {
            // The sheet update is skipped when either argument is null; exceptions from
            // updateSheet are logged and not passed on.
            if (cardInfo != null && customSheet != null) {
                try {
                    samsungPayManager.paymentManager?.updateSheet(customSheet)
                } catch (e: IllegalStateException) {
                    Logger.e(e)
                } catch (e: NullPointerException) {
                    Logger.e(e)
                }
            }
        }

        override fun onSuccess(response: CustomSheetPaymentInfo, paymentCredentialJson: String, extraPaymentData: Bundle) {
            // The "data" field of the 3DS block is handed to the callback
            val data = JSONObject(paymentCredentialJson).optJSONObject("3DS")?.optString("data", null)
            // A missing 3DS object or data field reports an error instead of success; malformed
            // JSON throws JSONException out of onSuccess.
            if (data != null) {
                callback.onSuccess(data)
            } else {
                callback.onError()
            }
        }

        override fun onFailure(errorCode: Int, errorData: Bundle?) {
            Logger.e("Samsung pay, errorCode=$errorCode errorData=$errorData")
            callback.onError()
        }
    }

    companion object {
        private val TAG: String = SamsungPayManager::class.java.simpleName
    }

    /**
     * Passes the interactor's bank card stream through unchanged.
     */
    val bankCards: Observable<*>
        get() = paymentCardInteractor.bankCards

    fun startInAppPay(amount: Double, orderNumber: String, callback: PaymentCallback) {
        paymentManager = SamsungPaymentUtils.startInAppPay(context, amount, "Example Cafe", orderNumber, CustomSheetListener(callback, this))
    }

    interface PaymentCallback {
        fun onSuccess(paymentCredential3DS: String)

        fun onError()
    }
}
