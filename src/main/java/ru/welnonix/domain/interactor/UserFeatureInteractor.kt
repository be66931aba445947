/*
 * Decides whether a feature is on for the current user. A debug override wins when present.
 * Otherwise the feature is mapped to an A/B feature type and settled by a fixed rule, the user's
 * CDP, or A/B group membership. Features with no mapping are off.
 */
package ru.welnonix.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import usecase.DebugFeatureToggle
import app.feature.interactor.AbTestingInteractor
import app.feature.interactor.UserFeatureInteractor2
import cdp.UserCdpResolver
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.domain.model.ab.ABFeatureType
import ru.welnonix.domain.model.profile.UserCdp
import ru.welnonix.domain.model.toggle_feature.FeatureType

@Singleton
class UserFeatureInteractor @Inject constructor(
    private val abTestingFeatureInteractor: AbTestingInteractor,
    private val getDebugFeatureEnabledUseCase: DebugFeatureToggle,
    private val getUserCDPUseCase: UserCdpResolver
) : UserFeatureInteractor2 {

    override fun isFeatureEnabled(featureType: FeatureType): Boolean {
        // The fallback runs only when the override is null, so an explicit false override disables
        // a feature even if the A/B check would enable it.
        return getDebugFeatureEnabledUseCase.getDebugFeatureOverride(featureType) ?: checkFeatureEnable(featureType)
    }


    private fun checkFeatureEnable(featureType: FeatureType): Boolean {
        // Eight feature types have an A/B counterpart; any other type maps to null and yields
        // false below.
        val featuredType = when(featureType) {
            FeatureType.ORDER_DELIVERY_BTN -> ABFeatureType.ORDER_DELIVERY_BTN
            FeatureType.CART_V2 -> ABFeatureType.CART_V2
            FeatureType.UPSALE_FOR_DISH_DETAILS -> ABFeatureType.UPSALE_FOR_DISH_DETAILS
            FeatureType.AUTOFILL_LAST_RESTAURANT -> ABFeatureType.AUTOFILL_LAST_RESTAURANT
            FeatureType.NEW_CDP -> ABFeatureType.NEW_CDP
            FeatureType.COMBO_TEXT -> ABFeatureType.COMBO_TEXT
            FeatureType.MARATHON -> ABFeatureType.MARATHON
            FeatureType.YA_ID_ENABLED_CHANGE_BUTTON -> ABFeatureType.YA_ID_ENABLED_CHANGE_BUTTON

            else -> null
        }
        return featuredType?.let { isUserInTestAbGroup(it) } ?: false
    }

    private fun isUserInTestAbGroup(abFeatureType: ABFeatureType): Boolean {
        return when(abFeatureType) {
            // This type is on for everyone without consulting the A/B service.
            ABFeatureType.AUTOFILL_LAST_RESTAURANT -> true
            ABFeatureType.NEW_CDP -> {
                // Only a resolved CDP of SAILPLAY enables NEW_CDP; any other value gives false.
                getUserCDPUseCase() == UserCdp.SAILPLAY
            }
            else -> abTestingFeatureInteractor.isUserIsInTestGroupByAbFeatureType(abFeatureType)
        }
    }


}
