package ru.welnonix.util

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.domain.model.alrino.AlriNo

/**
 * Carries the technical works that server answers report to whoever watches them. An answer
 * without works is passed on as an empty value.
 */
@Singleton
class TechWorkEventHub @Inject constructor() {

    private val events = PublishRelay.create<Optional<AlriNo>>()

    fun publish(works: AlriNo?) {
        events.accept(Optional.ofNullable(works))
    }

    fun observeEvents(): Observable<Optional<AlriNo>> = events.hide()
}
