/*
 * Builds a feature's component from that feature's own dependency type.
 */
package com.yandex.pay.core.di.feature

internal interface FeatureComponentFactory<TFeature : Feature, TComponent : FeatureComponent, TDependencies> {
    fun create(dependencies: TDependencies): TComponent
}
