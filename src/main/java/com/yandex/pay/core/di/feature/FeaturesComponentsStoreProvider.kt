/*
 * Host activities implement this so fragments can reach the component store.
 */
package com.yandex.pay.core.di.feature

internal interface FeaturesComponentsStoreProvider {
    val featuresComponentsStore: FeaturesComponentsStore
}
