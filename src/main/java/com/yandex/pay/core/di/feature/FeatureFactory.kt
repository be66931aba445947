/*
 * Creates a Feature; FeaturesFactoriesHolder maps feature classes to these factories.
 */
package com.yandex.pay.core.di.feature

public interface FeatureFactory {
    public fun create(): Feature
}
