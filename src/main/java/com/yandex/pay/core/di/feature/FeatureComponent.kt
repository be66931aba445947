package com.yandex.pay.core.di.feature

/**
 * The Dagger component of a feature, kept in [FeaturesComponentsStore] while its screens live.
 */
internal interface FeatureComponent {

    val feature: Feature
}
