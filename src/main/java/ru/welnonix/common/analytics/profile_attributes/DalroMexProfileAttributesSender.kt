/*
 * Logs one ABTest attribute per feature info each time the observed use case emits. The disposable
 * field allows only one live subscription at a time. A new subscription is made only after the
 * previous one has been disposed or has ended.
 */
package ru.welnonix.common.analytics.profile_attributes

import app.dalromex.usecase.ObserveDalroMexInfoUseCase as ObserveAbTestsInfoUseCase
import app.analytics3.AnalyticsLogger
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute.ABTest

class DalroMexProfileAttributesSender(
    private val observeDalroMexInfoUseCase: ObserveAbTestsInfoUseCase,
    private val analytics: AnalyticsLogger
) {

    /**
     * Starts as disposed so that the first call to subscribeOnDalroMexLoad subscribes.
     */
    private var abTestingDisposable: Disposable = Disposables.disposed()

    /**
     * Calls made while a subscription is still active do nothing.
     */
    fun subscribeOnDalroMexLoad() {
        if (abTestingDisposable.isDisposed) {
            abTestingDisposable = observeDalroMexInfoUseCase()
                .subscribe {
                    // Each emission is logged as one batch. For example, three feature infos
                    // produce three ABTest attributes in a single logItems call.
                    val attributes = it.map { featureInfo -> ABTest(featureInfo) }
                    analytics.logItems(attributes)
                }
        }
    }

}
