/*
 * Shows the user's delivery addresses in a slide-down panel, lets them pick an active one, and
 * returns its id to the caller. The presenter pushes the list through setAddresses, which builds
 * an AddressAdapter whose click callbacks write back into the activity's selectedAddress and
 * refresh the choose button. Closing by back press, by the choose button or by the presenter all
 * goes through slideDownView.closeWithAnimation. The view's onClosed callback then sets the result
 * and finishes. Add and edit open another screen for a result, and whatever address comes back is
 * handed to the presenter.
 */
package ru.welnonix.feature.delivery.address.pick

import ru.welnonix.common.ui.alert.Alert
import alerts.AlertController
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_address_picker_popup.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.extension.statusBarHeight
import ru.welnonix.util.extension.setStatusBarTransparent

class AddressPickerDialogActivity : BaseActivity(), AddressPickerView, NewSlideDownView.OnClosedListener {

    companion object {
        const val RESULT_EXTRA_SELECTED_ADDRESS_ID = "RESULT_EXTRA_SELECTED_ADDRESS_ID"
        const val REQUEST_CODE_ADD_DELIVERY_ADDRESS = 1112
        const val REQUEST_CODE_EDIT_DELIVERY_ADDRESS = 1111

    }

    @InjectPresenter
    lateinit var presenter: AddressPickerPopupPresenter
    lateinit var adapter: AddressAdapter

    /**
     * The current pick, which the adapter also keeps its own copy of. onClosed reports it, and the
     * choose button is enabled only when it is active.
     */
    private var selectedAddress: UserDeliveryAddress? = null
    private var alertController:AlertController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_picker_popup)
        alertController = AlertController.create(this)
        setStatusBarTransparent()
        // The top padding equals the status bar height because the status bar was just made
        // transparent, so the panel's content would otherwise sit under it.
        slideDownView.setPadding(
            slideDownView.paddingLeft,
            statusBarHeight,
            slideDownView.paddingRight,
            slideDownView.paddingBottom
        )
        slideDownView.listener = this
        addAddressBtn.setOnClickListener { presenter.addAddressClick() }
        chooseAddressBtn.setOnClickListener {
            // With nothing selected the click does nothing. Otherwise the presenter is told first,
            // and the panel then animates closed, which ends in onClosed.
            selectedAddress?.let {
                presenter.onAddressSelected(it)
                slideDownView.closeWithAnimation()
            }
        }

    }

    /**
     * Back goes through the closing animation instead of finishing at once, so the result is still
     * set in onClosed.
     */
    override fun onBackPressed() {
        slideDownView.closeWithAnimation()
    }

    /**
     * Each call replaces the adapter wholesale rather than updating the old one.
     */
    override fun setAddresses(addresses: List<UserDeliveryAddress>, selectedAddress: UserDeliveryAddress?) {
        this.selectedAddress = selectedAddress
        val layoutInflater = LayoutInflater.from(this)
        adapter = AddressAdapter(
            layoutInflater,
            addresses,
            this.selectedAddress,
            { address ->
                this.selectedAddress = address
                // Both the activity's field and the adapter's copy must change, because the
                // adapter marks rows from its own copy.
                adapter.selectAddress(address)
                updateChooseAddressBtnState()
            },
            { address ->
                showEditAddressScreen(address)
            }
        )
        addressesRecyclerView.adapter = adapter
        // Opening is deferred to a later message on the view's thread, after this method has set
        // the adapter and returned.
        addressesRecyclerView.post { slideDownView.openWithAnimation() }
        updateChooseAddressBtnState()
    }

    override fun closeWithAnimation() {
        slideDownView.closeWithAnimation()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * RESULT_CANCELED is set first and is replaced by RESULT_OK with the id only when an address
     * is selected. Closing with no selection therefore reports a cancel.
     */
    override fun onClosed() {
        setResult(Activity.RESULT_CANCELED)
        selectedAddress?.let {
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra(
                        RESULT_EXTRA_SELECTED_ADDRESS_ID,
                        it.id
                    )
            )
        }
        finish()
    }

    private fun showEditAddressScreen(address: UserDeliveryAddress) {
        // An address without an id cannot be edited, so the tap is ignored.
        address.id?.let {
            startActivityForResult(
                DeliveryAddAddressActivity.getEditAddressIntent(
                    this,
                    it, null
                ), REQUEST_CODE_EDIT_DELIVERY_ADDRESS
            )
        }
    }

    override fun openAddressAdd() {
        startActivityForResult(
            DeliveryAddAddressActivity.getAddAddressIntent(this),
            REQUEST_CODE_ADD_DELIVERY_ADDRESS
        )
    }

    override fun showAlert(alert: Alert) {
        alertController?.show(alert,errorContainer.id)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both add and edit results go to onAddressAdded whatever the result code. A cancelled
            // screen, or an extra that is missing or of another type, passes null.
            REQUEST_CODE_EDIT_DELIVERY_ADDRESS, REQUEST_CODE_ADD_DELIVERY_ADDRESS -> {
                presenter.onAddressAdded(data?.getSerializableExtra("NewDeliveryAddAddressFragment.ADDED_ADDRESS_ID") as? UserDeliveryAddress?)
            }
        }
    }

    private fun updateChooseAddressBtnState() {
        // Example: a selected address whose isActive is false leaves the button disabled at 0.4
        // alpha, and no selection gives the same result.
        chooseAddressBtn.isEnabled = selectedAddress?.isActive == true
        chooseAddressBtn.alpha = if (chooseAddressBtn.isEnabled) 1f else 0.4f
    }

    /**
     * Row taps only report through the two callbacks. The activity then calls selectAddress so
     * that this adapter's own selectedAddress copy is updated and the rows redraw.
     */
    class AddressAdapter(
        private val inflater: LayoutInflater,
        private val addresses: List<UserDeliveryAddress>,
        private var selectedAddress: UserDeliveryAddress?,
        private val addressSelectListener: (UserDeliveryAddress) -> Unit,
        private val addressEditListener: (UserDeliveryAddress) -> Unit
    ) : RecyclerView.Adapter<AddressViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            return AddressViewHolder(inflater.inflate(R.layout.item_address_picker, parent, false))
        }

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val address = addresses[position]
            // A row is marked selected only when its id matches and it is active. Because ids are
            // compared, a different object for the same address still matches.
            holder.bind(address, address.id == selectedAddress?.id && address.isActive)
            holder.itemView.setOnClickListener {
                // Tapping the row that is already selected, or an inactive row, does nothing.
                if (address.id != selectedAddress?.id && address.isActive) {
                    addressSelectListener.invoke(address)
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.editIv).setOnClickListener {
                addressEditListener.invoke(address)
            }
        }

        override fun getItemCount(): Int = addresses.size

        fun selectAddress(address: UserDeliveryAddress) {
            selectedAddress = address
            // Every row is redrawn, since both the old and the new selected rows change.
            notifyDataSetChanged()
        }
    }

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(address: UserDeliveryAddress, isSelected: Boolean) {
            itemView.findViewById<TextView>(R.id.addressTv).text = address.title
            itemView.findViewById<ImageView>(R.id.selectedIv).isSelected = isSelected
            itemView.findViewById<TextView>(R.id.tv_delivery_status).isVisible = address.isInactive
            itemView.findViewById<ImageView>(R.id.selectedIv).isEnabled = address.isActive
            // The edit icon shows only on the selected row. Other rows use INVISIBLE rather than
            // GONE, so the icon keeps its space.
            itemView.findViewById<ImageView>(R.id.editIv).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
