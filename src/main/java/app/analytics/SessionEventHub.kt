/*
 * Holds six PublishSubjects that serve as session event channels and exposes them through getters.
 * PublishSubjects replay nothing, so subscribers see only events sent after they subscribe.
 */
package app.analytics

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Набор PublishSubject с единым потоком их событий.
 */
class SessionEventHub {
    
    private val logoutSubject = PublishSubject.create<Any>()
    private val ordersSubject = PublishSubject.create<Any>()
    private val tokenSubject = PublishSubject.create<Any>()
    private val loyaltySubject = PublishSubject.create<Any>()
    private val profileSubject = PublishSubject.create<Any>()
    private val menuSubject = PublishSubject.create<Any>()

    /**
     * The menu's part: completed once the menu view exists.
     */
    val completable: PublishSubject<Any> get() = menuSubject

    fun getLogoutSubject(): PublishSubject<Any> = logoutSubject
    fun getOrdersSubject(): PublishSubject<Any> = ordersSubject
    fun getTokenSubject(): PublishSubject<Any> = tokenSubject
    fun getLoyaltySubject(): PublishSubject<Any> = loyaltySubject
    fun getProfileSubject(): PublishSubject<Any> = profileSubject

    /**
     * Объединённый поток событий всех subject'ов.
     */
    fun mergeAllEvents(): Observable<Any> {
        // Merges only the logout, token and menu subjects. Events on the orders, loyalty and
        // profile subjects reach only direct subscribers of their getters, and the merged stream
        // completes only after all three sources complete.
        return Observable.merge(
            listOf(logoutSubject, tokenSubject, menuSubject)
        )
    }
}
