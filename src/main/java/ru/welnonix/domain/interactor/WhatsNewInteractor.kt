/*
 * Reads the bundled whats_new.json asset on the IO scheduler, keeps the entries whose shouldShow
 * accepts the stored app version, and emits all their feature strings as one flattened list. Once
 * the stream ends, the stored app version is updated through PrefsRepository.
 */
package ru.welnonix.domain.interactor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.other.WhatsNewItem
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.util.AssetsHelper
import ru.welnonix.util.Logger2

class WhatsNewInteractor(
    private val prefsRepository: PrefsRepository,
    private val resourceManager: ResourceManager,
) {

    /**
     * Each kept item's features are flattened and then gathered by buffer(Int.MAX_VALUE) into a
     * single list that is emitted on completion. doFinally calls setAppVersion after completion,
     * error or disposal.
     */
    fun getWhatsNew(): Observable<List<String>> {
        // Read when getWhatsNew is called, not at subscription, so the filter uses the value
        // stored before doFinally overwrites it.
        val appVersion = prefsRepository.appVersion
        Logger2.log(TAG, "appVersion $appVersion")
        return Single.fromCallable {
            AssetsHelper.getStringFromFile(resourceManager.context, "whats_new.json")
        }
            .map { json: String? ->
                val type = object : TypeToken<ArrayList<WhatsNewItem>>() {
                }.type
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // WhatsNewItem objects rather than plain maps.
                Gson().fromJson<List<WhatsNewItem>>(json, type)
            }
            .toObservable()
            .flatMap { value -> Observable.fromIterable(value) }
            .filter { item -> item.shouldShow(appVersion) }
            .map { item -> item.features }
            .flatMap { value -> Observable.fromIterable(value) }
            .buffer(Int.MAX_VALUE)
            .doFinally { prefsRepository.setAppVersion() }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        private val TAG: String = "WhatsNewInteractor"
    }
}
