/*
 * Sends the starting set of profile attributes to analytics in a single logItems call. The profile
 * id, authorization state, auth method and session token are read in list order. Each one is
 * wrapped in its AnalyticsProfileAttribute subclass.
 */
package ru.welnonix.common.analytics.profile_attributes

import app.analytics3.AnalyticsLogger
import usecase.GetAuthMethodUseCase
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.AuthMethod
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.Loyalty
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.UserId
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.VisitorId
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import app.feature.interactor.AuthSessionInteractor
import app.analytics.ProfileAvatarInteractor

class AnalyticsProfileAttributesInitializer(
    private val authSessionInteractor: AuthSessionInteractor,
    private val analytics: AnalyticsLogger,
    private val getAuthMethodUseCase: GetAuthMethodUseCase,
    private val userInteractor: ProfileAvatarInteractor,
    private val appSettingsInteractor: SessionInteractor
) {

    fun initProfileAttributes() {
        analytics.logItems(
            listOf(
                userInteractor.getUserProfile().id.takeIf { it != 0 }?.let { UserId(it.toString()) },
                Loyalty(authSessionInteractor.isAuthorized()),
                AuthMethod(getAuthMethodUseCase().method),
                VisitorId(appSettingsInteractor.getToken().orEmpty())
            )
        )
    }

}
