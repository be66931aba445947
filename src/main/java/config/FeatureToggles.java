/*
 * Sets and queries per-feature enabled states, with a separate override setter and a check for
 * whether a feature is overridden.
 */
package config;

import ru.welnonix.domain.model.toggle_feature.FeatureType;

public interface FeatureToggles {
    void setFeatureEnabled(FeatureType featureType, boolean isEnabled);

    void setFeatureOverride(FeatureType featureType, boolean isEnabled);

    boolean isFeatureOverridden(FeatureType featureType);

    boolean isFeatureEnabled(FeatureType featureType);
}
