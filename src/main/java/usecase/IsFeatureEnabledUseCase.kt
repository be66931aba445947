package usecase

import ru.welnonix.domain.model.toggle_feature.FeatureType

/**
 * Whether a feature is switched on for the user.
 */
interface IsFeatureEnabledUseCase {
    fun isUserFeatureEnabled(featureType: FeatureType): Boolean
}
