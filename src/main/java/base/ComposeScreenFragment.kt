package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel
import viewmodel.ScreenViewModel

/**
 * A fragment whose view is the composable [Content] of its content view model. When the screen's
 * view model asks to close, the fragment leaves the back stack, or finishes its activity when it
 * is the last one there.
 */
abstract class ComposeScreenFragment : Fragment() {

    private var closeRequests: Disposable = Disposables.disposed()

    abstract fun getScreenViewModel(): ScreenViewModel

    abstract fun getContentViewModel(): BaseScreenViewModel

    @Composable
    abstract fun Content(viewModel: BaseScreenViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Content(getContentViewModel()) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeRequests = getScreenViewModel().observeCloseRequests()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { close() }
    }

    override fun onDestroyView() {
        closeRequests.dispose()
        super.onDestroyView()
    }

    private fun close() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
