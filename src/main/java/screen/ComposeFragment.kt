package screen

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
import ru.welnonix.common.foundation.vm.BaseViewModel
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.ScreenViewModel

/**
 * A fragment whose view is the composable [renderContent] of its screen view model. The view model
 * follows the fragment's lifecycle; when it asks to close, or on back, the fragment leaves the back
 * stack, or finishes its activity when it is the last one there.
 */
abstract class ComposeFragment : Fragment() {

    private var closeRequests: Disposable = Disposables.disposed()

    abstract fun baseViewModel(): BaseViewModel<*>

    abstract fun screenViewModel(): ScreenViewModel

    @Composable
    abstract fun renderContent(viewModel: ScreenViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(baseViewModel())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderContent(screenViewModel()) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeRequests = screenViewModel().observeCloseRequests()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { onBackPressed() }
    }

    override fun onDestroyView() {
        closeRequests.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycle.removeObserver(baseViewModel())
        super.onDestroy()
    }

    fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
