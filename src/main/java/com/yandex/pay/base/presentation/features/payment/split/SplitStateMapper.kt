/*
 * Converts the domain split plans and the caller's flags into the view state that the split view
 * shows. toSplitViewState sorts plans by whether a first payment is required and wraps them in
 * containers. It pairs those containers with a default constructor id and the currency. Each plan
 * is copied field by field into the view model's plan, and each payment status maps one-to-one.
 * Nothing is cached, so the result depends only on the arguments.
 */
package com.yandex.pay.base.presentation.features.payment.split

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.core.models.split.SplitPlan
import com.yandex.pay.base.core.models.split.SplitPlanPaymentStatus
import com.yandex.pay.base.core.models.split.SplitPlans
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.model.PlansState
import com.yandex.pay.feature.splitview.model.SplitPayment
import com.yandex.pay.feature.splitview.model.SplitPlanContainer
import com.yandex.pay.feature.splitview.model.SplitStatus
import com.yandex.pay.feature.splitview.model.SplitViewState
import java.util.Currency

internal fun SplitPlans.toSplitViewState(
    paymentCurrencyCode: CurrencyCode,
    isEnabled: Boolean = false,
    showSwitch: Boolean = true,
    isUserUpgraded: Boolean = false,
): SplitViewState {
    // Currency.getInstance throws IllegalArgumentException when this string is not a known ISO
    // 4217 code.
    val currency = Currency.getInstance(paymentCurrencyCode.toString())

    val firstPayPlans = mutableListOf<SplitPlan>()
    val regularPlans = mutableListOf<SplitPlan>()

    // The split keeps the input order within each list, and that order decides which plan heads a
    // container.
    plans.asSequence().forEach { plan ->
        if (plan.isFirstPayRequired) {
            firstPayPlans.add(plan)
        } else {
            regularPlans.add(plan)
        }
    }

    val planContainers = mutableListOf<SplitPlanContainer>()

    // With both kinds present, each kind is grouped into one container headed by its first plan
    if (regularPlans.isNotEmpty() && firstPayPlans.isNotEmpty()) {
        // Example: first-pay plans A, B and regular plans C, D give containers (A, [B]) then (C,
        // [D]). removeFirst takes the head out of the local list, so it is not repeated among the
        // others.
        val basicPlan = firstPayPlans.removeFirst().parseSplitPlan()
        val others = firstPayPlans.map(SplitPlan::parseSplitPlan)
        planContainers.add(SplitPlanContainer(basicPlan, others))

        val basicPlanAfter = regularPlans.removeFirst().parseSplitPlan()
        val othersAfter = regularPlans.map(SplitPlan::parseSplitPlan)
        planContainers.add(SplitPlanContainer(basicPlanAfter, othersAfter))
    } else {
        // Only one kind, or none, is present here, so each plan gets its own container. An empty
        // plan list yields no containers.
        firstPayPlans.forEach {
            planContainers.add(SplitPlanContainer(it.parseSplitPlan()))
        }
        regularPlans.forEach {
            planContainers.add(SplitPlanContainer(it.parseSplitPlan()))
        }
    }

    val planState = PlansState(parseDefaultConstructor(), planContainers)
    return SplitViewState(
        splitCurrency = currency,
        plansState = planState,
        isUpgraded = isUserUpgraded,
        isEnabled = isEnabled,
        showSwitch = showSwitch
    )
}

/**
 * Qualified because the domain SplitPlan has the same name.
 */
private fun SplitPlan.parseSplitPlan(): com.yandex.pay.feature.splitview.model.SplitPlan {
    val constructor = ConstructorId(constructorSplit.constructorName)
    val fee = annotation.fee
    val loan = annotation.loan
    val payments = payments.map {
        SplitPayment(
            status = it.status.toSplitStatus(),
            amount = it.amount,
            datetime = it.datetime
        )
    }
    val isShowingCard = isFirstPayRequired
    val isShowingUpsellingButton = isUpgradeRequired
    return com.yandex.pay.feature.splitview.model.SplitPlan(
        constructorId = constructor,
        fee = fee,
        loan = loan,
        payments = payments,
        isFirstPayRequired = isShowingCard,
        isUpgradeRequired = isShowingUpsellingButton
    )
}

/**
 * The when has no else branch, so a new domain status will not compile until it is mapped here.
 */
private fun SplitPlanPaymentStatus.toSplitStatus(): SplitStatus {
    return when (this) {
        SplitPlanPaymentStatus.PAID -> SplitStatus.PAID
        SplitPlanPaymentStatus.FAILED -> SplitStatus.FAILED
        SplitPlanPaymentStatus.COMING -> SplitStatus.COMING
        SplitPlanPaymentStatus.EXPECTED -> SplitStatus.EXPECTED
        SplitPlanPaymentStatus.CANCELED -> SplitStatus.CANCELED
    }
}

// Falls back to the first plan's constructor when no default is given
private fun SplitPlans.parseDefaultConstructor(): ConstructorId? {
    // Null only when no default is given and no first plan supplies a constructor.
    return defaultPlanConstructor?.let { ConstructorId(it.constructorName) }
        ?: plans.firstOrNull()?.constructorSplit?.let { ConstructorId(it.constructorName) }
}
