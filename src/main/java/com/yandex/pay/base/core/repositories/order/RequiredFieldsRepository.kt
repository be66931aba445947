/*
 * Gives required-fields repositories a state-flow base, passing the subclass's initial
 * RequiredFields straight to it as the starting state.
 */
package com.yandex.pay.base.core.repositories.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

internal abstract class RequiredFieldsRepository(initialState: RequiredFields) :
    BaseStateFlowRepository<RequiredFields>(initialState)
