/*
 * Shows a slide-down popup for a cashback offer, whose Moxy presenter is built from a
 * Hilt-injected provider. onViewCreated prepares the alert controller, the button listeners and a
 * single MirAuthDialog instance that the auth button reuses. The auth button opens that dialog
 * only when none with its tag is already attached to the activity and the device is online. When
 * offline, it shows an alert over the content container instead.
 */
package ru.welnonix.feature.mir

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.LoadingView

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.util.NetworkUtils
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ToastUtils

import alerts.AlertController

import javax.inject.Provider as PresenterProvider

import app.ui.binding.MirCashbackBinding

@AndroidEntryPoint(MirBasePopup::class)
class MirCashbackPopup : Hilt_MirCashbackPopup(), LoadingView {

    companion object {
        private val TAG: String = MirCashbackPopup::class.java.simpleName
        val tag: String get() = TAG

        fun newInstance(): MirCashbackPopup {
            return MirCashbackPopup()
        }
    }

    private lateinit var binding: MirCashbackBinding

    @Inject
    lateinit var presenterProvider: PresenterProvider<MirCashbackPresenter>

    @InjectPresenter
    lateinit var presenter: MirCashbackPresenter

    /**
     * Created in onViewCreated; openAuthScreen reads it, so that method must not run before the
     * view exists.
     */
    private lateinit var mirAuthDialog: MirAuthDialog
    private var alertDisplayer: AlertController? = null

    /**
     * Moxy calls this to build the presenter, taking each instance from the injected provider.
     */
    @ProvidePresenter
    fun providePresenter(): MirCashbackPresenter {
        return presenterProvider.get() as MirCashbackPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MirCashbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertDisplayer = AlertController.create(this)

        initClickListeners()
        initMirAuthDialog()
    }

    override fun getSlideDownView(): NewSlideDownView = binding.mirCashbackSlideDownView


    private fun initClickListeners() {
        binding.infoBtn.setOnClickListener {
            showInfoToast()
        }
        binding.authBtn.setOnClickListener {
            openAuthScreen()
        }
    }

    private fun openAuthScreen() {
        // Looks the tag up in the activity's fragment manager, the same one the dialog is shown
        // in, so repeated taps do not stack a second copy.
        if (requireActivity().supportFragmentManager
                .findFragmentByTag(MirAuthDialog.TAG) == null
        ) {
            if (NetworkUtils.isConnected(context)) {
                presenter.onAuthPopupOpened()
                mirAuthDialog.show(requireActivity().supportFragmentManager, MirAuthDialog.TAG)
            } else {
                // When offline, no dialog opens; the no-internet text appears as an alert attached
                // to the content container by its id.
                alertDisplayer?.show(
                    Alert.TextAlert(getString(R.string.no_internet_connection)),
                    binding.contentContainer.id
                )
            }
        }
    }

    private fun initMirAuthDialog() {
        mirAuthDialog = MirAuthDialog()
    }

    private fun showInfoToast() {
        // Without a context, such as after the fragment is detached, the click does nothing.
        context?.let { ToastUtils.showErrorToast(it, getString(R.string.coupon_api_error)) }
    }

}
