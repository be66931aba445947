/*
 * Declares the auth feature entry points, each returning a flow of auth events.
 */
package com.yandex.pay.feature.auth.api

import com.yandex.pay.core.di.feature.Feature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import kotlinx.coroutines.flow.Flow

interface AuthFeature : Feature {
    fun startAuth(): Flow<AuthFeatureEvent>

    fun getAuthEvents(): Flow<AuthFeatureEvent>
}
