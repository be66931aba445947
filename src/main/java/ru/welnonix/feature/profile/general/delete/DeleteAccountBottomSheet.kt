/*
 * A slide-down sheet whose view model drives both its state and its one-off events. render only
 * toggles the confirm button. Events that arrive between onStart and onStop open the confirm
 * dialog, show an error toast, or post the result and close the sheet.
 */
package ru.welnonix.feature.profile.general.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ToastUtils
import rx.android.scheduler.MainThreadSchedulers

/**
 * Asks the user to confirm the deletion of the account and deletes it. Once the local data is
 * cleared, the host gets a true result under [RESULT_KEY_DELETE_ACCOUNT], so it can sign the user
 * out of the profile.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DeleteAccountBottomSheet : Hilt_DeleteAccountBottomSheet<DeleteAccountState, DeleteAccountViewModel>() {

    override val viewModel: DeleteAccountViewModel by viewModels()

    /**
     * Held only from onStart to onStop, so the sheet handles no events while it is stopped.
     */
    private var eventsDisposable: Disposable? = null

    override val slideDownView: NewSlideDownView?
        get() = view?.findViewById(R.id.delete_account_nsv)

    /**
     * Looked up on each access and null without a view, so render before or after the view exists
     * does nothing.
     */
    private val deleteButton: Button?
        get() = view?.findViewById(R.id.delete_account_confirm_btn)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_delete_account, container, false)

    override fun initViews(view: View) {
        // Confirm first goes to the view model; the dialog appears only when the view model
        // answers with ConfirmDeletion.
        view.findViewById<Button>(R.id.delete_account_confirm_btn).setOnClickListener { viewModel.onConfirmDelete() }
        view.findViewById<Button>(R.id.delete_account_cancel_btn).setOnClickListener { closeWithAnimation() }
    }

    override fun onStart() {
        super.onStart()
        // Events are moved to the main thread before they touch views or open dialogs.
        eventsDisposable = viewModel.observeEvents()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(::handleEvent)
    }

    override fun onStop() {
        eventsDisposable?.dispose()
        super.onStop()
    }

    /**
     * The button stays disabled while the request runs, so it cannot be sent twice.
     */
    override fun render(state: DeleteAccountState) {
        deleteButton?.isEnabled = !state.isLoading
    }

    private fun handleEvent(event: Any) {
        // Events of any other type match no branch and are ignored.
        when (event) {
            is DeleteAccountEvent.ConfirmDeletion -> showConfirmation()
            is DeleteAccountEvent.Finished -> {
                // The result is set while this fragment is still attached, before
                // closeWithAnimation removes it.
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY_DELETE_ACCOUNT,
                    bundleOf(RESULT_KEY_DELETE_ACCOUNT to true)
                )
                closeWithAnimation()
            }
            is DeleteAccountEvent.ShowError -> ToastUtils.showErrorToast(requireContext(), event.message)
        }
    }

    private fun showConfirmation() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_account_confirm_question)
            .setPositiveButton(R.string.delete_account_confirm) { _, _ -> viewModel.requestAccountDeletion() }
            .setNegativeButton(R.string.delete_account_cancel, null)
            .show()
    }

    companion object {
        const val TAG = "DeleteAccountBottomSheet"

        /**
         * ProfileFragment listens on its child fragment manager under these keys.
         */
        const val REQUEST_KEY_DELETE_ACCOUNT = "REQUEST_KEY_DELETE_ACCOUNT"
        const val RESULT_KEY_DELETE_ACCOUNT = "RESULT_KEY_DELETE_ACCOUNT"

        fun show(fragmentManager: FragmentManager) {
            // The fixed TAG names the sheet in the fragment manager.
            DeleteAccountBottomSheet().show(fragmentManager, TAG)
        }
    }
}
