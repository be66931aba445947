package ru.welnonix.feature.profile.cards

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.feature.base.LoadingView

/**
 * The profile's list of saved bank cards; an empty list shows the empty state with its add button.
 */
interface ProfileCardsView : LoadingView {

    @AddToEndSingle
    fun showCards(cards: List<BaseBankCard>)

    /**
     * Opens the acquirer's page where the user enters the new card.
     */
    @OneExecution
    fun open3dsWebView(url: String, acquiringType: AcquiringType)

    @OneExecution
    fun showCardAddError()
}
