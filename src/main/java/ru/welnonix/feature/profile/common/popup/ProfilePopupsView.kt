package ru.welnonix.feature.profile.common.popup

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.base.LoadingView

/**
 * The profile popups: an input page, a loader page while a request runs and an optional result
 * page.
 */
interface ProfilePopupsView : LoadingView {

    @AddToEndSingle
    fun showProgress()

    @AddToEndSingle
    fun hideProgress()

    @OneExecution
    fun showResult()

    @OneExecution
    fun showCardDeleted(uniqueCode: String)

    @OneExecution
    fun cancelWithError()

    @OneExecution
    fun showErrorMessage(message: Message)

    @OneExecution
    fun showInfoMessage(message: Message)
}
