/*
 * Shows a full-width tutorial popup that asks the user to confirm an address passed in through the
 * popup's extra arguments. createTutorialView inflates the layout, and setupTutorialView shows the
 * address and forwards both button taps to the presenter. The presenter decides where the delivery
 * widget goes next and then calls closeScreen to dismiss the popup.
 */
package ru.welnonix.feature.delivery.widget.autofill.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.FragmentAutofillCurrentAddressBinding
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

@AndroidEntryPoint(BaseTutorialPopup::class)
class AutofillCurrentAddressPopup : Hilt_AutofillCurrentAddressPopup(), AutofillCurrentAddressView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<AutofillCurrentAddressPresenter>

    @InjectPresenter
    lateinit var presenter: AutofillCurrentAddressPresenter

    /**
     * Moxy gets the presenter through this method, which takes the instance from the injected
     * provider.
     */
    @ProvidePresenter
    fun providePresenter() = presenterProvider.get()

    // The binding is bound to the root view of the popup layout
    private val binding by viewBinding(FragmentAutofillCurrentAddressBinding::bind, R.id.autofill_current_address_root)

    override fun isFullScreenWidth(): Boolean = true

    override fun createTutorialView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_autofill_current_address, container, false)
    }

    override fun setupTutorialView(view: View) {
        val args = extractExtraArgs<AutofillCurrentAddressArgs>()
        binding.addressText.text = args.address
        // Both buttons only notify the presenter; the popup is dismissed only when the presenter
        // calls closeScreen.
        binding.cancelButton.setOnClickListener { presenter.onCancelClicked() }
        binding.confirmButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    override fun closeScreen() {
        closePopup(tag)
    }

    /**
     * The as? cast turns this into a no-op when the host activity is not MainActivity.
     */
    override fun onDestroy() {
        super.onDestroy()

        (requireActivity() as? MainActivity)?.setLastOrderStateVisible()
    }
}
