package paymentdata

import com.yandex.pay.base.api.bolt.PaymentData
import dagger.Lazy

/**
 * The payment data of the running flow, read only when a repository first needs it.
 */
typealias PaymentUrlFlowDataProvider = Lazy<PaymentData>
