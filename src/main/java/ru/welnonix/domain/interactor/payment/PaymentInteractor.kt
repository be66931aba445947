/*
 * Builds and manages the payment methods offered to the user and runs a Samsung Pay in-app
 * payment. Method lists combine the loyalty cards with cards from the Yandex Kassa and
 * payment-card interactors. Deletion and preloading go to the payment repository, keyed by the
 * current user id. startPayment stores the PaymentManager it gets back so the sheet listener can
 * update the sheet later. The outcome of the payment is reported through PaymentCallback.
 */
package ru.welnonix.domain.interactor.payment

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.PaymentRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils
import ru.welnonix.mvp.model.model_impl.ResourceManager
import javax.inject.Inject

class PaymentInteractor @Inject constructor(
    private val paymentRespository: PaymentRepository,
    private val orderRepository: IOrdersRepository,
    private val userRepository: UserRepository,
    private val resourceManager: ResourceManager,
    private val loyalityInteractor: LoyalityBonusInteractor,
    private val yandexKassaPaymentInteractor: YandexKassaPaymentInteractor,
    private val paymentCardInteractor: PaymentCardInteractor
) {

    companion object {
        private val TAG = PaymentInteractor::class.java.simpleName
    }

    /**
     * Set by startPayment and used from onCardInfoUpdated. A later startPayment call replaces it.
     */
    private var paymentManager: PaymentManager? = null

    /**
     * onSuccess receives the 3DS data string taken from the payment credential.
     */
    interface PaymentCallback {
        fun onSuccess(threeDsData: String)
        fun onFailure()
    }

    fun delete(method: PaymentMethod): Observable<Boolean> {
        // Bank cards are first deleted through paymentCardInteractor on the io scheduler, and the
        // repository record is removed only after that emits. Other methods go straight to the
        // repository.
        if (method is BaseBankCard) {
            return paymentCardInteractor.deleteCard(method)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    paymentRespository.deletePaymentMethod(userRepository.userId.toLong(), method)
                }
        } else {
            return paymentRespository.deletePaymentMethod(userRepository.userId.toLong(), method)
        }
    }

    fun getPaymentMethods(): Observable<List<PaymentMethod>> {
        // When an active bonus card exists, only that card is offered. Otherwise every loyalty
        // card is offered, which may be an empty list.
        val bonusCards: Observable<Collection<PaymentMethod>> = loyalityInteractor.activeBonusCard?.let {
            Observable.just(listOf(it) as Collection<PaymentMethod>)
        } ?: Observable.just(loyalityInteractor.loyalityCards as Collection<PaymentMethod>)

        // zip emits only once each of the three sources has emitted, pairing them by position. The
        // merged list keeps a fixed order: bonus cards first, then cards from
        // paymentCardInteractor, then Yandex cards.
        return Observable.zip(
            bonusCards,
            yandexKassaPaymentInteractor.bankcards,
            paymentCardInteractor.bankCards,
            Function3 { bonuses: Collection<PaymentMethod>, yandexCards: Collection<PaymentMethod>,
                        sberbankCards: Collection<PaymentMethod> ->
                val list = mutableListOf<PaymentMethod>()
                list.addAll(bonuses)
                list.addAll(sberbankCards)
                list.addAll(yandexCards)
                list.toList()
            })
    }

    fun preloadPaymentMethods(): Observable<List<PaymentMethod>> {
        return paymentRespository.preloadPaymentMethods(userRepository.userId.toLong())
    }

    fun resaveOldBankcards(): Observable<Boolean> {
        return paymentRespository.resaveOldBankcards(userRepository.userId.toLong())
    }

    fun startPayment(amount: Double, orderNumber: String, callback: PaymentCallback) {
        paymentManager = SamsungPaymentUtils.startInAppPay(resourceManager.context, amount,
            "Example Diner", orderNumber, object : PaymentManager.CustomSheetTransactionInfoListener {
                override fun onFailure(errorCode: Int, errorData: Bundle?) {
                    "errorCode=" + errorCode + " errorData=" + errorData
                    callback.onFailure()
                }

                override fun onCardInfoUpdated(info: CardInfo?, sheet: CustomSheet?) {
                    // Updates the sheet only when both arguments are present.
                    // IllegalStateException and NullPointerException from updateSheet are printed
                    // and swallowed, so the callback is not told about them.
                    if (info != null && sheet != null) {
                        try {
                            paymentManager?.updateSheet(sheet)
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onSuccess(response: CustomSheetPaymentInfo, paymentCredentialJson: String, extraPaymentData: Bundle) {
                    // Reads "3DS" → "data" from the credential JSON. For example,
                    // {"3DS":{"data":"abc"}} calls onSuccess("abc"). A missing "3DS" object or
                    // "data" field gives null and calls onFailure. Malformed JSON makes the
                    // JSONObject constructor throw, and that is not caught here.
                    val threreDsData: String? = JSONObject(paymentCredentialJson)
                        .optJSONObject("3DS")?.optString("data", null)
                    threreDsData?.let { callback.onSuccess(it) } ?: callback.onFailure()
                }

            })
    }
}
