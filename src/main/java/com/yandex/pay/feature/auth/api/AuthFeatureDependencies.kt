/*
 * Declares what the auth feature takes from outside: an auth facade and the shared component
 * store.
 */
package com.yandex.pay.feature.auth.api

import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.feature.FeaturesComponentsStore

internal interface AuthFeatureDependencies {

    val authFacade: IAuthFacade

    val featuresComponentsStore: FeaturesComponentsStore
}
