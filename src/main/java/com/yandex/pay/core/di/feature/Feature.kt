package com.yandex.pay.core.di.feature

/**
 * The public API of a feature module, created by its [FeatureFactory].
 */
public interface Feature
