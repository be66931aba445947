/*
 * Builds the marathon banner state from two streams: the latest marathon info and participation
 * info are paired, each pair is mapped to a banner state by MarathonJoinAction, and consecutive
 * equal states are suppressed.
 */
package app.marathon.usecase

import app.marathon.domain.MarathonJoinAction
import app.marathon.domain.ObservableSupplierThree
import app.marathon.domain.ObservableSupplierTwo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import marathon.ObserveMarathonBannerStateUseCase
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo

class ObserveMarathonStateUseCaseImpl(
    private val observeMarathonInfoUseCase: ObservableSupplierTwo,
    private val observeParticipationInfoUseCase: ObservableSupplierThree,
    private val getMarathonBannerStateUseCase: MarathonJoinAction
) : ObserveMarathonBannerStateUseCase {

    // region methods

    /**
     * Nothing is emitted until both the marathon info and the participation info are known. A
     * newer pair drops the banner still loading for the previous one.
     */
    override fun invoke(): Observable<MarathonBannerState> {
        // Both suppliers return untyped streams, so their items are cast below; an item of another
        // type fails the stream with ClassCastException.
        val marathonInfo: Observable<*> = observeMarathonInfoUseCase()
        val participationInfo: Observable<*> = observeParticipationInfoUseCase()
        // For example, info A with participation P, then participation Q, yields pairs (A,P) and
        // (A,Q); if both map to equal states, only the first reaches subscribers.
        return Observable
            .combineLatest(
                marathonInfo.cast(MarathonInfo::class.java),
                participationInfo.cast(MarathonParticipationInfo::class.java),
                BiFunction<MarathonInfo, MarathonParticipationInfo, Pair<MarathonInfo, MarathonParticipationInfo>> { info, participation ->
                    info to participation
                }
            )
            .switchMapSingle { (info, participation) ->
                getMarathonBannerStateUseCase(info, participation)
            }
            .distinctUntilChanged()
    }

    // endregion
}
