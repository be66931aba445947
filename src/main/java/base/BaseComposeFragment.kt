package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.ViewModelContract

/**
 * A fragment whose whole view is the composable [ScreenContent] of its view model. When the view
 * model asks to close the screen, the fragment leaves the back stack, or finishes its activity when
 * it is the last one there.
 */
abstract class BaseComposeFragment<VM : ViewModel> : Fragment() {

    abstract val viewModelDelegate: VM

    abstract val viewModelContract: ViewModelContract

    private var closeRequests: Disposable = Disposables.disposed()

    @Composable
    abstract fun ScreenContent(viewModel: VM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ScreenContent(viewModelDelegate) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeRequests = viewModelContract.observeCloseRequests()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { onBackPressed() }
    }

    override fun onDestroyView() {
        closeRequests.dispose()
        super.onDestroyView()
    }

    /**
     * Leaves the screen: pops the fragment, or finishes the activity when it is the last one.
     */
    fun onBackPressed() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
