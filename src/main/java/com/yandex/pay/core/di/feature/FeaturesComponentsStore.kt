package com.yandex.pay.core.di.feature

import java.lang.ref.WeakReference

/**
 * Store components for features.
 */
internal class FeaturesComponentsStore {

    /**
     * Values are weak, so a component lives only while something else holds it. After it is
     * collected, the next lookup builds a new one.
     */
    @PublishedApi
    internal val weakStore: HashMap<Class<out Feature>, WeakReference<FeatureComponent>> = hashMapOf()

    /**
     * Returns stored [TComponent] instance if already created.
     * Otherwise will create and store new component using [componentFactory].
     *
     * @param componentFactory Factory to create feature component if it not stored yet.
     * @param dependencies Project specific dependencies bound to the library with
     *                     [ProjectFeatureDependencies] mechanism.
     * @return component instance [TComponent]
     */
    inline fun <
        reified TFeature : Feature,
        reified TComponent : FeatureComponent,
        reified TDependencies> storedFeatureComponent(
        componentFactory: FeatureComponentFactory<TFeature, TComponent, TDependencies>,
        dependencies: TDependencies,
    ): TComponent {
        // The cast is checked because TComponent is reified. A stored component of another type
        // gives null and is replaced below.
        val storedComponent: TComponent? = weakStore[TFeature::class.java]?.get() as? TComponent
        return if (storedComponent != null) {
            storedComponent
        } else {
            val newComponent = componentFactory.create(dependencies)
            // Overwrites a cleared or mismatched entry for this feature.
            weakStore[TFeature::class.java] = WeakReference(newComponent)
            newComponent
        }
    }

    /**
     * Same as [storedFeatureComponent] but gets dependencies [TDependencies] from the provider
     * [projectFeatureDependencies] by casting it.
     */
    inline fun <
        reified TFeature : Feature,
        reified TComponent : FeatureComponent,
        reified TDependencies> storedFeatureComponent(
        componentFactory: FeatureComponentFactory<TFeature, TComponent, TDependencies>,
        projectFeatureDependencies: ProjectFeatureDependencies,
    ): TComponent {
        // Any ClassCastException raised inside, including one from the component factory, is
        // reported with this message.
        return try {
            storedFeatureComponent(
                componentFactory = componentFactory,
                dependencies = projectFeatureDependencies as TDependencies
            )
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "ProjectFeatureDependencies must implement ${TDependencies::class.java} " +
                    "to use this feature"
            )
        }
    }
}
