package screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * A fragment whose whole view is the composable [Content] of its view model; what the user does
 * on the screen goes to the view model through [emit].
 */
abstract class BaseFragment<VM> : Fragment() where VM : ViewModel, VM : ScreenEventReceiver {

    abstract val viewModel: VM

    @Composable
    abstract fun Content(model: VM)

    fun emit(event: Any) {
        viewModel.onEvent(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Content(viewModel) }
        }
}
