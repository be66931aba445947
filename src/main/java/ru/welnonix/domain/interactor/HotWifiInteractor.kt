/*
 * Signs the device in to a hot Wi-Fi network. It fetches credentials for the phone, key id and
 * MAC, logs out of an old session if one is given, then logs in, all on the io scheduler. On
 * success hotWifiAuthorized is set and true goes to a BehaviorSubject that replays its latest
 * value to new subscribers. Errors are swallowed, so sendHotWifiData never reports a failure.
 */
package ru.welnonix.domain.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.model.api.api_impl.hot_wifi.CredentialsResponse
import ru.welnonix.model.api.api_impl.hot_wifi.CredentialsResponseData
import ru.welnonix.model.api.api_interface.hot_wifi.HotWifiApi

@Singleton
class HotWifiInteractor @Inject constructor(private val hotWifiApi: HotWifiApi) {
    var hotWifiAuthorized = false
    private val hotWifiAuthorizedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun getHotWifiAuthorizedObservable(): Observable<Boolean> {
        return hotWifiAuthorizedSubject
    }

    private fun getLoginChainByData(data: CredentialsResponseData?): Completable {
        // Null data gives empty strings for both URLs, so logout is skipped and login is called
        // with an empty URL.
        val logoutUrl = data?.logoutUrl ?: ""
        val loginUrl = data?.redirectUrl ?: ""
        return if (logoutUrl.isEmpty()) {
            login(loginUrl)
        } else {
            hotWifiApi.logout(logoutUrl)
                .subscribeOn(Schedulers.io())
                .andThen(
                    login(loginUrl)
                )
                .onErrorResumeNext { login(loginUrl) }
        }
    }

    private fun login(loginUrl: String): Completable {
        return hotWifiApi.login(loginUrl).subscribeOn(Schedulers.io()).onErrorComplete()
    }

    fun sendHotWifiData(phone: String, keyId: String, mac: String): Completable {
        return hotWifiApi.getCredentials(mac, phone, keyId)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { credentials: CredentialsResponse ->
                getLoginChainByData(credentials.data).doOnComplete {
                    // Login swallows its own errors, so this runs whenever credentials were
                    // fetched, even if the login request failed, and nothing is emitted before
                    // that.
                    hotWifiAuthorized = true
                    hotWifiAuthorizedSubject.onNext(true)
                }
            }
            .onErrorComplete()
    }
}
