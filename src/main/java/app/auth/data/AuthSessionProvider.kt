/*
 * Requests an auth hash from the repository; the identity map only re-types the emitted value as
 * Any without changing it.
 */
package app.auth.data

import io.reactivex.Single
import usecase.AuthSessionUseCase
import repository.AuthRepository
import javax.inject.Inject

// === Feature: Auth ===

class AuthSessionProvider @Inject constructor(private val authRepository: AuthRepository) : AuthSessionUseCase {
    override fun invoke(): Single<Any> = authRepository.requestAuthHash().map { it }
}
