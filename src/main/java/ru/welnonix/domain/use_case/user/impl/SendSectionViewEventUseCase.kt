/*
 * Reports that the current user viewed a section, but only when the section string matches the
 * section of some UserSection entry. For a matching section it sends the cached user id, a fresh
 * auth token and the section to the abandoned cart repository. Any other section completes at once
 * without a request.
 */
package ru.welnonix.domain.use_case.user.impl

import sectionevent.SectionViewEventUseCase
import io.reactivex.Completable
import repository.AbandonedCartRepository2 as AbandonedCartRepository
import repository.UserProfileRepository2 as UserProfileRepository
import auth.GetAuthTokenUseCase

class SendSectionViewEventUseCase(
    private val profileRepository: UserProfileRepository,
    private val abandonedCartRepository: AbandonedCartRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) : SectionViewEventUseCase {

    override fun invoke(section: String): Completable {
        // The id comes from the cached profile, not from the network, and is read before the
        // section check on every call.
        val userId: Int = profileRepository.userProfileFromCache.id
        val isNecessary = isSectionNecessary(section)
        return if (isNecessary) {
            abandonedCartRepository.sendSectionViewEvent(
                getAuthTokenUseCase(),
                userId,
                section
            )
        } else {
            Completable.complete()
        }
    }

    // Only sections listed in UserSection are reported
    private fun isSectionNecessary(section: String): Boolean {
        // The comparison is exact string equality, so a name that differs only in case is not
        // reported.
        return UserSection.entries.any { it.section == section }
    }
}
