package webview

import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.welnonix.common.foundation.vm.BaseViewModel
import state.ViewState
import state.store.StateHub
import statehub.StateHubImpl
import viewmodel.ScreenViewModel

/**
 * Whether the screen keeps screenshots and screen recording out.
 */
enum class SecureScreen {
    ENABLED,
    DISABLED;

    fun isEnabled(): Boolean = this == ENABLED
}

/**
 * The page to show with its title, and whether the screen is secure.
 */
data class WebViewScreenState(
    val url: String,
    val title: String,
    val secureScreen: SecureScreen,
) : ViewState

/**
 * Holds the web screen's state for its composables and its fragment.
 */
class WebViewStateHolder(initialState: WebViewScreenState) {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<WebViewScreenState> = mutableState.asStateFlow()
}

/**
 * A web page inside the app. The url, title and whether the screen is secure come with the
 * fragment's arguments under [KEY_URL], [KEY_TITLE] and [KEY_SECURE]; a missing url shows a
 * blank page.
 */
@HiltViewModel
class WebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<WebViewScreenState>(), ScreenViewModel {

    val stateHolder = WebViewStateHolder(
        WebViewScreenState(
            url = savedStateHandle[KEY_URL] ?: "",
            title = savedStateHandle[KEY_TITLE] ?: "",
            secureScreen = if (savedStateHandle[KEY_SECURE] ?: false) SecureScreen.ENABLED else SecureScreen.DISABLED,
        )
    )

    override val stateHub: StateHub<WebViewScreenState> = StateHubImpl(stateHolder.state.value)

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    fun onCloseClick() {
        closeRequests.accept(Unit)
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_SECURE = "KEY_SECURE"
    }
}
