/*
 * Shows the Mir cashback slide-down dialog with a rules button and an auth button. Hilt injects
 * the presenter provider, the message controller and the network manager, and Moxy builds the
 * presenter through providePresenter. The rules button opens a link string with UrlOpener. If no
 * MirAuthDialog is in the activity's fragment manager and the network is up, the auth button logs
 * through the presenter and shows the MirAuthDialog created in onViewCreated. If there is no
 * network, it shows an error message instead.
 */
package ru.welnonix.feature.mir

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.databinding.DialogMirCashbackBinding
import javax.inject.Provider as PresenterProvider
import javax.inject.Inject
import links.UrlOpener
import message.MessageSettings
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import network.AppNetworkManager
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.feature.base.NewSlideDownView

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class MirCashbackSlideDownDialog : Hilt_MirCashbackSlideDownDialog(null), LoadingView {
    private val binding by viewBinding(DialogMirCashbackBinding::bind)

    @Inject
    lateinit var presenterProvider: PresenterProvider<MirCashbackPresenter>

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var appNetworkManager: AppNetworkManager

    @InjectPresenter
    lateinit var presenter: MirCashbackPresenter

    private lateinit var mirAuthDialog: MirAuthDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here, and the binding delegate binds to this view later.
        return inflater.inflate(R.layout.dialog_mir_cashback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // The auth dialog has to exist before any auth tap, since openAuthScreen reads the
        // lateinit field.
        initAuthDialog()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.mirCashbackSlideDownView
    }

    @ProvidePresenter
    fun providePresenter(): MirCashbackPresenter {
        return presenterProvider.get() as MirCashbackPresenter
    }

    private fun initAuthDialog() {
        // A new instance is made each time the view is created, and that same instance is shown on
        // every tap while this view lives.
        mirAuthDialog = MirAuthDialog.create()
    }

    private fun initClickListeners() {
        with(binding) {
            rulesBtn.setOnClickListener { openRules() }
            authBtn.setOnClickListener { openAuthScreen() }
        }
    }

    private fun openAuthScreen() {
        // Looks up the tag in the activity's manager, where the auth dialog is shown, so repeated
        // taps don't add a second copy while one is attached.
        val authDialog = requireActivity().supportFragmentManager.findFragmentByTag(MirAuthDialog.TAG)

        if (authDialog == null) {
            if (appNetworkManager.isConnected()) {

                presenter.onAuthPopupOpened()
                mirAuthDialog.show(
                    requireActivity().supportFragmentManager, MirAuthDialog.TAG
                )
            } else {
                // With no connection, the error is shown inside coordinatorLayout and the auth
                // dialog is not opened.
                messageController.showErrorMessage(
                    Message(
                        getString(R.string.common_error_title),
                        getString(R.string.common_error_message),
                    ),
                    MessageSettings(alertContainerId = binding.coordinatorLayout.id),
                )
            }
        }
    }

    private fun openRules() {
        context?.let { UrlOpener.open(it, getString(R.string.mir_cashback_rules_link)) }
    }

    companion object {

        fun create(): MirCashbackSlideDownDialog {
            return MirCashbackSlideDownDialog()
        }

        @JvmStatic
        val TAG: String = "MirCashbackSlideDownDialog"
    }
}
