/*
 * Defines a sealed set of analytics events for the credit payment flow, each extending Event with
 * a snake_case name and an identical description. Most are data-free singleton objects; two
 * classes each add one string entry to additionalParams, and none sets additionalParamsComplex.
 */
package com.yandex.pay.presentation.features.paymentflow.payment.metrica

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event

/**
 * Defaults leave additionalParams empty and additionalParamsComplex null, so subclasses only pass
 * name and description.
 */
internal sealed class CreditPaymentEvent(
    override val name: String,
    override val description: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /**
     * Objects are used where an event carries no data, so every report shares one instance.
     */
    object NullCreditPaymentData : CreditPaymentEvent(
        name = "null_credit_payment_data",
        description = "null_credit_payment_data"
    )

    object NullSplitInfo : CreditPaymentEvent(
        name = "null_split_info",
        description = "null_split_info"
    )

    object NullSplitPlan : CreditPaymentEvent(
        name = "null_split_plan",
        description = "null_split_plan"
    )

    object NullOrderSum : CreditPaymentEvent(
        name = "null_order_sum",
        description = "null_order_sum"
    )

    object NullSplitPlanMonths : CreditPaymentEvent(
        name = "null_split_plan_months",
        description = "null_split_plan_months"
    )

    object SbpWithCredlimPayment : CreditPaymentEvent(
        name = "sbp_with_credlim_payment",
        description = "sbp_with_credlim_payment"
    )

    /**
     * A class rather than an object because each instance stores the given functionName under the
     * function_name key.
     */
    class NullBankSdkFeature(
        functionName: String
    ) : CreditPaymentEvent(
        name = "null_bank_sdk_feature",
        description = "null_bank_sdk_feature",
        additionalParams = mapOf(
            "function_name" to functionName,
        )
    )

    /**
     * The string template turns the Boolean into "true" or "false", since additionalParams holds
     * only strings.
     */
    class NullUserUpgradeStatus(
        isBankSdkFeatureNull: Boolean
    ) : CreditPaymentEvent(
        name = "null_user_upgrade_status",
        description = "null_user_upgrade_status",
        additionalParams = mapOf(
            "is_bank_sdk_feature_null" to "$isBankSdkFeatureNull",
        )
    )

    object DifferentPaymentMethods : CreditPaymentEvent(
        name = "different_payment_methods",
        description = "different_payment_methods"
    )
}
