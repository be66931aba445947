/*
 * Shows the basket's delivery step: saved delivery addresses, an add-address block and a delivery
 * comment field, driven by a Moxy presenter through the BasketDetailStepDeliveryView callbacks.
 * The presenter calls showDeliveryAddresses to build the adapter and updateDeliveryAddresses to
 * refresh it, so the first must run before the second. Address taps from the adapter go both to
 * the presenter and to the DeliveryListener given to setListener. Edit clicks and errors go to the
 * hosting Activity, which must implement IBasketThreeStepFragmentListener. Typed comment text
 * reaches the DeliveryListener through the onTextChanged hook.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.onTextChanged
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.mvp.DeliveryPresentation
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailStepDeliveryPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailStepDeliveryView
import ru.welnonix.presentation.address.AddressesPresentation
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.adapter.basket_three_steps.BasketAddressesAdapter
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.common.ui.custom_view.recycler.RecyclerViewEmptySupport

/**
 * Фрагмент второго шага корзины: список адресов доставки, добавление нового адреса
 * через [NewDeliveryAddressActivity] и комментарий к доставке.
 *
 * - [_listener] — родительская Activity (IBasketThreeStepFragmentListener): редактирование
 *   адреса и показ ошибок.
 * - [_fragmentListener] — callbacks о выбранном/дефолтном адресе и комментарии.
 */
class BasketDetailStepDeliveryFragment : BaseFragment2(), BasketDetailStepDeliveryView {

    /** Слушатель выбора адреса и ввода комментария. */
    private var _fragmentListener: DeliveryListener? = null
    /**
     * Hosting Activity, assigned in onActivityCreated; while it is still null, edit clicks and
     * errors are dropped.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null
    /**
     * Created in showDeliveryAddresses; calling updateDeliveryAddresses before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BasketAddressesAdapter
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * Moxy sets this through BasketDetailStepDeliveryFragmentPresentersBinder, which builds a new
     * BasketDetailStepDeliveryPresenter.
     */
    @InjectPresenter
    lateinit var presenter: BasketDetailStepDeliveryPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails with a clear message rather than letting the cast below throw ClassCastException.
        if (activity !is IBasketThreeStepFragmentListener) {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }
        this._listener = activity as IBasketThreeStepFragmentListener

        // Передаём введённый комментарий слушателю.
        val comment = requireView().findViewById<EditText>(R.id.basketDeliveryComment)
        // The listener is read on each change, so a DeliveryListener set later still receives
        // comments; with none set the text is ignored.
        comment.onTextChanged {
            val listener = _fragmentListener
            if (listener != null) {
                val editText = requireView().findViewById<EditText>(R.id.basketDeliveryComment)
                listener.onCommentEntered(editText.getText().toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity!! throws if the fragment is not attached to an Activity at this point.
        val fragmentActivity = activity!!
        val systemService = fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.mLayoutInflater = systemService as LayoutInflater
    }

    /**
     * Inflated without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_basket_delivery_data, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Every resume is passed to the presenter, including the return from
        // NewDeliveryAddressActivity started by showAddDeliveryAddressScreen.
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Клик по блоку — открываем экран добавления адреса.
        val newAddress: LinearLayout = requireView().findViewById(R.id.addDeliveryAddressBtn)
        // The click only notifies the presenter; the new screen opens when the presenter calls
        // back showAddDeliveryAddressScreen.
        newAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onAddDeliveryAddressClick()
            }
        })

        // Скрываем клавиатуру и считаем действие потреблённым.
        val comment: EditText = requireView().findViewById(R.id.basketDeliveryComment)
        comment.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                KeyboardUtil.hideKeyboard(v, getActivity())
                // Returning true for any actionId also consumes the action, so the editor's
                // default handling does not run.
                return true
            }
        })
    }

    /**
     * Подключает слушателя выбора адреса и ввода комментария.
     */
    fun setListener(listener: DeliveryListener) {
        // Callers read this field when an event happens, so the listener may be set before or
        // after the view exists.
        this._fragmentListener = listener
    }

    override fun showAddDeliveryAddressScreen() {
        // 'cart_step_2' сообщает NewDeliveryAddressActivity, откуда её открыли.
        val context = requireContext()
        val intent = NewDeliveryAddressActivity.createIntent(context, "cart_step_2")
        startActivity(intent)
    }

    /**
     * Builds a new adapter and sets up the recycler on every call, so a second call replaces the
     * previous adapter.
     */
    override fun showDeliveryAddresses(addressesPresentation: AddressesPresentation, isLimitReached: Boolean) {
        // Адаптер передаёт действия пользователя (выбор адреса, редактирование, выбор дефолтного)
        // презентеру и слушателям фрагмента.
        val adapter = BasketAddressesAdapter(
            addressesPresentation.addresses,
            addressesPresentation.defaultAddress,
            object : BasketAddressesAdapter.AddressActionListener {
                // Logs the click through the presenter, then leaves the editing itself to the
                // hosting Activity.
                override fun onEditAddressClick(addressId: Long) {
                    presenter.onButtonClickLog("address_edit")
                    val listener = _listener
                    if (listener != null) {
                        listener.onEditAddressClick(addressId)
                    }
                }

                // The presenter is told first, then the fragment listener; both receive the same
                // address object.
                override fun onAddressSelected(address: UserDeliveryAddress) {
                    presenter.onDeliveryAddressSelected(address)
                    val listener = _fragmentListener
                    if (listener != null) {
                        listener.onAddressSelected(address)
                    }
                }

                // Same path as onAddressSelected, but the listener hears it as the default address
                // choice.
                override fun onDefaultAddressSelected(address: UserDeliveryAddress) {
                    presenter.onDeliveryAddressSelected(address)
                    val listener = _fragmentListener
                    if (listener != null) {
                        listener.onDefaultAddressSelected(address)
                    }
                }
            })
        // Kept so updateDeliveryAddresses can refresh this adapter without rebuilding it.
        this.adapter = adapter

        // EmptySupport — кастомный RecyclerView, который умеет показывать «пустой» плейсхолдер
        // (`basketDeliveryAddressesEmpty`), когда адаптер оказался без данных.
        val addressesRecycler: RecyclerViewEmptySupport = requireView().findViewById(R.id.basketDeliveryAddressesRecycler)
        addressesRecycler.setLayoutManager(LinearLayoutManager(addressesRecycler.getContext()))
        addressesRecycler.setNestedScrollingEnabled(false)

        val addressesEmptyView: TextView = requireView().findViewById(R.id.basketDeliveryAddressesEmpty)
        addressesRecycler.setEmptyView(addressesEmptyView)

        // Сразу сообщаем слушателю о дефолтном адресе, если он есть.
        val defaultAddress = addressesPresentation.defaultAddress
        // The listener learns the default address even if the user never taps one; with no
        // default, nothing is sent.
        if (defaultAddress != null) {
            val listener = _fragmentListener
            if (listener != null) {
                listener.onDefaultAddressSelected(defaultAddress)
            }
        }

        addressesRecycler.setAdapter(adapter)

        // Обновляем видимость пустого состояния.
        addressesRecycler.updateEmptyState()
    }

    /**
     * The callback is passed on unchanged to the Activity.
     */
    override fun showError(message: String, callback: (() -> Unit)?) {
        // Ошибки показывает родительская Activity, фрагмент их не показывает.
        val listener = _listener
        if (listener != null) {
            listener.showError(message, callback)
        }
    }

    /**
     * Depends on showDeliveryAddresses having run first, since adapter is lateinit.
     */
    override fun updateDeliveryAddresses(addressesPresentation: AddressesPresentation) {
        // Не пересоздаём адаптер — только обновляем наборы данных.
        adapter.updateData(addressesPresentation.addresses, addressesPresentation.defaultAddress)
    }

    /**
     * Подставляет в поле комментария комментарий из [DeliveryPresentation].
     */
    fun updateDeliveryData(deliveryPresentation: DeliveryPresentation) {
        // Must be called while the view exists; requireView throws otherwise.
        val comment: EditText = requireView().findViewById(R.id.basketDeliveryComment)
        comment.setText(deliveryPresentation.comment)
    }

    /**
     * Слушатель выбора адреса и ввода комментария в этом фрагменте.
     */
    interface DeliveryListener {
        fun onAddressSelected(address: UserDeliveryAddress)
        /**
         * Called both from the adapter and once per showDeliveryAddresses call when a default
         * address exists.
         */
        fun onDefaultAddressSelected(address: UserDeliveryAddress)
        fun onCommentEntered(comment: String)
    }

    companion object {
        @JvmStatic
        val TAG: String = BasketDetailStepDeliveryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): BasketDetailStepDeliveryFragment {
            return BasketDetailStepDeliveryFragment()
        }
    }
}
