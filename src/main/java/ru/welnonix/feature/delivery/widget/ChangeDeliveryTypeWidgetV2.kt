/*
 * Renders a delivery-type switcher from a state stream supplied by ChangeDeliveryTypeVmV2. The
 * parts are a tab layout, an address row, a pickup hint, an autofill shimmer, an info block and a
 * delivery-grades row with price, time and arrow. On attach, the view wires its click and tab
 * listeners to view-model handlers and subscribes render to the view model's state for the view
 * tree lifecycle. It also forwards layout changes to the view model. User actions go to the view
 * model and come back as new state through render. The source screen is kept both here and in the
 * view model, and it is passed along with click and tab events.
 */
package ru.welnonix.feature.delivery.widget

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.layoutChanges
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidgetV2Binding
import app.delivery.DeliveryGradesState
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.welnonix.util.findViewModelStoreOwner
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy as disposeWith
import ru.welnonix.common.foundation.util.observeInLifecycle
import ru.welnonix.common.foundation.view.StateRenderer as RenderView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getDrawable
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getMaterialAttrColorStateList
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.selectDistinctAt
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import app.ui.text.setTextIfChanged as updateText
import app.extensions.TabSelectedListenerAdapter
import extensions.dp
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidgetV2State as ChangeDeliveryTypeWidgetState
import ru.welnonix.feature.delivery.widget.WidgetTab as SourceScreen

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(LinearLayout::class)
class ChangeDeliveryTypeWidgetV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ChangeDeliveryTypeWidgetV2(context, attrs, defStyleAttr), RenderView<ChangeDeliveryTypeWidgetState> {

    /**
     * Created lazily on first use, not during construction. ViewModelProvider returns the instance
     * already held by the found store owner, so widgets under the same owner share one view model.
     */
    private val viewModel: ChangeDeliveryTypeVmV2 by lazy {
        ViewModelProvider(findViewModelStoreOwner()).get(ChangeDeliveryTypeVmV2::class.java)
    }

    /**
     * Starts already disposed, so calling dispose() in onDetachedFromWindow does nothing harmful
     * before any subscription exists.
     */
    private var widgetStateDisposable: Disposable = Disposables.disposed()

    /**
     * Replaced on every attach and disposed on detach.
     */
    private var layoutChangesDisposable: Disposable = Disposables.disposed()

    /**
     * Compared by identity in onAttachedToWindow, so the state is subscribed only once for each
     * lifecycle owner.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null

    /**
     * Stays null until setSourceScreen is called, and it is passed with pick, change and tab
     * events.
     */
    private var sourceScreen: SourceScreen? = null

    /**
     * Passing this as the parent attaches the inflated layout directly into this LinearLayout.
     */
    private val binding = ChangeDeliveryTypeWidgetV2Binding.inflate(LayoutInflater.from(context), this)

    private val tabSelectionListener = object : TabSelectedListenerAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The new position goes to the view model before the change is logged with the current
            // source screen.
            viewModel.handleTabPositionChange(tab.position)
            viewModel.logTabPositionChanged(sourceScreen)
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_widget_change_delivery_type)
        backgroundTintList = getMaterialAttrColorStateList(R.attr.colorSurfaceContainerLow)
        // The padding is 8 dp on the top and both sides, and 12 dp at the bottom.
        setPadding(
            DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP.dp,
            DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP.dp,
            DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP.dp,
            DEFAULT_WIDGET_PADDING_BOTTOM_DP.dp
        )

        tag = TAG
    }

    private fun changeArrowState(state: ChangeDeliveryTypeWidgetState) {
        // The arrow is turned 180 degrees when active and 0 otherwise. Its visibility is set
        // separately from the same state.
        val rotate: Float = if (state.isArrowActive()) {
            ARROW_ACTIVE_ROTATE
        } else {
            ARROW_INACTIVE_ROTATE
        }
        binding.deliveryGradesArrowIv.let {
            it.isVisible = state.isArrowVisible()
            it.rotation = rotate
        }
    }

    private fun createMinimalDeliveryPriceFormatted(minimalDeliveryPrice: Int): SpannedString {
        // Negative prices are clamped to 0, so -50 is shown as 0, and 1500 is passed as 1500L to
        // the thousands-separating formatter. The result is a coloured prefix, then the "from"
        // text, then the amount inside the currency template.
        minimalDeliveryPrice.coerceAtLeast(0).toLong().let {
            return buildSpannedString {
                color(context.getColor(R.color.zero_256_2)) {
                    append(context.getString(R.string.delivery_possibility_template))
                }
                append(context.getString(R.string.common_delivery_from))
                append(context.getString(R.string.common_currency_template, ModelUtil.getThousandsSeparatedStringWithoutKopecks(it)))
            }
        }
    }

    private fun initListeners() {
        binding.switcherPickTypeHintContainer.setOnClickListener { viewModel.handlePickBtnClick(sourceScreen) }
        binding.switcherChangeBtn.setOnClickListener { viewModel.handleChangeBtnClick(sourceScreen) }
        // Only the grades row uses a debounced click listener, with SHOW_POPUP_DEBOUNCE_MILLIS
        // (300 ms) as its window.
        binding.deliveryGradesContainer.setOnClickListenerWithDebounce(SHOW_POPUP_DEBOUNCE_MILLIS) { viewModel.handleDeliveryGradesClick() }
        binding.switcherAddressTv.setOnClickListener { viewModel.handleAddressClick() }
        binding.switcherTabLayout.addOnTabSelectedListener(tabSelectionListener)
    }

    private fun renderAddressTv(state: ChangeDeliveryTypeWidgetState) {
        binding.switcherAddressTv.updateText(state.getAddress().address.trim())
        // This check uses the untrimmed address, so a whitespace-only address makes the row
        // clickable while the shown text is empty.
        val isAddressNotEmpty = !state.isPickupSelected() && state.getAddress().address.isNotEmpty()
        binding.switcherAddressContainer.actionIfChanged(isAddressNotEmpty) { isClickable = it }
        binding.switcherRestaurantUnavailableTv.isVisible = state.isRestaurantUnavailable()
    }

    private fun renderDeliveryGradesTv(state: ChangeDeliveryTypeWidgetState) {
        setDeliveryGradesInfo(state)
        changeArrowState(state)
    }

    private fun renderPickBtn(state: ChangeDeliveryTypeWidgetState) {
        // The hint shows only when there is no address and autofill is not loading. Its label is
        // to_order when pickup is selected and to_pickup otherwise.
        binding.switcherPickTypeHintContainer.isVisible = !state.hasAddress() && !state.isAutofillLoading()
        val textId: Int =
            if (state.isPickupSelected()) {
                R.string.to_order
            } else {
                R.string.to_pickup
            }
        binding.switcherPickTv.actionIfChanged(textId) {
            binding.switcherPickTv.setText(it)
        }
    }

    /**
     * The position comes from the delivery type in the state, and selection happens only when
     * actionIfChanged runs its block.
     */
    private fun renderTabPosition(currentPosition: Int) = binding.switcherTabLayout.actionIfChanged(currentPosition) { position ->
        binding.switcherTabLayout.run {
            // The listener is detached so that a programmatic selection is not reported as a user choice
            removeOnTabSelectedListener(tabSelectionListener)
            selectDistinctAt(position)
            addOnTabSelectedListener(tabSelectionListener)
        }
    }

    private fun setDeliveryGradesInfo(state: ChangeDeliveryTypeWidgetState) {
        // An error clears the price and shows error text and an alert icon. A success state shows
        // the price, the formatted time and the drop icon. Any other grades state leaves these
        // views as they were last rendered.
        if (state.isDeliveryGradesError()) {
            binding.deliveryGradesPriceTv.text = ""
            binding.deliveryGradesTv.let {
                it.text = it.getString(R.string.loader_error)
                it.setTextColor(it.getMaterialAttrColor(R.attr.colorOnErrorContainer))
            }

            binding.deliveryGradesIv.let {
                it.setImageDrawable(it.getDrawable(R.drawable.ic_alert_circle))
                it.imageTintList = it.getMaterialAttrColorStateList(R.attr.colorOnErrorContainer)
            }
        } else if (state.getDeliveryGrades() is DeliveryGradesState.SuccessState) {
            val minimumDeliveryPrice =
                createMinimalDeliveryPriceFormatted(
                    (state.getDeliveryGrades() as DeliveryGradesState.SuccessState).gradesInfo.minimalDeliveryPrice
                )
            binding.deliveryGradesPriceTv.text = minimumDeliveryPrice
            binding.deliveryGradesTv.let {
                it.text = (state.getDeliveryGrades() as DeliveryGradesState.SuccessState).gradesInfo.deliveryTimeFormatted
                it.setTextColor(it.getMaterialAttrColorStateList(R.attr.colorOnSurface))
            }
            binding.deliveryGradesIv.let {
                it.setImageDrawable(
                    it.getDrawable(
                        R.drawable.ic_drop_outline
                    )
                )
                it.imageTintList = it.getMaterialAttrColorStateList(R.attr.colorOnSurfaceVariant)
            }
        }
    }

    /**
     * Only the view model's copy is cleared, and the local sourceScreen field keeps its value.
     */
    fun clearSourceScreen() {
        viewModel.clearSourceScreen()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, not only the first one.
        initListeners()
        // The state is rendered until the view tree lifecycle reaches ON_DESTROY. The !! throws if
        // no lifecycle owner is set on the view tree at attach time. It is subscribed once per
        // owner, so re-attaching under the same owner does not add another renderer.
        val lifecycleOwner = findViewTreeLifecycleOwner()!!
        if (lifecycleOwner !== observedLifecycleOwner) {
            observedLifecycleOwner = lifecycleOwner
            viewModel.observeState().observeInLifecycle(
                lifecycleOwner,
                Lifecycle.Event.ON_DESTROY,
                ::render
            )
        }

        // Layout changes are forwarded to the view model and unsubscribed on detach, or with the
        // same lifecycle if that ends first.
        layoutChangesDisposable = layoutChanges()
            .subscribe {
                viewModel.layoutChanged()
            }
        // The !! throws if no lifecycle owner is set on the view tree.
        layoutChangesDisposable.disposeWith(findViewTreeLifecycleOwner()?.lifecycle!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both disposables are disposed here, but the state subscription made with
        // observeInLifecycle lasts until ON_DESTROY.
        widgetStateDisposable.dispose()
        layoutChangesDisposable.dispose()
    }

    fun saveDeliveryState() {
        // TabLayout returns -1 when no tab is selected, and that -1 is passed on unchanged.
        val i = binding.switcherTabLayout.selectedTabPosition
        viewModel.handleTabPositionChange(i)
    }

    fun setSourceScreen(sourceScreen: SourceScreen?) {
        this.sourceScreen = sourceScreen
        // Both copies are updated together, so the local listeners and the view model see the same
        // value.
        viewModel.setSourceScreen(sourceScreen)
    }

    override fun render(state: ChangeDeliveryTypeWidgetState) {
        // The address container requires that autofill is not loading, and the shimmer requires
        // that it is loading, so the two are never shown together.
        renderTabPosition(state.getDeliveryType().position)
        binding.switcherAddressContainer.isVisible = state.hasAddress() && !state.isAutofillLoading()
        binding.deliveryGradesContainer.isVisible = state.isDeliveryGradesVisible()
        binding.switcherAutofillShimmer.isVisible = state.isAutofillLoading()
        binding.switcherInfoBlock.root.isVisible = state.isInfoBlockVisible()

        renderDeliveryGradesTv(state)
        renderAddressTv(state)
        renderPickBtn(state)
    }

    companion object {
        private const val DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP = 8
        private const val DEFAULT_WIDGET_PADDING_BOTTOM_DP = 12
        private const val ARROW_ACTIVE_ROTATE = 180f
        private const val ARROW_INACTIVE_ROTATE = 0f
        private const val SHOW_POPUP_DEBOUNCE_MILLIS = 300
        /**
         * Public so that other code can find this view by its tag.
         */
        const val TAG = "ChangeDeliveryTypeWidgetV2.Tag"
    }
}
