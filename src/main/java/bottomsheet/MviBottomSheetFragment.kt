/*
 * Shows a view model's composable content in a bottom sheet dialog. The compose view is built in
 * onCreateView and drops its composition when the view tree's lifecycle is destroyed. Close
 * requests are subscribed in onViewCreated and disposed in onDestroyView, so the subscription
 * never outlives the view.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.ViewModelContract

/**
 * A bottom sheet whose content is the composable [renderContent] of its view model. When the
 * view model asks to close the screen, the sheet is dismissed.
 */
abstract class MviBottomSheetFragment<VM : ViewModel> : BottomSheetDialogFragment() {

    /**
     * Starts as an already disposed handle, so onDestroyView can dispose it even when no
     * subscription was made.
     */
    private var closeRequests: Disposable = Disposables.disposed()

    abstract fun getViewModel(): VM

    @Composable
    abstract fun renderContent(model: VM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderContent(getViewModel()) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view model that is not a ViewModelContract gets no close subscription, and
        // closeRequests stays disposed.
        val contract = getViewModel() as? ViewModelContract ?: return
        // Requests are handled on the main thread, where the dialog is dismissed.
        closeRequests = contract.observeCloseRequests()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        closeRequests.dispose()
        super.onDestroyView()
    }
}
