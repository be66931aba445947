/*
 * Gives user-details repositories a state-flow base holding UserDetailsState, starting from the
 * state the subclass supplies.
 */
package com.yandex.pay.base.core.repositories.user

import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

internal abstract class UserDetailsRepository(initialState: UserDetailsState) :
    BaseStateFlowRepository<UserDetailsState>(initialState)
