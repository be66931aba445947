package app.feature.interactor

import ru.welnonix.domain.model.toggle_feature.FeatureType

/**
 * Whether a feature is on for this user: a debug override first, then the A/B test and the
 * user's segment.
 */
interface UserFeatureInteractor2 {
    fun isFeatureEnabled(featureType: FeatureType): Boolean
}
