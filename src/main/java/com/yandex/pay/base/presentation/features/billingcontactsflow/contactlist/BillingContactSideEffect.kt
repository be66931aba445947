/*
 * Sealed marker for side effects of the billing contact list screen; it declares no members.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

internal sealed interface BillingContactSideEffect
