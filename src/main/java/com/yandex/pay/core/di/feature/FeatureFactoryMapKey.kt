package com.yandex.pay.core.di.feature

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of the feature factories in [FeaturesFactoriesHolder], by the feature's API interface.
 */
@MapKey
public annotation class FeatureFactoryMapKey(val value: KClass<out Feature>)
