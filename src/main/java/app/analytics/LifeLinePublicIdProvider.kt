/*
 * Supplies the public id for LifeLine. Debuggable builds read it from DebugConfigStorage; other
 * builds return a fixed literal. A separate hot stream lets callers announce updates, and only
 * current subscribers receive each notifyUpdate.
 */
package app.analytics

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.network.config.DebugConfigStorage
import ru.welnonix.util.BuildConfigUtil

class LifeLinePublicIdProvider(private val debugConfigStorage: DebugConfigStorage) {

    private val updatesSubject = PublishSubject.create<Unit>()

    fun getLifeLinePublicId(): String {
        return if (BuildConfigUtil.isDebuggable()) {
            debugConfigStorage.lifeLinePublicId
        } else {
            "YOUR_LIFELINE_PUBLIC_ID"
        }
    }

    /**
     * hide() returns the stream without the Subject type, so callers cannot emit into it.
     */
    fun observeUpdates(): Observable<Unit> = updatesSubject.hide()

    fun notifyUpdate() {
        updatesSubject.onNext(Unit)
    }

    companion object
}
