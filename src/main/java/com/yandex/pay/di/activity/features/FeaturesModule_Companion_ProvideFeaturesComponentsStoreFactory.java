/*
 * Supplies the activity-scoped FeaturesComponentsStore to a Dagger graph. get() delegates to the
 * static provideFeaturesComponentsStore, which calls FeaturesModule.Companion and rejects a null
 * result through Preconditions.checkNotNullFromProvides. The factory needs no dependencies, so
 * create() hands out one shared instance.
 */
package com.yandex.pay.di.activity.features;

import com.yandex.pay.core.di.feature.FeaturesComponentsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory implements Factory {
    @Override
    public FeaturesComponentsStore get() {
        // Each call asks the module again; this factory caches no store, so any reuse within the
        // activity scope must come from the caller.
        return provideFeaturesComponentsStore();
    }

    public static FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory create() {
        // Returns the same instance on every call; the JVM loads InstanceHolder on first access,
        // so the instance is built once without explicit locking.
        return InstanceHolder.INSTANCE;
    }

    public static FeaturesComponentsStore provideFeaturesComponentsStore() {
        return (FeaturesComponentsStore) Preconditions.checkNotNullFromProvides(FeaturesModule.Companion.provideFeaturesComponentsStore());
    }

    private static final class InstanceHolder {
        private static final FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory INSTANCE = new FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory();
    }
}
