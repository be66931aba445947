package ru.welnonix.feature.promo

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The promotions tab; it adds its pages once the presenter first attaches it.
 */
interface SlideDownDialog : MvpView {

    @OneExecution
    fun createPromoFragments()
}
