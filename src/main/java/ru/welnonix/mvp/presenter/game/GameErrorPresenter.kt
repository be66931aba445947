/*
 * Shows a game error screen built from a JsonGameError. onViewCreated stores the error body, and
 * attachView runs the same render again, so the view gets the data whether it attaches before or
 * after the data arrives. Each render sends the title, a description with an optional link range
 * and, for banned users, the banned state.
 */
package ru.welnonix.mvp.presenter.game

import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.game.GameErrorView
import javax.inject.Inject

@InjectViewState
class GameErrorPresenter : BasePresenter<GameErrorView>() {

    @Inject
    lateinit var resourceManager: ResourceManager

    private var errorBody: JsonGameError? = null

    init {
        App.getAppComponent().inject(this)
    }

    private fun updateErrorData() {
        errorBody?.let { json ->
            if (viewState != null) {
                // A null title falls back to a fixed default text.
                val errorTitle = json.title ?: "Что-то пошло не так..."
                viewState.showErrorTitle(errorTitle)

                if (!json.link?.text.isNullOrEmpty()) {
                    val fullDescription = json.message!!
                    // For example, with message "Read the rules here" and link text "rules", start
                    // is 9 and end is 14; if the text is not found, both are -1.
                    val startLinkIndex = fullDescription.indexOf(json.link!!.text!!)
                    val endLinkIndex = if (startLinkIndex < 0) -1 else startLinkIndex + json.link!!.text!!.length
                    viewState?.showErrorDescription(fullDescription, startLinkIndex, endLinkIndex, json.link!!.url!!)
                } else {
                    // With no link text, the description gets an empty 0..0 range and an empty
                    // url. message must not be null here either.
                    viewState?.showErrorDescription(json.message!!, 0, 0, "")
                }

                if (json.isUserBanned) {
                    viewState.setBannedState()
                }
            }
        }
    }

    fun onViewCreated(data: JsonGameError?) {
        errorBody = data
        updateErrorData()
    }

    override fun attachView(view: GameErrorView?) {
        super.attachView(view)
        updateErrorData()
    }
}
