/*
 * Wraps the Samsung Pay SDK for in-app payments. checkSamsungPayStatus asks the SDK whether
 * Samsung Pay can be used and hands a boolean to a callback. startInAppPay opens the SDK's custom
 * payment sheet for a total amount. Both entry points build the same PartnerInfo from the fixed
 * service id, marked as an in-app payment service. The sheet is assembled by
 * makeTransactionDetails and makeAmountControl, which put one amount box under AMOUNT_CONTROL_ID.
 * The payment outcome reaches the caller through its transaction listener, not through the return
 * value.
 */
package ru.welnonix.domain.model.payment.samsungpay

import android.content.Context
import android.os.Bundle

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

import ru.welnonix.common.logging.local.Logger

class SamsungPaymentUtils {
    companion object {

        private const val serviceId: String = "YOUR_SAMSUNG_PAY_SERVICE_ID"
        private const val merchantId: String = "YOUR_SAMSUNG_PAY_MERCHANT_ID"

        @JvmStatic
        fun checkSamsungPayStatus(context: Context, checkUpdateAndActivation: Boolean = false, callback: (Boolean) -> Unit) {
            val partnerInfo = getPartnerInfo()
            val samsungPay = SamsungPay(context, partnerInfo)
            samsungPay.getSamsungPayStatus(object : StatusListener {
                override fun onSuccess(status: Int, bundle: Bundle) {
                    when (status) {
                        // Status 2 is the only case reported as usable no matter what
                        // checkUpdateAndActivation is.
                        2 -> {
                            callback(true)
                            Logger.d("Samsung Pay is ready")
                        }
                        // When checkUpdateAndActivation is set, this case opens activation or the
                        // update page depending on errorReason. When it is not set, the case is
                        // still reported as usable.
                        1 -> {
                            if (checkUpdateAndActivation) {
                                // error reason: -356 setup not completed, -357 app needs update
                                when (bundle.getInt("errorReason")) {
                                    -356 -> samsungPay.activateSamsungPay()
                                    -357 -> samsungPay.goToUpdatePage()
                                }
                                // False is reported even after activation or the update page has
                                // been opened, and also for any other errorReason.
                                callback(false)
                            } else callback(true)

                            Logger.d("Activate Samsung Pay or update Samsung Pay, if needed")
                        }
                        0 -> {
                            callback(false)
                            Logger.d("Samsung Pay is not supported")
                        }
                        else -> {
                            callback(false)
                            Logger.d("Not expected result")
                        }
                    }
                }

                // SDK failures count as unavailable; errorCode is only logged.
                override fun onFail(errorCode: Int, bundle: Bundle) {
                    callback(false)
                    Logger.d("checkSamsungPayStatus onFail() : $errorCode")
                }
            })
        }

        @JvmStatic
        fun startInAppPay(
            context: Context, totalPrice: Double, merchantName: String, orderNumber: String, transactionListener: PaymentManager.CustomSheetTransactionInfoListener
        ): PaymentManager? {
            // This stays null if the PaymentManager constructor throws. If only the sheet start
            // throws, the built manager is still returned, so a non-null result does not prove the
            // sheet opened.
            var result: PaymentManager? = null

            try {
                val partnerInfo = getPartnerInfo()
                result = PaymentManager(context, partnerInfo)
                result.startInAppPayWithCustomSheet(makeTransactionDetails(totalPrice, merchantName, orderNumber), transactionListener)
            } catch (e: NullPointerException) {
                Logger.e(e)
            } catch (e: IllegalStateException) {
                Logger.e(e)
            } catch (e: IllegalArgumentException) {
                Logger.e(e)
            }

            return result
        }

        private fun getPartnerInfo(): PartnerInfo {
            val bundle = Bundle()
            // Both the status check and the payment use this in-app payment service type.
            bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString())
            return PartnerInfo(serviceId, bundle)
        }

        private fun makeAmountControl(price: Double): AmountBoxControl {
            // Amounts are shown in rubles, and the box is registered under AMOUNT_CONTROL_ID.
            val amountBoxControl = AmountBoxControl(AMOUNT_CONTROL_ID, "RUB")
            amountBoxControl.setAmountTotal(price, "_price_only_")
            amountBoxControl.setAmountTotal(price, "_price_only_")
            return amountBoxControl
        }

        private fun makeTransactionDetails(price: Double, merchantName: String, orderNumber: String): CustomSheetPaymentInfo {
            // Only these three brand entries are passed to the builder as accepted cards.
            val allowedCardBrands: ArrayList<SpaySdk.Brand> = arrayListOf(
                SpaySdk.Brand.MASTERCARD, SpaySdk.Brand.VISA, SpaySdk.Brand.UNKNOWN_CARD
            )
            val customSheet = CustomSheet()
            customSheet.addControl(makeAmountControl(price))

            // Uses the 3DS protocol, turns on cardholder name entry and turns off recurring
            // payment. The merchant id is fixed, while the name and order number come from the
            // caller.
            return CustomSheetPaymentInfo.Builder().setMerchantId(merchantId).setMerchantName(merchantName).setOrderNumber(orderNumber)
                .setPaymentProtocol(CustomSheetPaymentInfo.PaymentProtocol.PROTOCOL_3DS).setAllowedCardBrands(allowedCardBrands).setCustomSheet(customSheet)
                .setCardHolderNameEnabled(true).setRecurringEnabled(false).build()
        }

        /**
         * Public id of the only control added to the sheet.
         */
        const val AMOUNT_CONTROL_ID = "amountControlId"

    }
}
