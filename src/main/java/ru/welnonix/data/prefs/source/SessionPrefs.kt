/*
 * Keeps a session id in memory only and stores notification info as JSON in preferences. A new id
 * is created lazily on the first getSessionId call or on every resetSessionId call, and each new
 * id is pushed to observeSessionIds subscribers.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import ru.welnonix.domain.model.loyalty.SessionsWithDisabledNotificationsInfo

class SessionPrefs(private val preferences: SharedPreferences) {

    /**
     * A PublishSubject does not replay, so a subscriber that attaches after an id was generated
     * misses it until the next reset.
     */
    private val sessionIdSubject = PublishSubject.create<String>()
    private var sessionId: String? = null

    private fun generateSessionId(): String = UUID.randomUUID().toString().also { sessionIdSubject.onNext(it) }
    fun resetSessionId() { sessionId = generateSessionId() }
    fun getSessionId(): String = sessionId ?: generateSessionId().also { sessionId = it }

    fun getNotificationsInfo(): SessionsWithDisabledNotificationsInfo {
        // Null or blank stored text yields a default instance instead of null.
        return preferences.getString(NOTIFICATIONS_INFO, null).let { jsonString ->
            if (jsonString.isNullOrBlank()) {
                SessionsWithDisabledNotificationsInfo()
            } else {
                Gson().fromJson(jsonString, SessionsWithDisabledNotificationsInfo::class.java)
            }
        }

    }

    fun observeSessionIds(): Observable<String> = sessionIdSubject.hide()

    fun setNotificationsInfo(info: SessionsWithDisabledNotificationsInfo) {
        preferences
            .edit()
            .putString(NOTIFICATIONS_INFO, Gson().toJson(info))
            .apply()
    }

    companion object {
        const val NOTIFICATIONS_INFO = "notifications.info"
    }
}
