/*
 * Declares an abstract repository of BillingContactsState, and concrete subclasses supply the
 * starting state handed to BaseStateFlowRepository's constructor.
 */
package com.yandex.pay.base.core.repositories.contacts

import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

public abstract class BillingContactsRepository(initialState: BillingContactsState) :
    BaseStateFlowRepository<BillingContactsState>(initialState)
