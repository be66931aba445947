package app.alrino

import io.reactivex.Observable
import ru.welnonix.domain.model.alrino.AlriNo

/**
 * Planned technical works of the service: the stored works, whether they are going on now, and
 * the job that shows the works dialog when they start.
 */
interface AlriNoInteractor {

    /** Emits when a running poll of the works is cancelled. */
    val statusStream: Observable<Unit>

    val isAlriNoActive: Boolean

    /** Emits the works every time they change. */
    val worksStream: Observable<AlriNo>

    /** The stored works, or null when none are planned. */
    val alriNo: AlriNo?

    /** Takes the works reported by the server; null means none. */
    fun setAlriNo(works: AlriNo?)

    fun cancelWorkJob()

    /** Shows the works dialog when the works are going on, else plans a job for their start. */
    fun scheduleAlriNo()
}
