/*
 * On each lifecycle start, marks Samsung Pay as disabled in the shared payment settings, then asks
 * SamsungPaymentUtils for the device status and stores the answer from its callback.
 */
package app.lifecycle2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils
import samsungpay.PaymentSettings

class SamsungPayStatusObserver(
    private val paymentStatusInteractor: PaymentSettings,
    private val context: Context,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // Resetting first means readers see payment disabled, not a stale value, until the
        // callback answers or if it never does.
        paymentStatusInteractor.isPaymentEnabled = false

        // Проверка возможности да оплаты через Samsung Pay
        SamsungPaymentUtils.checkSamsungPayStatus(context) {
            updateSamsungPayStatus(it)
        }
    }

    private fun updateSamsungPayStatus(isPaymentEnabled: Boolean) {
        paymentStatusInteractor.isPaymentEnabled = isPaymentEnabled
    }
}
