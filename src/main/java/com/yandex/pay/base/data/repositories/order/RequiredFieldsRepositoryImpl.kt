package com.yandex.pay.base.data.repositories.order

import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

/**
 * Starts with no required fields; one instance lives per session scope.
 */
@SessionScope
internal class RequiredFieldsRepositoryImpl @Inject constructor() :
    RequiredFieldsRepository(RequiredFields())
