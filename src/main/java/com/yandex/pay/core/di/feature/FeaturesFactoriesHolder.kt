package com.yandex.pay.core.di.feature

/**
 * Holds a mapping of Feature classes to their corresponding [FeatureFactory] implementations.
 *
 * Provides lookup methods to resolve and instantiate a [Feature]
 * based on its registered [FeatureFactory].
 *
 * @property features A map linking [Feature] classes to their respective factory implementations.
 */
public class FeaturesFactoriesHolder(
    @PublishedApi
    internal val features: Map<Class<out Feature>, FeatureFactory>,
) {
    /**
     * Lookups registered factory and tries to create [Feature] instance by cast to [T].
     *
     * @return The feature instance or null if feature
     *         is not registered or cannot be cast.
     */
    public inline fun <reified T : Feature> getFeature(): T? {
        // Lookup uses the exact class T. A factory registered under a supertype or subtype is not
        // found. Each call creates a new instance.
        val feature = features[T::class.java]?.create()
        return feature as? T
    }

    /**
     * Same as [getFeature] but throws if a feature is absent.
     */
    public inline fun <reified T : Feature> requireFeature(): T {
        // Throws when no factory is registered for T or the created feature is not a T.
        val feature = features[T::class.java]?.create()
        return feature as T
    }
}
