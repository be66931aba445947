package sectionevent

import io.reactivex.Completable

/**
 * Tells the recommendation system that the user viewed the app [section].
 */
interface SectionViewEventUseCase {
    operator fun invoke(section: String): Completable
}
