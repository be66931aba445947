/*
 * Returns the configuration repository's systemTime Completable as is, reading the property on
 * each call.
 */
package app.bridge

import usecase.GetSystemTimeUseCase
import io.reactivex.Completable
import repository.ConfigurationRepository2

class SystemTimeAdapter(private val configurationRepository: ConfigurationRepository2): GetSystemTimeUseCase {
    override fun invoke(): Completable = configurationRepository.systemTime
}
