package ru.welnonix.feature.common.webview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import auth.GetAuthTokenUseCase
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createEventHub as forwardingChild
import events.EventsProvider
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.common.webview.WebViewMode
import state.store.StateHub
import statehub.createStateStore

internal class WebViewViewModel(
    savedInstanceState: SavedStateHandle,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val userInteractor: UserInteractor,
) : DisposingVm<WebViewState>(),
    EventsProvider {

    private val events = forwardingChild(this, EventHub)

    /**
     * Missing extras fall back to an empty url and title and to WebViewMode.DEFAULT.
     */
    override val stateHub: StateHub<WebViewState> = createStateStore(
        StateHub,
        initialState = WebViewState(
            url = savedInstanceState[WebViewActivity.extraUrlKey] ?: "",
            title = savedInstanceState[WebViewActivity.extraTitleKey] ?: "",
            webViewMode = savedInstanceState[WebViewActivity.extraWebViewModeKey] ?: WebViewMode.DEFAULT,
        ),
    )

    override fun observeEvents(): EventFlow = events.observe()

    /**
     * The phone and auth token are read at call time, not cached.
     */
    fun requestPayment() {
        events.send(
            event = WebViewEvent.InitChat(
                phone = userInteractor.getUserProfile().phone,
                authToken = getAuthTokenUseCase(),
            ),
        )
    }

    /**
     * InitViews is sent on every onCreate of the owner, using the url and title held in the
     * current state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        events.send(
            event = WebViewEvent.InitViews(
                urlToLoad = (state as WebViewState).url,
                titleToLoad = (state as WebViewState).title,
            ),
        )
    }
}
