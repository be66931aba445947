package app.di2;

import app.install.DynamicFeature;

public abstract class TaldaVelHelperProvider implements u3.b_2 {
    /**
     * Exposes the factory's TaldaVelHelper as a DynamicFeature.
     */
    public static DynamicFeature provideTaldaVelHelper(TaldaVelHelperFactory taldaVelHelperFactory) {
        return (DynamicFeature) u3.e_2.d(taldaVelHelperFactory.createTaldaVelHelper());
    }
}
