package app.di2;

import app.install.DynamicFeature;
import ru.welnonix.common.taldavel.TaldaVelHelper;

/**
 * Concrete factory, unlike the abstract static providers around it.
 */
public final class TaldaVelHelperFactory {
    /**
     * Returns a new TaldaVelHelper on every call.
     */
    public final DynamicFeature createTaldaVelHelper() {
        return new TaldaVelHelper();
    }
}
