package jackpotdata

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The jackpot draw running now, as the server last reported it; empty while there is none.
 */
@Singleton
class JackpotStateHolder @Inject constructor() {

    private val jackpot = BehaviorRelay.createDefault(Optional.empty<Jackpot>())

    val current: Jackpot?
        get() = jackpot.value?.orElse(null)

    fun observe(): Observable<Optional<Jackpot>> = jackpot.hide()

    fun update(value: Jackpot?) {
        jackpot.accept(Optional.ofNullable(value))
    }
}
