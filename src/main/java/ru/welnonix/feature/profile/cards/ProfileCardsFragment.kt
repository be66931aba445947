/*
 * Hosts the saved-cards page and carries out what its Moxy presenter asks: showCards fills the
 * adapter and toggles the empty state, and open3dsWebView starts the acquirer activity. Adding a
 * card runs from the dialog to the presenter, then to the acquirer page, and back to the presenter
 * with the outcome. Deleting goes through the profile popup activity, whose result either removes
 * the row locally or triggers a reload. Both results return through onActivityResult. The adapter
 * exists only between onViewCreated and onDestroyView.
 */
package ru.welnonix.feature.profile.cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import pager.PageSelectListener
import ru.welnonix.R
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BankCardType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.common.webview.payment.WebView3dsProcessActivity
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ru.welnonix.ui.fragment.dialog.DialogFragmentBase

/**
 * Saved bank cards page of the profile: the cards, deleting one through the profile popup, and
 * adding one on the acquirer's page.
 */
@AndroidEntryPoint(BaseFragment::class)
class ProfileCardsFragment : Hilt_ProfileCardsFragment(), ProfileCardsView, CreditCardAdapter.CardListener,
    PageSelectListener {

    @InjectPresenter
    lateinit var presenter: ProfileCardsPresenter

    /**
     * Moxy obtains the presenter through providePresenter, so the instance comes from this Hilt
     * provider with its injected use cases.
     */
    @Inject
    lateinit var presenterProvider: Provider<ProfileCardsPresenter>

    @ProvidePresenter
    fun providePresenter(): ProfileCardsPresenter = presenterProvider.get()

    private var adapter: CreditCardAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_cards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CreditCardAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.profile_cards_recycler).adapter = adapter
        view.findViewById<View>(R.id.add_card_btn).setOnClickListener { showAddCardDialog() }
        view.findViewById<View>(R.id.profile_cards_empty_add).setOnClickListener { showAddCardDialog() }
        // The registration asked for by the caller opens once, not again after recreation.
        val arguments = arguments
        // The flag is cleared inside the same arguments bundle, which the fragment keeps across
        // recreation, so the cleared value is what a recreated view reads.
        if (arguments != null && arguments.getBoolean(ARG_SHOW_CARD_REGISTRATION)) {
            arguments.putBoolean(ARG_SHOW_CARD_REGISTRATION, false)
            showAddCardDialog()
        }
    }

    override fun onDestroyView() {
        // The adapter is dropped with the view, so presenter calls arriving later touch no
        // detached list; every use goes through adapter?.
        adapter = null
        super.onDestroyView()
    }

    override fun onPageSelected() {
        // The page can be selected before Moxy has injected the presenter. The check skips the
        // reload then, and the presenter's onFirstViewAttach loads the cards anyway.
        if (this::presenter.isInitialized) {
            presenter.loadCards()
        }
    }

    private fun showAddCardDialog() {
        val tag = DialogFragmentBase.ConfirmationDialogFactory.TAG
        // A dialog already under this tag means one is open, so repeated taps or a registration
        // requested through arguments do not stack a second one.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        val dialog = DialogFragmentBase.ConfirmationDialogFactory.create(false) { isSyrovelCard ->
            presenter.onAddCardClick(isSyrovelCard)
        }
        // The dialog is added to the back stack, so Back closes it instead of leaving the page.
        childFragmentManager.beginTransaction()
            .add(R.id.profile_cards_container, dialog, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun showCards(cards: List<BaseBankCard>) {
        adapter?.setItems(cards)
        setEmptyStateVisible(cards.isEmpty())
    }

    override fun onCardsEmpty() {
        setEmptyStateVisible(true)
    }

    private fun setEmptyStateVisible(isVisible: Boolean) {
        // Without a view there is nothing to toggle. Otherwise the empty block is always shown
        // opposite to the list and its add button.
        val view = view ?: return
        view.findViewById<View>(R.id.profile_cards_empty).visibility = if (isVisible) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.profile_cards_recycler).visibility = if (isVisible) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.add_card_btn).visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun onDeleteCard(card: IPaymentMethod) {
        // Only bank cards can be described in the popup; any other payment method is ignored.
        val bankCard = card as? BaseBankCard ?: return
        // Builds one line from the masked number and the formatted expiry date; the date string is
        // passed as an argument of the card string.
        val cardInfo = getString(
            R.string.credit_card_item_stared_pan,
            bankCard.profileStaredPan,
            getString(R.string.credit_card_item_valid_date, bankCard.expireDateAsString)
        )
        val bundle = bundleOf(
            ProfileDeleteCardPopupFragment.KEY_TYPE_IMAGE_RES_ID to BankCardType.getLogoByCardNumber(bankCard.pan),
            ProfileDeleteCardPopupFragment.KEY_CARD_EXPIRED to bankCard.isExpired,
            ProfileDeleteCardPopupFragment.KEY_CARD_INFO to cardInfo,
            ProfileDeleteCardPopupFragment.KEY_CARD_UNIQUE_CODE to bankCard.uniqueCode,
        )
        // The popup's answer comes back in onActivityResult under REQUEST_CODE_DELETE_CARD, with
        // the unique code as an extra.
        ProfilePopupsActivity.startDeleteCardForResult(this, bundle, REQUEST_CODE_DELETE_CARD)
    }

    override fun open3dsWebView(url: String, acquiringType: AcquiringType) {
        @Suppress("DEPRECATION")
        startActivityForResult(
            WebView3dsProcessActivity.createIntent(requireContext(), url, acquiringType, getString(R.string.syrovel_add_card_title)),
            REQUEST_CODE_3DS
        )
    }

    override fun showCardAddError() {
        Toast.makeText(requireContext(), R.string.add_card_error_text, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        view?.findViewById<View>(R.id.profile_cards_loader)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.profile_cards_loader)?.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancel only hides the loader left on since registration. Any other code goes to
            // on3dsResult, where only RESULT_OK counts as success, so RESULT_FIRST_USER, for
            // example, shows the add-card error.
            REQUEST_CODE_3DS -> if (resultCode == Activity.RESULT_CANCELED) {
                presenter.on3dsCanceled()
            } else {
                presenter.on3dsResult(resultCode == Activity.RESULT_OK)
            }
            REQUEST_CODE_DELETE_CARD -> when (resultCode) {
                // On success the row is removed from the adapter without a reload; a missing extra
                // leaves the list as it is.
                Activity.RESULT_OK -> data?.getStringExtra(ProfilePopupsActivity.DELETE_CARD_EXTRA_UNIQUE_CODE)
                    ?.let { adapter?.deleteCard(it) }
                // After an error inside the popup the list is fetched again; any other result code
                // changes nothing.
                ProfilePopupsActivity.CANCELED_WITH_ERROR_CODE -> presenter.loadCards()
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = ProfileCardsFragment::class.java.simpleName

        private const val ARG_SHOW_CARD_REGISTRATION = "ARG_SHOW_CARD_REGISTRATION"
        /**
         * The two request codes must differ, because onActivityResult tells the results apart only
         * by them.
         */
        private const val REQUEST_CODE_3DS = 41
        private const val REQUEST_CODE_DELETE_CARD = 42

        /**
         * With [showCardRegistration] the page starts adding a card as soon as it opens.
         */
        @JvmStatic
        fun newInstance(showCardRegistration: Boolean): ProfileCardsFragment =
            ProfileCardsFragment().apply {
                arguments = bundleOf(ARG_SHOW_CARD_REGISTRATION to showCardRegistration)
            }
    }
}
