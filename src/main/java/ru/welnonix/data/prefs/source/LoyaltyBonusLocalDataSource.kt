/*
 * Keeps the loyalty crown balance in preferences and the service-availability flag in memory, and
 * publishes changes to each through an Rx subject.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional

class LoyaltyBonusLocalDataSource(
    private val preferences: SharedPreferences,
) {

    var crownBalance: Long? = null
        get() = preferences.getLong(KING_CLUB_BALANCE_KEY, -1).let {
            if (it < 0) null
            else it
        }
        set(value) {
            field = value
            preferences
                .edit()
                .putLong(KING_CLUB_BALANCE_KEY, value ?: -1)
                .apply()

            crownsUpdateSubject.onNext(Optional.ofNullable(field))
        }

    var isLoyaltyServiceAvailable = true
        set(value) {
            field = value
            loyaltyServiceAvailableSubject.onNext(value)
        }

    /**
     * Built from the stored balance, so a new subscriber first receives the persisted value; after
     * that the BehaviorSubject replays the latest emission.
     */
    private val crownsUpdateSubject = BehaviorSubject.createDefault(Optional.ofNullable(crownBalance))
    private val loyaltyServiceAvailableSubject = PublishSubject.create<Boolean>()

    fun observeCrownsUpdate(): Observable<Optional<Long>> = crownsUpdateSubject.hide()

    @Synchronized
    fun clear() {
        preferences.edit().clear().apply()
        // Runs after the clear, so the sentinel -1 is written back and an empty Optional is
        // emitted. Availability emits true on a PublishSubject, so only current subscribers see
        // it.
        crownBalance = null
        isLoyaltyServiceAvailable = true
    }

    fun observeLoyaltyServiceAvailable(): Observable<Boolean> = loyaltyServiceAvailableSubject.hide()

    companion object {
        private const val KING_CLUB_BALANCE_KEY = "KING_CLUB_BALANCE_KEY"
        private const val PREFS_PREFIX = "bk"
        const val PREFS_NAME = "${PREFS_PREFIX}_USER_LOYALTY"
    }
}
