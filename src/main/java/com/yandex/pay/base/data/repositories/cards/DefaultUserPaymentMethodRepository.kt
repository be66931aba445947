package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

import javax.inject.Inject

/**
 * The payment method preselected for the session: the one the user last paid with, once cards and
 * SBP tokens are loaded.
 */
@SessionScope
internal class DefaultUserPaymentMethodRepository @Inject constructor() :
    BaseStateFlowRepository<DefaultPaymentMethodRepositoryState>(DefaultPaymentMethodRepositoryState.Initial)
