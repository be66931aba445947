/*
 * Runs the delivery step of cart checkout, which lists saved delivery addresses and has a
 * free-text comment field. The injected presenter fills the list and the loader state through the
 * view methods. Clicks in the adapter go back to the presenter. Address selection is also
 * forwarded to a DeliveryFragmentListener that the host sets with setListener. The host activity
 * must implement the cart activity view, and it receives edit-address clicks and loader calls.
 * Comment text and button state go only to the fragment listener, so they are dropped while no
 * listener is set.
 */
package ru.welnonix.feature.cart.details.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import javax.inject.Provider as PresenterProvider
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.view_provider.ViewProvider
import keyboard.KeyboardUtils
import ru.welnonix.databinding.CartThreeStepDetailsStepDeliveryFragmentBinding
import ru.welnonix.domain.model.delivery.DeliveryDataPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.details.delivery.adapter.DeliveryAddressesAdapter
import ru.welnonix.feature.cart.details.delivery.adapter.listener.DeliveryAddressesListener
import ru.welnonix.feature.cart.details.delivery.list_creator.DeliveryListItem
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.util.extension.onTextChanged

@AndroidEntryPoint(BaseFragment::class)
class CartDetailStepDeliveryFragment: Hilt_CartDetailStepDeliveryFragment(), CartDetailStepDeliveryView, ViewProvider {

    companion object {
        @JvmStatic
        val TAG: String = CartDetailStepDeliveryFragment::class.java.simpleName!!
        /**
         * Request code passed to startActivityForResult when the add-address screen is opened.
         */
        const val ADD_ADDRESS_REQUEST = 10003

        @JvmStatic
        fun newInstance(): CartDetailStepDeliveryFragment {
            return CartDetailStepDeliveryFragment()
        }
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartDetailStepDeliveryPresenter>

    @Inject
    lateinit var messageController: MessageController

    /**
     * Host activity, assigned in onActivityCreated; until then edit clicks and loader calls are
     * no-ops.
     */
    private var _listener: ICartThreeStepFragmentListener? = null
    /**
     * Set by setListener; receives comment text, action button state and address selections.
     */
    private var _fragmentListener: DeliveryFragmentListener? = null

    @InjectPresenter
    lateinit var presenter: CartDetailStepDeliveryPresenter

    /**
     * Built at construction, but its callbacks read presenter only when the user clicks, by which
     * time injection has set it.
     */
    private val adapter = DeliveryAddressesAdapter(object: DeliveryAddressesListener{
        override fun onAddAddressClick() {
            presenter.onAddDeliveryAddressClick()
        }

        override fun onDeleteAddressClick(address: UserDeliveryAddress) {
            presenter.onDeleteAddressClick(address)
        }

        override fun onEditAddressClick(id: Long) {
            presenter.onButtonClickLog("address_edit")
            _listener?.onEditAddressClick(id)
        }

        // A selection goes to both receivers: the presenter keeps it and the host listener is told
        // of it.
        override fun onAddressSelected(address: UserDeliveryAddress) {
            presenter.onDeliveryAddressSelected(address)
            _fragmentListener?.onAddressSelected(address)
        }
    })

    @ProvidePresenter
    fun providePresenter(): CartDetailStepDeliveryPresenter {
        // Moxy creates the presenter through this method, so it comes from the Hilt provider
        // rather than a default constructor.
        return presenterProvider.get() as CartDetailStepDeliveryPresenter
    }

    private val binding: CartThreeStepDetailsStepDeliveryFragmentBinding by viewBinding(CartThreeStepDetailsStepDeliveryFragmentBinding::bind)

    interface DeliveryFragmentListener {
        fun onActionBtnEnabled(enable: Boolean)
        fun onCommentEntered(comment: String)
        fun onAddressSelected(address: UserDeliveryAddress)
    }

    fun setListener(listener: DeliveryFragmentListener) {
        this._fragmentListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cart_three_step_details_step_delivery_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast: the fragment can only be attached to an activity implementing the cart
        // activity view.
        _listener = if (activity is ICartThreeStepFragmentListener) {
            activity as ICartThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented ICartThreeStepFragmentListener")
        }

        // Each change sends the whole current text, not a delta, so the listener can simply keep
        // the latest value.
        binding.cartDeliveryComment.onTextChanged {
            _fragmentListener?.onCommentEntered(binding.cartDeliveryComment.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cartDeliveryComment.apply {
            // Emoji filtering is applied before the listeners below, so every entered comment
            // passes through it.
            filterEmoji()
            // Returning true consumes the IME action after hiding the keyboard.
            setOnEditorActionListener { textView, _, _ ->
                KeyboardUtils.hideKeyboard(textView, activity)
                true
            }
            // The hint is cleared while the field has focus and restored from resources when focus
            // leaves.
            setOnFocusChangeListener { _, hasFocus ->
                hint = when (hasFocus) {
                    true -> ""
                    false -> getString(R.string.cart_details_delivery_comment_hint)
                }
            }
        }
        initRecyclerView()
    }

    private fun initRecyclerView(): RecyclerView {
        return binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // With nested scrolling off, the list does not pass nested scroll events to its
            // parent.
            isNestedScrollingEnabled = false
            adapter = this@CartDetailStepDeliveryFragment.adapter
        }
    }

    override fun showDeliveryAddresses(itemsUi: List<DeliveryListItem>, selectedAddress: UserDeliveryAddress?) {
        adapter.setData(itemsUi)
        // A null selection is not forwarded, so the host keeps whatever address it last received.
        selectedAddress?.let {
            _fragmentListener?.onAddressSelected(it)
        }
    }

    override fun showAddDeliveryAddressScreen() {
        startActivityForResult(DeliveryAddAddressActivity.createIntent(requireContext()), ADD_ADDRESS_REQUEST)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showMessage(message)
    }

    /**
     * The enabled state is decided by the presenter; the fragment only relays it to the host.
     */
    override fun updateCartActionBtnEnabledState(enabled: Boolean) {
        _fragmentListener?.onActionBtnEnabled(enabled)
    }

    override fun showLoaderFragment() {
        _listener?.showLoaderFragment()
    }

    override fun hideLoaderFragment() {
        _listener?.hideLoaderFragment()
    }

    /**
     * Only the comment is applied to the view; other delivery data is not shown here.
     */
    fun updateDeliveryData(deliveryPresentation: DeliveryDataPresentation) {
        binding.cartDeliveryComment.setText(deliveryPresentation.comment)
    }
}
