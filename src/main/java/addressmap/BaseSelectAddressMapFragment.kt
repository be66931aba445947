package addressmap

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * A map screen for choosing an address: the subclass lays out the map and draws [Content] of its
 * [viewModel] over it. When the view model asks to close, the fragment leaves the back stack, or
 * finishes its activity when it is the last one there.
 */
abstract class BaseSelectAddressMapFragment<VM : BaseScreenViewModel> : Fragment() {

    abstract val viewModel: VM

    private var closeRequests: Disposable = Disposables.disposed()

    @Composable
    abstract fun Content(viewModel: VM)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeRequests = viewModel.observeCloseRequests()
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
