/*
 * Builds the payment details for an order loaded by URL and returns them as a success or error
 * response. The order is read first, because its cart total and currency feed both the cashback
 * request and the split plans request. Along the way the code updates shared repositories for
 * required fields, cashback and cart info, so later readers see this run's values. Anything thrown
 * during the sequence is reported to Metrica and returned as an Error instead of being propagated.
 */
package com.yandex.pay.domain.usecases.paymentdetails

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.paymentsheet.CartDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.models.split.SplitPlan
import com.yandex.pay.base.core.models.split.SplitPlans
import com.yandex.pay.base.core.models.split.SplitPlansRequest
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.repositories.merchant.ISplitMerchantDataRepository
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase
import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.cart.api.models.Amount
import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.api.models.PlusPoints
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.base.presentation.features.cart.realization.bolt.converter.toCartItemList
import com.yandex.pay.base.presentation.features.cart.realization.bolt.converter.toCartMerchantData
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitInfo
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitUpgradeStatus
import com.yandex.pay.presentation.features.paymentflow.payment.extensions.split.toDomainSplitPlan

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

import javax.inject.Inject

internal class GetPaymentDetailsUrlFlowUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val requiredFieldsRepository: RequiredFieldsRepository,
    private val cashbackRepository: CashbackRepository,
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
    private val requestBoltCashbackUseCase: RequestBoltCashbackUseCase,
    private val splitMerchantDataRepository: ISplitMerchantDataRepository,
    private val merchantData: MerchantData,
    private val cartInfoRepository: CartInfoRepository,
    private val metrica: Metrica,
    private val getSplitPlansUseCase: GetSplitPlansUseCase,
    private val isUserPhoneAvailableUseCase: GetUserDetailsUseCase,
    private val remoteConfig: RemoteConfig
) : GetPaymentDetailsUseCase(coroutineDispatchers.io) {

    /**
     * Null when the holder has no BankSdkFeature factory or the created object is not a
     * BankSdkFeature; in that case getSplitDetails never uses cached bank plans and always asks
     * the backend.
     */
    private val bankSdkFeature: BankSdkFeature? =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    /**
     * Only a UserCard passes its id into the cashback request; any other payment method, or null,
     * sends a null card id, while params is still stored unchanged as the default payment method.
     */
    override suspend fun run(params: UserPaymentMethod?): PaymentDetailsResponse {
        try {
            // A missing order becomes an IllegalStateException, which the catch below turns into
            // PaymentDetailsResponse.Error.
            val orderDetails = getOrderDetails()
                ?: throw IllegalStateException(NULL_DETAILS_ERROR_MESSAGE)
            val cartDetails = orderDetails.toCartDetails()
            val cashback = getCashbackOrNull(params as? UserCard, merchantData.id, cartDetails)
            // Split plans are looked up only when the order offers SPLIT; otherwise no bank or
            // backend split request is made.
            val split = if (orderDetails.availablePaymentMethods.contains(PaymentMethodType.SPLIT)) {
                getSplitDetails(cartDetails)
            } else {
                PaymentFlowDetails.Split.Disabled
            }

            // Update cart info with the loaded order and cashback
            cartInfoRepository.reduce {
                // The whole cart info is replaced rather than merged; plusPoints is null when the
                // cashback request failed or returned nothing.
                CartInfo(
                    merchant = merchantData.toCartMerchantData(),
                    total = Amount(cartDetails.cart.total),
                    currencyCode = cartDetails.currencyCode,
                    items = cartDetails.toCartItemList(),
                    plusPoints = cashback?.let { PlusPoints(it.amount) }
                )
            }

            // sbp and newSbp use the same condition: the order must list SBP and sbpConfig must
            // report the feature as enabled, so a null sbpConfig yields false for both.
            val details = PaymentDetails(
                orderId = orderDetails.orderId,
                cartDetails = cartDetails,
                defaultPaymentMethod = params,
                cashback = cashback,
                merchantData = merchantData,
                paymentFlowsDetails = PaymentFlowDetails(
                    split = split,
                    card = orderDetails.availablePaymentMethods.contains(PaymentMethodType.CARD),
                    sbp = orderDetails.availablePaymentMethods.contains(PaymentMethodType.SBP) &&
                            remoteConfig.sbpConfig?.isSbpFeatureEnabled == true,
                    newSbp = orderDetails.availablePaymentMethods.contains(
                        PaymentMethodType.SBP
                    ) && remoteConfig.sbpConfig?.isSbpFeatureEnabled == true
                )
            )
            return PaymentDetailsResponse.Success(details)
        } catch (e: Throwable) {
            // Catching Throwable covers failures from repositories, use cases and the
            // missing-order check alike, so run never throws to its caller.
            metrica.reportException(e, "Get url payment details failed!")
            return PaymentDetailsResponse.Error(e)
        }
    }

    /**
     * Sends the analytics event only when at least one billing field is requested; for example,
     * billing fields [EMAIL] report phone false and email true.
     */
    private fun analyzeRequiredFields(requiredFields: RequiredFields) {
        if (requiredFields.billingFields.isNotEmpty()) {
            val isEmailRequested = requiredFields.billingFields.contains(Field.EMAIL)
            val isPhoneRequested = requiredFields.billingFields.contains(Field.PHONE)
            metrica.send(EventBillingContact.FieldsRequested(isPhoneRequested, isEmailRequested))
        }
    }

    private suspend fun getCashbackOrNull(
        defaultCard: UserCard?,
        merchantId: MerchantId,
        cartDetails: CartDetails
    ): Cashback? {
        // A failed cashback result becomes null, and the repository is reduced even then, so a
        // cashback value from an earlier run is overwritten with null.
        return CashbackOwner(
            merchantId = merchantId,
            cardId = defaultCard?.id?.value,
            total = cartDetails.cart.total,
            currencyCode = cartDetails.currencyCode,
        ).let {
            requestBoltCashbackUseCase.execute(it)
        }.getOrNull().also { cashback -> cashbackRepository.reduce { cashback } }
    }

    /**
     * The analytics event and the required-fields update happen only when an order is returned; a
     * null order skips both.
     */
    private suspend fun getOrderDetails(): OrderByUrlDetails? {
        return orderByUrlDetailsRepository.getOrderByUrlDetails()?.also { orderDetails ->
            analyzeRequiredFields(orderDetails.requiredFields)
            requiredFieldsRepository.reduce { orderDetails.requiredFields }
        }
    }

    /**
     * Returns NoScoring when no plans are found, NoPhone when plans exist but the user has no
     * phone, and Available otherwise.
     */
    private suspend fun getSplitDetails(cartDetails: CartDetails): PaymentFlowDetails.Split {
        val splitInfo = bankSdkFeature?.cachedSplitInfo
        val splitMerchantDataId = splitMerchantDataRepository.getSplitMerchantData()?.id
        // Plans cached by the bank SDK are preferred; otherwise they are requested from the backend
        val splitPlans = (if (splitInfo == null || splitInfo.plans.isEmpty() || splitMerchantDataId.isNullOrEmpty()) {
            null
        } else {
            getSplitPlansFromBank(splitInfo).takeIf { it.isNotEmpty() }?.let {
                SplitPlans(null, it)
            }
        }) ?: getSplitPlansUseCase.execute(
            SplitPlansRequest(
                merchantId = merchantData.id,
                currencyCode = cartDetails.currencyCode,
                orderAmount = cartDetails.cart.total
            )
        ).getOrNull()
        // An empty plan list from the backend is treated the same as a failed request.
        return if (splitPlans == null || splitPlans.plans.isEmpty()) {
            PaymentFlowDetails.Split.NoScoring
        } else {
            // Only the first emitted user details are used; null details count as having no phone.
            val userDetails = isUserPhoneAvailableUseCase.execute().distinctUntilChanged().first()
            if (userDetails?.hasPhone == true) {
                PaymentFlowDetails.Split.Available(splitPlans)
            } else {
                PaymentFlowDetails.Split.NoPhone
            }
        }
    }

    private fun getSplitPlansFromBank(splitInfo: SplitInfo): List<SplitPlan> {
        return buildList {
            // Plans that require an upgrade are dropped when the card cannot be upgraded, or when
            // it is marked upgraded but has no split card id; for any other status every cached
            // plan is kept.
            if (splitInfo.upgradeStatus == SplitUpgradeStatus.CANNOT_BE_UPGRADED ||
                (splitInfo.upgradeStatus == SplitUpgradeStatus.UPGRADED && splitInfo.splitCardId == null)
            ) {
                splitInfo.plans.filterNot { it.requiresUpgrade }
            } else {
                splitInfo.plans
            }.forEach {
                add(it.toDomainSplitPlan())
            }
        }
    }

    /**
     * Keeps only the currency and cart from the order, which is all that cashback, split and cart
     * info need.
     */
    private fun OrderByUrlDetails.toCartDetails() = CartDetails(
        currencyCode = currencyCode,
        cart = cart
    )

    companion object {
        private const val NULL_DETAILS_ERROR_MESSAGE = "Got null instead of OrderByUrlDetails"
    }
}
