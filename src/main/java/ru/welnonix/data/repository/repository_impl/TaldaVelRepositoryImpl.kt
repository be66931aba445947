package ru.welnonix.data.repository.repository_impl

import android.content.Context
import app.install.DynamicFeature
import repository.PaymentRepository

class TaldaVelRepositoryImpl(private val context: Context, private val taldaVelHelper: DynamicFeature) : PaymentRepository {

    override fun setPaymentEnabled(enabled: Boolean) {
        taldaVelEnabled = enabled
    }

    override fun isPaymentEnabled(): Boolean {
        return taldaVelEnabled
    }

    /**
     * Kept in memory only: it starts as false for each new instance and does not depend on
     * isTaldaVelInstalled.
     */
    private var taldaVelEnabled: Boolean = false

    override fun isPaymentAvailable(): Boolean {
        return taldaVelHelper.isInstalled(context)
    }

    companion object {
        private val TAG: String = TaldaVelRepositoryImpl::class.java.simpleName
    }

}
