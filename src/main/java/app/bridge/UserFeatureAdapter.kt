/*
 * Answers the feature check by delegating to the user feature interactor for the given feature
 * type; no debug override is applied here.
 */
package app.bridge

import usecase.IsFeatureEnabledUseCase
import app.feature.interactor.UserFeatureInteractor2
import ru.welnonix.domain.model.toggle_feature.FeatureType
import javax.inject.Inject

class UserFeatureAdapter @Inject constructor(private val userFeatureInteractor: UserFeatureInteractor2): IsFeatureEnabledUseCase {
    override fun isUserFeatureEnabled(featureType: FeatureType) = userFeatureInteractor.isFeatureEnabled(featureType)
}
