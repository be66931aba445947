package com.yandex.pay.core.navigation

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of the feature graphs bound into the destinations map, by the feature's graph class.
 */
@MapKey
internal annotation class FeatureKey(val value: KClass<out FeaturesGraph>)
