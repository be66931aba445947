package com.yandex.pay.base.data.repositories.cashback

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository

import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

/**
 * Starts with no cashback; one instance lives per session scope.
 */
@SessionScope
internal class CashbackRepositoryImpl @Inject constructor() :
    CashbackRepository(null)
