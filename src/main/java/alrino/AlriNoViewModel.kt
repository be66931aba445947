package alrino

import androidx.lifecycle.ViewModel
import app.alrino.AlriNoInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.domain.model.alrino.AlriNo
import ru.welnonix.util.TechWorkEventHub
import viewmodel.ViewModelContract

/**
 * The technical works screen: shows the works the server announced and closes when they are over.
 */
@HiltViewModel
class AlriNoViewModel @Inject constructor(
    private val alriNoInteractor: AlriNoInteractor,
    private val techWorkEventHub: TechWorkEventHub,
) : ViewModel(), ViewModelContract {

    /**
     * The announced works, or null when the server is down without having announced any.
     */
    val alriNo: AlriNo?
        get() = alriNoInteractor.alriNo

    /**
     * Asks to close right away when the known works are no longer running, and later when a server
     * answer comes without works.
     */
    override fun observeCloseRequests(): Observable<Unit> =
        techWorkEventHub.observeEvents()
            .filter { !it.isPresent }
            .map { }
            .startWith(if (alriNo != null && !alriNoInteractor.isAlriNoActive) Observable.just(Unit) else Observable.empty())
}
