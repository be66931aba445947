package loyaltydescription

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import loyalty.GetCachedCrownBalanceUseCase
import ru.surfstudio.mvi.core.event.Event
import viewmodel.BaseScreenViewModel

/**
 * The guest's crown balance as last loaded, or null when there is none (a guest who has not
 * signed in).
 */
data class LoyaltyDescriptionState(
    val crownBalance: Long? = null,
)

/**
 * What the guest can do on the sheet that describes the loyalty programme.
 */
sealed class LoyaltyDescriptionEvent : Event {
    object Close : LoyaltyDescriptionEvent()
}

/**
 * The cart's sheet that tells how crowns are earned and spent, with the guest's balance.
 */
@HiltViewModel
class LoyaltyDescriptionViewModel @Inject constructor(
    getCachedCrownBalanceUseCase: GetCachedCrownBalanceUseCase,
) : BaseScreenViewModel() {

    private val state = LoyaltyDescriptionState(crownBalance = getCachedCrownBalanceUseCase())

    fun screenState(): LoyaltyDescriptionState = state

    fun emit(event: Event) {
        when (event) {
            LoyaltyDescriptionEvent.Close -> close()
        }
    }
}
