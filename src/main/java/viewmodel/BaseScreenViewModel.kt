package viewmodel

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A screen's view model that closes its screen through [close].
 */
abstract class BaseScreenViewModel : ViewModel(), ScreenViewModel {

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    protected fun close() {
        closeRequests.accept(Unit)
    }
}
