/*
 * Declares the internal bank SDK contract within the Feature system. It covers availability and
 * suspending initialization, a state flow and a BankSdkEvent flow, and credit payment setup and
 * method selection. It also covers split information, with both a fetch by loan amount and a
 * cached value. The remaining calls open bank screens (user upgrade, Plus card, top-up), each
 * given a FragmentActivity and the ViewGroup container to place them in.
 */
package com.yandex.pay.feature.bank.sdk.api

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.yandex.pay.core.di.feature.Feature
import com.yandex.pay.feature.bank.sdk.api.models.BankSdkEvent
import com.yandex.pay.feature.bank.sdk.api.models.BankSdkTopUpSum
import com.yandex.pay.feature.bank.sdk.api.models.payment.CreditPaymentData
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CreditPaymentMethod
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.setdefault.InitialPaymentMethodSettingState
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitInfo
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

internal interface BankSdkFeature : Feature {

    fun isAvailable(): Boolean
    suspend fun init()

    /**
     * Both the flow and its element type are left open here: callers get a nullable Flow<*>.
     */
    fun getBankSdkStateFlow(): Flow<*>?
    fun getBankSdkEventFlow(): Flow<BankSdkEvent>

    suspend fun setCreditPaymentParams(
        creditLengthInMonth: Int,
        creditPaymentData: CreditPaymentData
    )

    /**
     * Failure is carried inside Result, and a successful value may still be null.
     */
    suspend fun updatePaymentMethods(): Result<List<String>?>
    suspend fun getAvailableCreditPaymentMethods(): List<CreditPaymentMethod>?

    suspend fun setDefaultCreditPaymentMethod(
        creditPaymentMethod: CreditPaymentMethod
    ): InitialPaymentMethodSettingState?

    fun getCreditPlanInMonths(constructor: String): Int?

    suspend fun getSplitInfo(
        loan: BigDecimal
    ): SplitInfo?

    val cachedSplitInfo: SplitInfo?

    fun pollDefaultCreditPaymentMethodSetting(
        creditPaymentMethod: CreditPaymentMethod,
        paymentId: String
    ): Flow<InitialPaymentMethodSettingState?>?

    fun createBankSdkComponent(): LifecycleObserver?

    suspend fun startUserUpgrade(
        fragmentActivity: FragmentActivity,
        container: ViewGroup
    )

    /**
     * Unlike getBankSdkStateFlow, this flow is never null, though its element type is still
     * unspecified.
     */
    fun getSplitUpgradeStatusFlow(): Flow<*>

    suspend fun openPlusCard(
        fragmentActivity: FragmentActivity,
        container: ViewGroup
    )

    /**
     * The amount and currency of the top-up travel together in BankSdkTopUpSum.
     */
    suspend fun startPlusCardTopUp(
        fragmentActivity: FragmentActivity,
        container: ViewGroup,
        bankSdkTopUpSum: BankSdkTopUpSum
    )
}
