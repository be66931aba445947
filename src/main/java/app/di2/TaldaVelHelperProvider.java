/*
 * Returns the DynamicFeature made by TaldaVelHelperFactory.
 */
package app.di2;

import app.install.DynamicFeature;

public abstract class TaldaVelHelperProvider implements dagger.internal.Factory {
    /**
     * Exposes the factory's TaldaVelHelper as a DynamicFeature.
     */
    public static DynamicFeature provideTaldaVelHelper(TaldaVelHelperFactory taldaVelHelperFactory) {
        // createTaldaVelHelper is final and returns a new expression, so this null check cannot
        // fail and each call gives a distinct helper.
        return (DynamicFeature) dagger.internal.Preconditions.checkNotNullFromProvides(taldaVelHelperFactory.createTaldaVelHelper());
    }
}
