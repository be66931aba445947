/*
 * Holds one game error and renders it into GameErrorView as a title with a fallback, a message
 * that may carry a link span, and a banned notice. Rendering runs both when a view attaches and
 * when setError is called, so the two can happen in either order.
 */
package ru.welnonix.feature.loyalty.main.game

import javax.inject.Inject
import gameview.GameErrorView
import moxy.InjectViewState
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.App
import ru.welnonix.data.network.model.game_kingo.JsonGameError
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class GameErrorPresenter : BasePresenter<GameErrorView>() {

    @Inject lateinit var resourceManager: ResourceManager

    private var error: JsonGameError? = null

    init {
        App.getFeatureComponent().inject(this)
    }

    private fun updateErrorView() {
        val error = error
        // Returns early until an error has been set and a view state exists.
        if (error == null || viewState == null) {
            return
        }

        val title = error.title ?: "Что-то пошло не так..."
        viewState.showTitle(title)

        if (error.link?.text.isNullOrEmpty()) {
            // simple error
            viewState.showMessage(error.message!!, 0, 0, "")
        } else { // error with link
            val message = error.message!!
            val linkText = error.link!!.text!!
            // Example: for the message "Read the rules here" and the link text "here", from is 15
            // and to is 19. If the link text does not occur in the message, both values are -1.
            val from = message.indexOf(linkText)
            val to = if (from < 0) -1 else from + linkText.length
            viewState
                .showMessage(
                    message,
                    from,
                    to,
                    error.link!!.url!!
                )
        }

        // corner case: user is banned
        if (error.isUserBanned) {
            viewState.showUserBanned()
        }
    }

    override fun attachView(view: GameErrorView?) {
        super.attachView(view)
        updateErrorView()
    }

    fun setError(error: JsonGameError?) {
        this.error = error
        updateErrorView()
    }
}
