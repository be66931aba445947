/*
 * Finds out whether device payments and Google Pay are usable and stores both flags in
 * PaymentStatusInteractor each time the observed lifecycle reaches ON_START. One shared instance
 * is kept in the companion. Construction pulls dependencies from the application component, so the
 * lateinit fields are set before any lifecycle callback can read them. Availability results come
 * back through callbacks, which write them into the interactor.
 */
package ru.welnonix.util.lifecycle_observers

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.PaymentStatusInteractor
import ru.welnonix.domain.model.payment.googlepay.GooglePaymentUtils
import ru.welnonix.domain.model.payment.notifier.PaymentNotifier
import ru.welnonix.mvp.model.model_impl.ResourceManager

@Singleton
class AndroidPaymentChecker : LifecycleObserver {
    companion object {
        /**
         * Created lazily by getOrCreate. assignInstance(null) clears it, and the next getOrCreate
         * then builds and injects a new checker.
         */
        private var instance: AndroidPaymentChecker? = null
        val instanceOrNull: AndroidPaymentChecker?
            get() = Companion.instance
        fun assignInstance(checker: AndroidPaymentChecker?) {
            Companion.instance = checker
        }

        @JvmStatic
        fun getOrCreate(): AndroidPaymentChecker {
            if (instanceOrNull == null) {
                assignInstance(AndroidPaymentChecker())
            }
            return instanceOrNull!!
        }
    }

    init {
        // onEnterForeground reads both lateinit fields, so this injection must finish first.
        // Without it they would throw UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var paymentStatusInteractor: PaymentStatusInteractor

    @Inject
    lateinit var resourceManager: ResourceManager

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        // Clears the flag first. Below API 23 it stays false; otherwise it holds false until
        // PaymentNotifier reports.
        paymentStatusInteractor.setDevicePayAvailable(false)
        if (Build.VERSION.SDK_INT < 23) {
            paymentStatusInteractor.setDevicePayAvailable(false)
        } else {
            // Called again on every ON_START. The callback overwrites the flag with whatever
            // availability it reports.
            PaymentNotifier.observe(resourceManager.context) { available ->
                paymentStatusInteractor.setDevicePayAvailable(available)
            }
        }
        // Google Pay is checked on every API level, independent of the device-pay branch above.
        val client = GooglePaymentUtils.getPaymentsClient(resourceManager.context)
        GooglePaymentUtils.checkAvailability(client, object : GooglePaymentUtils.Callback {
                override fun onResult(possible: Boolean) {
                    paymentStatusInteractor.setGooglePayAvailable(possible)
                }
            })
    }
}
