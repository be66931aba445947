/*
 * Reads the stored authentication method from the local data source on every call and returns it,
 * caching nothing.
 */
package app.auth.data

import usecase.GetAuthMethodUseCase
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.domain.model.auth.AuthMethod

// === Feature: Auth ===

class AuthMethodProvider(private val authMethodLocalDataSource: AuthMethodLocalDataSource) :
    GetAuthMethodUseCase {
    override fun invoke(): AuthMethod = authMethodLocalDataSource.getAuthMethod()
}
