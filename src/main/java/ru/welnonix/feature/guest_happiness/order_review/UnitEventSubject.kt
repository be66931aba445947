package ru.welnonix.feature.guest_happiness.order_review

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One hub for the whole app: whoever learns that the order is completed emits here, and every open
 * order review hears it.
 */
@Singleton
class UnitEventSubject @Inject constructor() {
    private val subject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * PublishSubject replays nothing, so emits made before a subscription never reach it.
     */
    fun emit() {
        subject.onNext(Unit)
    }

    fun subscribe(onNext: Consumer<Unit>): Disposable =
        subject.subscribe(onNext)

    fun subscribeBy(onNext: (Unit) -> Unit): Disposable =
        subject.subscribe { onNext(it) }
}

/**
 * Adds [disposable] to this container, so it is disposed together with the others.
 */
internal operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
