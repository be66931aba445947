/*
 * Backs a generic web view screen. Its initial state comes from values stored under
 * WebViewActivity's extra keys. It talks to the screen only through one-off events on a child
 * event hub. Each onCreate of the observing lifecycle sends InitViews built from that state.
 * requestPayment sends InitChat with the user's phone number and the current auth token.
 */
package ru.welnonix.feature.common.webview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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

@HiltViewModel
internal class WebViewViewModel @Inject constructor(
    savedInstanceState: SavedStateHandle,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val userInteractor: UserInteractor,
) : DisposingVm<WebViewState>(),
    EventsProvider {

    /**
     * Child hub linked to the global EventHub; observeEvents and both send calls use this same
     * instance.
     */
    private val events = forwardingChild(this, EventHub)

    /**
     * Missing entries fall back to an empty URL, an empty title and WebViewMode.DEFAULT, so the
     * state is never built with nulls.
     */
    override val stateHub: StateHub<WebViewState> = createStateStore(
        StateHub,
        initialState = WebViewState(
            url = savedInstanceState[WebViewActivity.getExtraUrlKey()] ?: "",
            title = savedInstanceState[WebViewActivity.getExtraTitleKey()] ?: "",
            webViewMode = savedInstanceState[WebViewActivity.getExtraWebViewModeKey()] ?: WebViewMode.DEFAULT,
        ),
    )

    override fun observeEvents(): EventFlow = events.observe()

    fun requestPayment() {
        events.send(
            event = WebViewEvent.InitChat(
                phone = userInteractor.userData.phone,
                token = getAuthTokenUseCase().orEmpty(),
            ),
        )
    }

    /**
     * Runs on every onCreate of the owner, so a recreated screen receives InitViews again and
     * rebuilds its views.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        events.send(
            event = WebViewEvent.InitViews(
                mode = (state as WebViewState).webViewMode,
                title = (state as WebViewState).title,
            ),
        )
    }
}
