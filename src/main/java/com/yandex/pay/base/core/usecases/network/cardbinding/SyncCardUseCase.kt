package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.network.models.cards.CardId
import javax.inject.Inject

/**
 * Loads the bound card from the Pay backend once the binding is authorized.
 */
internal class SyncCardUseCase @Inject constructor(
    backendUseCase: BackendSyncCardUseCase,
) : BackendMediatorUseCase<CardId, UserCard>(backendUseCase)
