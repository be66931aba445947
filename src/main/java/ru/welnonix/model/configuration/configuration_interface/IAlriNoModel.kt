/*
 * A lifecycle-aware model that publishes start, close and finish events through three
 * PublishSubjects and keeps the nearest JsonTechWork, which callers can set from an Optional
 * before scheduling work or marking it finished.
 */
package ru.welnonix.model.configuration.configuration_interface

import androidx.lifecycle.LifecycleObserver

import io.reactivex.subjects.PublishSubject


import ru.welnonix.model.api.api_impl.json_model.JsonTechWork
import ru.welnonix.util.Optional
import ru.welnonix.util.RxUtil

interface IAlriNoModel : LifecycleObserver {
    val alriNoStartedSubject: PublishSubject<RxUtil.Irrelevant>
    val alriNoCloseSubject: PublishSubject<RxUtil.Irrelevant>
    val alriNoFinishedSubject: PublishSubject<RxUtil.Irrelevant>
    val alriNoInfo: Unit

    var nearestTechWork: JsonTechWork?
    val isAlriNoActive: Boolean

    fun setNearestTechWork(jsonTechWork: Optional<JsonTechWork>)

    fun scheduleAlriNo()

    fun setAlriNoFinished()
}
