/*
 * The view model seeds jackpot from the holder's current draw. It then follows the holder's relay
 * on the main thread, where an empty Optional becomes null.
 */
package jackpot

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import jackpotdata.Jackpot
import jackpotdata.JackpotStateHolder
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * The jackpot page: shows the draw running now and follows its changes.
 */
@HiltViewModel
class JackpotViewModel @Inject constructor(
    jackpotStateHolder: JackpotStateHolder,
) : BaseScreenViewModel() {

    /**
     * The synchronous seed gives the first composition a value before the observeOn-posted replay
     * arrives.
     */
    var jackpot by mutableStateOf<Jackpot?>(jackpotStateHolder.current)
        private set

    private val subscription: Disposable = jackpotStateHolder.observe()
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe { jackpot = it.orElse(null) }

    /**
     * Disposing stops relay updates from reaching a cleared view model.
     */
    override fun onCleared() {
        subscription.dispose()
        super.onCleared()
    }
}
