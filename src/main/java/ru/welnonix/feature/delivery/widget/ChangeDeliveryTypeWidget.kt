/*
 * Renders a delivery-or-takeaway header from view-model state and sends its clicks and tab changes
 * back to that view model. On attach it sets listeners, then subscribes once per lifecycle owner
 * to the state stream, which feeds render, and to layout changes; both subscriptions last until
 * that owner's ON_DESTROY. render casts the state and passes parts of it to helpers for the tab,
 * the price-and-time line with its arrow, the address text and the pick button. The view model
 * comes from the nearest view-model store owner, so views under the same owner get the same
 * instance.
 */
package ru.welnonix.feature.delivery.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.delivery.DeliveryGradesState
import app.extensions.TabSelectedListenerAdapter
import app.ui.binding.TabbedHeaderBinding
import extensions.dpToPxRounded
import app.ui.text.setTextIfChanged
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.layoutChanges
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.foundation.util.observeInLifecycle
import ru.welnonix.common.foundation.view.StateRenderer
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getColorStateList
import ru.welnonix.util.extension.getDrawable
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.getMaterialAttrColorStateList
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.removeTooltips
import ru.welnonix.util.extension.selectDistinctAt
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.welnonix.util.findViewModelStoreOwner
import state.ViewState

/**
 * The Hilt-generated base class extends LinearLayout, so this widget is a LinearLayout that can
 * receive injections.
 */
@AndroidEntryPoint(LinearLayout::class)
class ChangeDeliveryTypeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ChangeDeliveryTypeWidget(context, attrs, defStyleAttr),
    StateRenderer<ViewState> {

    /**
     * Sent with every pick, change and tab-selection event; setSourceScreen sets it and also
     * passes it to the view model.
     */
    private var sourceScreen: WidgetTab? = null

    /**
     * Inflated once at construction with this widget as parent; all rendering writes to these
     * child views.
     */
    private val binding =
        TabbedHeaderBinding.inflate(
            LayoutInflater.from(
                context
            ),
            this
        )

    /**
     * Starts already disposed, so the dispose call in onDetachedFromWindow does nothing unless a
     * real subscription is stored here.
     */
    private var widgetStateDisposable: Disposable = Disposables.disposed()

    /**
     * Lifecycle owner whose lifetime the state and layout subscriptions are bound to.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null

    /**
     * Resolved on first access, normally the state subscription in onAttachedToWindow, rather than
     * at construction, because the lookup walks up from this view.
     */
    private val viewModel: ChangeDeliveryTypeVm by lazy(ViewModelInitializer(this))

    /**
     * Fires only for user-driven selections, because renderTabPosition detaches it while it
     * selects a tab from state.
     */
    private val tabSelectionListener = object : TabSelectedListenerAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.handleTabPositionChange(tab.position)
            viewModel.logTabPositionChanged(sourceScreen)
        }
    }

    /**
     * Padding is 8dp on the top, left and right and 12dp on the bottom; the background drawable is
     * tinted with the theme's widget surface colour.
     */
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.delivery_type_widget_background)
        backgroundTintList = getMaterialAttrColorStateList(R.attr.widgetColorSurface)
        setPadding(dpToPxRounded(DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP),
            dpToPxRounded(DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP),
            dpToPxRounded(DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP),
            dpToPxRounded(DEFAULT_WIDGET_PADDING_BOTTOM_DP)
        )
        tag = TAG
    }

    /**
     * Rotation depends only on isDeliveryGradesArrowActive (180° when active, 0° when not). Tint
     * depends only on isDeliveryRestricted, and it is the error colour in both branches whenever
     * delivery is restricted.
     */
    private fun changeArrowState(state: ChangeDeliveryTypeWidgetState) {
        binding.logoImage.apply {
            val rotateTo: Float
            val colorStateListAttr: ColorStateList

            if (state.isDeliveryGradesArrowActive) {
                rotateTo = ARROW_ACTIVE_ROTATE
                if (state.isDeliveryRestricted) {
                    colorStateListAttr = getMaterialAttrColorStateList(R.attr.widgetColorError)
                } else {
                    colorStateListAttr = getMaterialAttrColorStateList(R.attr.widgetColorOnSurface)
                }
            } else {
                rotateTo = ARROW_INACTIVE_ROTATE
                if (state.isDeliveryRestricted) {
                    colorStateListAttr = getMaterialAttrColorStateList(R.attr.widgetColorError)
                } else {
                    colorStateListAttr = getMaterialAttrColorStateList(R.attr.widgetColorOnSurface)
                }
            }
            // The icon stays visible when delivery is restricted even if no delivery option is
            // available.
            val isVisible = state.isDeliveryOptionAvailable || state.isDeliveryRestricted

            imageTintList = colorStateListAttr
            visibility = if (isVisible) View.VISIBLE else View.GONE
            rotation = rotateTo
        }
    }

    /**
     * Builds "prefix price" and then, only when the time text is non-empty, " prefix time". Only
     * the two prefixes are coloured. Example: price -50 with empty time gives the price prefix
     * followed by a price of 0 and nothing else.
     */
    private fun createDeliveryPriceAndTimeFormatted(
        minimalDeliveryPrice: Int,
        deliveryTimeFormatted: String
    ): SpannedString {
        val sb = SpannableStringBuilder()
        val iconColor = getMaterialAttrColor(R.attr.widgetColorOnSurfaceVariant)

        var start = sb.length
        sb.append(getString(R.string.dg_price_from_prefix))
        // SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over text appended at its end, so the
        // space and the price that follow keep the default colour.
        sb.setSpan(ForegroundColorSpan(iconColor), start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        sb.append(getString(R.string.widget_space))

        // Negative prices are clamped to 0 before being formatted.
        val normalizedPrice = minimalDeliveryPrice.coerceAtLeast(0).toLong()

        sb.append(
            getString(R.string.rouble,
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(normalizedPrice))
        )

        if (deliveryTimeFormatted.isNotEmpty()) {
            sb.append(getString(R.string.widget_space))
            start = sb.length
            sb.append(getString(R.string.dg_delivery_minutes_prefix))
            sb.setSpan(
                ForegroundColorSpan(getMaterialAttrColor(R.attr.widgetColorOnSurfaceVariant)),
                start,
                sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(getString(R.string.widget_space))
            sb.append(deliveryTimeFormatted)
        }

        // Returns an immutable copy of the builder's text and spans.
        return SpannedString(sb)
    }

    /**
     * Listeners are set on every attach. Re-adding the same tab listener does not duplicate it,
     * because TabLayout skips listeners it already holds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initListeners()
        // Throws if the view is attached without a lifecycle owner in its view tree.
        val lifecycleOwner = findViewTreeLifecycleOwner()!!
        // Subscriptions are made once per lifecycle owner; re-attaching under the same owner reuses them.
        if (lifecycleOwner === observedLifecycleOwner) return
        observedLifecycleOwner = lifecycleOwner
        // Tied to ON_DESTROY, not to detach, so state keeps arriving while the view is detached
        // but the owner is still alive.
        viewModel.observeState().observeInLifecycle(
            lifecycleOwner = lifecycleOwner,
            terminationEvent = Lifecycle.Event.ON_DESTROY,
            onNext = ::render
        )
        // Emits on every layout pass; it is disposed together with the owner's lifecycle.
        layoutChanges()
            .subscribe {
                viewModel.layoutChanged()
            }.disposeOnDestroy(findViewTreeLifecycleOwner()?.lifecycle!!)
    }

    private fun initListeners() = with(binding) {
        tabContainer.setOnClickListener { viewModel.handlePickBtnClick(sourceScreen) }
        arrowImage.setOnClickListener {
            viewModel.handleChangeBtnClick(sourceScreen)
        }
        // Taps within 300 ms of the previous one are debounced, so the grades popup is not
        // requested repeatedly.
        headerLayout.setOnClickListenerWithDebounce(SHOW_POPUP_DEBOUNCE_MILLIS) {
            viewModel.handleDeliveryGradesClick()
        }
        titleText.setOnClickListener {
            viewModel.handleAddressClick()
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * The address is trimmed before display. The sort row is clickable only when the mode is not
     * delivery and the untrimmed address is non-empty.
     */
    private fun renderAddressTv(state: ChangeDeliveryTypeWidgetState) = with(binding) {
        titleText.setTextIfChanged(state.deliveryAddress.address.trim())

        val isClickEnable = !state.isDeliveryType &&
                state.deliveryAddress.address.isNotEmpty()

        sortLayout.actionIfChanged(isClickEnable) {
            isClickable = it
        }
        footerText.isVisible = state.isRestaurantAddressIncomplete
    }

    /**
     * Grades text is set before the arrow state; both read the same state snapshot.
     */
    private fun renderDeliveryGradesTv(state: ChangeDeliveryTypeWidgetState) {
        setDeliveryGradesInfo(state = state)
        changeArrowState(state)
    }

    /**
     * The pick button is hidden once an address exists or while auto-fill is running. Its text
     * follows the delivery or takeaway mode.
     */
    private fun renderPickBtn(state: ChangeDeliveryTypeWidgetState) {
        binding.tabContainer.isGone =
            state.hasDeliveryAddress || state.isAutoFilled

        val textRes = if (state.isDeliveryType) {
            R.string.dg_pick_delivery
        } else {
            R.string.dg_pick_takeaway
        }

        binding.emptyText.actionIfChanged(textRes) { text ->
            binding.emptyText.setText(text)
        }
    }

    /**
     * Pushes the tab layout's current selection to the view model directly, without the listener.
     * TabLayout reports -1 when no tab is selected, and that value is forwarded as is.
     */
    fun saveDeliveryState() {
        with(binding) {
            val currentPosition = tabLayout.selectedTabPosition
            viewModel.handleTabPositionChange(currentPosition)
        }
    }

    /**
     * Reapplied on every render in which the flag is set.
     */
    private fun renderRedesignSwitcherColor() = with(binding) {
        tabLayout.setSelectedTabIndicator(R.drawable.indicator_selected_redesign)
        tabLayout.setTabTextColors(
            tabLayout.getMaterialAttrColor(R.attr.tertiaryContainerColor),
            tabLayout.getMaterialAttrColor(R.attr.widgetColorOnTeritiaryContainer)
        )
        tabLayout.tabIconTint = tabLayout.getColorStateList(R.color.selector_tab_icon_tint_color)
    }

    private fun renderTabPosition(currentPosition: Int) = with(binding.tabLayout) {
        actionIfChanged(currentPosition) { position ->
            // Selecting the tab from state must not be reported back as a user selection
            removeOnTabSelectedListener(tabSelectionListener)
            selectDistinctAt(position)
            addOnTabSelectedListener(tabSelectionListener)
        }
        // Runs on every render, not only when the position changes.
        removeTooltips()
    }

    /**
     * Only SuccessState updates these views; loading or error states leave the previous text and
     * icon in place.
     */
    private fun setDeliveryGradesInfo(state: ChangeDeliveryTypeWidgetState) =
        with(binding) {
            val requestState = state.gradesRequestState

            if (requestState !is DeliveryGradesState.SuccessState) return@with

            val gradesInfo = requestState.gradesInfo
            val deliveryInfoMessageTitle = gradesInfo.deliveryInfoMessage?.title

            if (state.isDeliveryUnavailable) {
                countText.text = ""
                captionText.apply {
                    // The server title is used unless the state is the default unavailable one or
                    // the title is null; otherwise the generic caption is shown.
                    text = deliveryInfoMessageTitle.takeIf { !gradesInfo.isDefaultUnavailableState }
                        ?: getString(R.string.dg_dgl_caption)
                    setTextColor(getMaterialAttrColor(R.attr.widgetColorError))
                }
                closeImage.apply {
                    setImageDrawable(getDrawable(gradesInfo.unavailableDeliveryImageRes))
                    imageTintList = getMaterialAttrColorStateList(R.attr.widgetColorError)
                }
            } else {
                captionText.setTextColor(getMaterialAttrColorStateList(R.attr.widgetColorOnSurface))

                // A negative price counts as having a price here, and it is then shown as 0 by the
                // formatter.
                val isMessageEmpty = gradesInfo.deliveryInfoMessage?.title.isNullOrEmpty()
                val hasDeliveryTime = gradesInfo.deliveryTimeFormatted.isNotEmpty()
                val hasDeliveryPrice = gradesInfo.minimalDeliveryPrice != 0

                // Example: no title, empty time and price 0 give an empty count line and the plain
                // description caption.
                if (isMessageEmpty && !hasDeliveryTime && !hasDeliveryPrice) {
                    countText.text = ""
                    captionText.text = getString(R.string.dg_dgl_dg_desc)
                } else {
                    countText.text = createDeliveryPriceAndTimeFormatted(
                        gradesInfo.minimalDeliveryPrice,
                        gradesInfo.deliveryTimeFormatted
                    )

                    // A non-empty title wins; otherwise the caption falls back to the text about
                    // discounts.
                    captionText.text = if (!gradesInfo.deliveryInfoMessage?.title.isNullOrEmpty()) gradesInfo.deliveryInfoMessage?.title
                        .toString() else getString(R.string.dg_dgl_dg_desc_with_discounts)
                }
                closeImage.apply {
                    setImageDrawable(getDrawable(R.drawable.ic_disclosure))
                    imageTintList = getMaterialAttrColorStateList(R.attr.widgetColorOnSurfaceVariant)
                }
            }
        }

    /**
     * Throws ClassCastException for any ViewState that is not ChangeDeliveryTypeWidgetState. The
     * tab is synced first, and the grades, address and pick-button helpers run after the
     * visibility flags.
     */
    override fun render(state: ViewState) = with(binding) {
        state as ChangeDeliveryTypeWidgetState
        renderTabPosition(state.tab.position)

        // The sort row shows only when an address exists and auto-fill is not running; the shimmer
        // shows only during auto-fill.
        sortLayout.isVisible = state.hasDeliveryAddress && !state.isAutoFilled
        headerLayout.isVisible = state.isAddressSelectable
        loadingShimmer.isVisible = state.isAutoFilled
        toolbarInclude.root.isGone = !state.isGradesReady

        renderDeliveryGradesTv(state)
        renderAddressTv(state)
        renderPickBtn(state)
        if (state.isRedesignSwitcherColorEnabled) renderRedesignSwitcherColor()
    }

    /**
     * The state and layout subscriptions are not disposed here, and observedLifecycleOwner is
     * kept, so re-attaching under the same owner does not subscribe again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        widgetStateDisposable.dispose()
    }

    /**
     * Clears only the view model's copy; the local field used by click and tab events keeps its
     * value until setSourceScreen is called.
     */
    fun clearSourceScreen() {
        viewModel.clearSourceScreen()
    }

    fun setSourceScreen(sourceScreen: WidgetTab?) {
        this.sourceScreen = sourceScreen
        viewModel.setSourceScreen(sourceScreen)
    }

    fun updateDeliveryInfoWithTimer() {
        viewModel.updateDeliveryInfoWithTimer()
    }

    companion object {
        private const val SHOW_POPUP_DEBOUNCE_MILLIS = 300
        private const val DEFAULT_WIDGET_PADDING_TOP_HORIZONTAL_DP = 8
        private const val DEFAULT_WIDGET_PADDING_BOTTOM_DP = 12
        private const val ARROW_ACTIVE_ROTATE = 180.0f
        private const val ARROW_INACTIVE_ROTATE = 0.0f
        /**
         * Public, and assigned as this view's tag in init.
         */
        const val TAG = "ChangeDeliveryTypeWidgetV2.Tag"
    }

    /**
     * Used as the lazy initializer. ViewModelProvider returns the existing instance for the found
     * owner or creates one.
     */
    class ViewModelInitializer(
        private val view: View
    ) : Function0<ChangeDeliveryTypeVm> {
        override fun invoke(): ChangeDeliveryTypeVm = ViewModelProvider(view.findViewModelStoreOwner())[ChangeDeliveryTypeVm::class.java]
    }
}
