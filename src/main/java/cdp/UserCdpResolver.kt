/*
 * Decides which CDP the current user belongs to. A debug toggle for NEW_CDP can force one of the
 * two values; otherwise the value saved in the user's preferences is used.
 */
package cdp

import usecase.DebugFeatureToggle
import app.profile.GetUserCdpUseCase
import ru.welnonix.data.prefs.source.UserPrefs
import ru.welnonix.domain.model.profile.UserCdp
import ru.welnonix.domain.model.toggle_feature.FeatureType
import javax.inject.Inject

class UserCdpResolver @Inject constructor(
    private val getDebugFeatureEnabledUseCase: DebugFeatureToggle,
    private val userProfileLocalDataSource: UserPrefs
): GetUserCdpUseCase {

    override operator fun invoke(): UserCdp {
        // A debug override of NEW_CDP wins over the stored value
        return when(getDebugFeatureEnabledUseCase.getDebugFeatureOverride(FeatureType.NEW_CDP)) {
            true -> UserCdp.SAILPLAY
            false -> UserCdp.MINDBOX
            else -> {
                // Reached when the override is neither true nor false; the stored name is turned
                // back into an enum value by getFromName.
                UserCdp.getFromName(userProfileLocalDataSource.getCdp())
            }
        }
    }
}
