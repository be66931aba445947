/*
 * Runs the coupons screen: a two-column grid of coupons, a coupon-code field with an error popup,
 * and a search field whose results appear in a second grid over the list. The fragment is a Moxy
 * view. The presenter pushes state through setData, showSkeleton, showEmptyState, hideSkeleton and
 * showSearchResults, which refill shared mutable lists in place and notify the adapters. User
 * actions such as item clicks, code submit, search typing and pull-to-refresh go back to the
 * presenter. Keyboard height comes from window insets on API 30 and above, and from a
 * KeyboardHeightProvider below that; both paths feed updateBottomPadding.
 */
package ru.welnonix.feature.coupon.list

import analytics.screen.EventSource
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarState
import app.appbar.OffsetStateDelegate
import app.appbar.observeState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.databinding.FragmentNewCouponsListBinding
import ru.welnonix.databinding.LayoutCouponsEnterCodeErrorBinding
import app.decoration.GridSpacingDecoration
import javax.inject.Provider as PresenterProvider
import extensions.dp
import ru.welnonix.util.extension.setOnTextChanged
import javax.inject.Inject
import keyboard.KeyboardHeightProvider
import keyboard.KeyboardUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.actionInRootNavigationContainer
import app.model.cost.OrderType
import ru.welnonix.R
import ru.welnonix.util.view.FocusClearEditText
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.ArrivalListener
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.down.cart.button.updatePaddingForDownCartBtn
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.delivery.widget.WidgetTab
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerClickHandler
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerState
import ru.welnonix.feature.delivery.widget.grades.informer.GradeInformerVm
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.feature.menu.category.CategoryItemsFragment
import ru.welnonix.util.extension.getDimen
import app.navigation.SlideDownHost

/**
 * Hilt injects the presenter provider before Moxy asks provideCouponPresenter for the presenter.
 * The class implements CouponListView for the presenter and ArrivalListener for onArrive and
 * onLeave.
 */
@AndroidEntryPoint(BaseFragment::class)
class NewCouponsListFragment : Hilt_NewCouponsListFragment(), CouponListView, ArrivalListener,
    SlideDownHost {

    /**
     * The presenter is taken from this provider, not built directly, so Hilt can supply its
     * dependencies.
     */
    @Inject
    lateinit var couponPresenterProvider: PresenterProvider<CouponsListPresenter>

    @InjectPresenter
    lateinit var presenter: CouponsListPresenter

    /**
     * Activity-scoped, so it is the same instance other fragments of this activity get.
     * setSwipeRefreshState reads its state, and the grade informer click handler uses it.
     */
    private val gradeInformerViewModel by activityViewModels<GradeInformerVm>()

    /**
     * Non-null only below API 30, where onResume creates and starts it and onPause closes it.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Created in onViewCreated. Every list-building setter below uses it, so none of them may run
     * before the view exists.
     */
    private lateinit var couponItemCreator: CouponListItemBuilder

    /**
     * The same list object is handed to couponsListAdapter and to the span size lookup of the main
     * grid. Setters must change it in place with clear and addAll, never replace it.
     */
    private val couponsListItemUis = mutableListOf<CouponListState>()
    /**
     * Shared with the search grid's span size lookup in the same way. showSearchResults refills it
     * in place.
     */
    private val couponsSearchItemUis = mutableListOf<CouponSearchItemUi>()

    /**
     * Root of the code-error layout, set in initCouponCodeErrorPopup. showCouponError measures it
     * before each display.
     */
    lateinit var viewPopup: View
    /**
     * Must be initialised before showCouponError or hideCouponError runs, because both touch it
     * without a check.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Set only when the hosting activity implements CouponListListener. While it is null, every
     * listener call below is skipped.
     */
    private var listener: CouponListListener? = null

    /**
     * Forwards only the clicked adapter position. The presenter maps it back to a search result.
     */
    private val couponSearchAdapter = CouponSearchAdapter { position ->
        presenter.onSearchCouponSelected(position)
    }

    /**
     * Built over couponsListItemUis, so refilling that list plus a notify is enough to redraw the
     * grid.
     */
    private val couponsListAdapter = CouponListAdapter(couponsListItemUis) { position ->
        presenter.onCouponSelected(position)
    }

    private val binding by viewBinding(FragmentNewCouponsListBinding::bind)

    /**
     * Inflates against the parent of the fragment's view so layout params resolve, without
     * attaching to it. It can only be read once requireView() succeeds.
     */
    private val errorCodeBinding by viewBinding { _: NewCouponsListFragment ->
        LayoutCouponsEnterCodeErrorBinding.inflate(
            layoutInflater,
            requireView().parent as ViewGroup,
            false
        )
    }

    /**
     * Used only from API 30, as set up in onViewCreated. It reads IME visibility and its bottom
     * inset from each insets dispatch.
     */
    private fun applyInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateBottomPadding(
                isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime()),
                keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )

            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
    }

    /**
     * Exactly one of the clear button and the search icon is visible: the clear button while text
     * is present, the icon otherwise.
     */
    private fun configureSearchEditText(isTextNotEmpty: Boolean) {
        with(binding.footerInclude) {
            searchEditTextClearBtn.isVisible = isTextNotEmpty
            menuSearchIv.isVisible = !isTextNotEmpty
        }
    }

    private fun <T> createRvSpanSizeLookup(items: List<T>) = RvSpanSizeLookup(items)

    /**
     * Dismissing also fires the dismiss listener set in initCouponCodeErrorPopup, which restores
     * the same normal background.
     */
    private fun hideCouponError() {
        popupWindow.dismiss()
        binding.headerInclude.couponNumberEditText.setBackgroundResource(R.drawable.bg_coupon_input)
    }

    /**
     * An offset of 0 means the app bar is fully expanded. Any other offset only marks the grade
     * informer as allowed to show.
     */
    private fun initAppbar() {
        binding.couponsAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset == 0) {
                    binding.gradeInformer.slideDown()
                } else {
                    binding.gradeInformer.setCanBeDisplayed()
                }
            }
        )

        // A second observer reacts to settled expanded and collapsed states of the same app bar.
        // Intermediate states are ignored.
        binding.couponsAppBar.observeState(OffsetStateDelegate()) { _, state ->
            when (state) {
                AppBarState.EXPANDED -> {
                    binding.gradeInformer.slideUp()
                }

                AppBarState.COLLAPSED -> {
                    binding.gradeInformer.slideDown()
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Copied to a local so the lazy binding delegate is read once. The popup width follows the
     * anchor's parent, while its height wraps its content.
     */
    private fun initCouponCodeErrorPopup() {
        val errorCodeBinding = errorCodeBinding

        viewPopup = errorCodeBinding.root
        popupWindow = PopupWindow(
            viewPopup,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Touches outside the popup dismiss it, which also resets the field background through the
        // dismiss listener.
        popupWindow.isOutsideTouchable = true
        errorCodeBinding.actionButton.setOnClickListener { hideCouponError() }
        popupWindow.setOnDismissListener {
            binding.headerInclude.couponNumberEditText.setBackgroundResource(R.drawable.bg_coupon_input)
        }
    }

    /**
     * Both grids get their own span size lookup, each over the list that feeds its adapter, so
     * span sizes always match the items shown.
     */
    private fun initCouponRecyclerViews() {
        initRecyclerView(binding.fragmentCouponsListRv, createRvSpanSizeLookup(couponsListItemUis))
        initRecyclerView(binding.fragmentCouponsSearchRv, createRvSpanSizeLookup(couponsSearchItemUis))

        binding.fragmentCouponsListRv.adapter = couponsListAdapter
        binding.fragmentCouponsSearchRv.adapter = couponSearchAdapter

        // Only an upward scroll, where scrollY is smaller than oldScrollY, lets the grade informer
        // be displayed again. Downward scrolls change nothing here.
        binding.fragmentCouponsListRv.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY < oldScrollY) {
                binding.gradeInformer.setCanBeDisplayed(true)
            }
        }
    }

    /**
     * A new provider is created on every onResume below API 30; the previous one was closed in
     * onPause. The listener treats any positive height as the keyboard being visible.
     */
    private fun initKeyboardHeightProvider() {
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
            .apply {
                setKeyboardHeightListener(object : KeyboardHeightProvider.KeyboardHeightListener {
                    override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
                        updateBottomPadding(keyboardHeight > 0, keyboardHeight)
                    }
                })
                start()
            }
    }

    private fun initListeners() {
        // The keyboard is hidden before validation, so an error popup is placed with the keyboard
        // already going away.
        binding.headerInclude.submitButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.headerInclude.couponNumberEditText, requireContext())
            onSendCouponClick()
        }

        // Clears only the coupon-code field. The search field has its own clear button in
        // initSearch.
        binding.headerInclude.clearCouponIbtn.setOnClickListener {
            binding.headerInclude.couponNumberEditText.text.clear()
            KeyboardUtils.hideKeyboard(binding.headerInclude.couponNumberEditText, requireContext())
        }

        binding.headerInclude.couponNumberEditText.setOnTextChanged {
            binding.headerInclude.clearCouponIbtn.isVisible = it.isNotEmpty()
        }

        // The cart opens only if the activity implements CartOpener; otherwise the click is just
        // logged.
        binding.downCartBtn.setOnCartClickListener {
            presenter.logDownCartButtonClick()
            (activity as? CartOpener)?.tryOpenCart(EventSource.COUPONS)
        }
    }

    /**
     * Sets up a vertical two-column grid. The span size lookup decides per item whether it takes
     * one or both columns.
     */
    private fun initRecyclerView(
        recyclerView: RecyclerView,
        spanSizeLookup: GridLayoutManager.SpanSizeLookup
    ) {
        // Keeps the list itself from taking focus away from the text fields.
        recyclerView.isFocusable = false

        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        gridLayoutManager.spanSizeLookup = spanSizeLookup
        // Caches span indexes, so the lookup's items must only change through the adapter
        // notifications used in this class.
        gridLayoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true

        recyclerView.layoutManager = gridLayoutManager

        // The column count here must stay 2 to match the GridLayoutManager above. The decoration
        // gets separate spacing dimensions for regular cells and for banner cells.
        val itemDecoration = GridSpacingDecoration(
            2,
            gridLayoutManager,
            getDimen(R.dimen.coupons_list_horizontal_spacing),
            getDimen(R.dimen.coupons_list_vertical_spacing),
            getDimen(R.dimen.coupons_list_banner_horizontal_spacing),
            getDimen(R.dimen.coupons_list_banner_vertical_spacing)
        )

        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Wires the search field's focus, IME action and text listeners. The clear button and the
     * dimmed background also reset the search.
     */
    private fun initSearch() {
        val footerInclude = binding.footerInclude

        setOnFocusChangeListener(footerInclude.searchEditText)
        setOnEditorActionListener(footerInclude.searchEditText)
        onTextChanged(footerInclude.searchEditText)

        footerInclude.searchEditTextClearBtn.setOnClickListener { footerInclude.searchEditText.text?.clear() }

        // Tapping the dimmed background ends the search: it drops focus, hides the keyboard,
        // empties the text and hides the results panel.
        binding.fragmentCouponsSearchShadowBg.setOnClickListener {
            footerInclude.searchEditText.clearFocus()
            KeyboardUtils.hideKeyboard(footerInclude.searchEditText, context)
            footerInclude.searchEditText.text?.clear()
            binding.fragmentCouponsSearchRl.isVisible = false
        }
    }

    private fun initSwr() {
        val swipeRefreshLayout = binding.refreshLayout

        // A pull only asks the presenter to refresh. The spinner is stopped through
        // setSwipeRefreshState.
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        swipeRefreshLayout.setColorSchemeColors(
            ResourcesCompat.getColor(
                swipeRefreshLayout.resources,
                R.color.c_post_portal_red,
                null
            )
        )
    }

    private fun initToolbar() {
        binding.toolbar.setOnBonusesClickListener { onOpenCoronaLoyaltyClick() }
    }

    /**
     * Measures the popup at exactly the parent's width with unbounded height, giving its natural
     * height. For example, a 1080 px wide parent and 60 px of content give Size(1080, 60).
     */
    private fun measureView(
        viewPopup: View,
        parent: ViewGroup
    ): Size {
        viewPopup.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        return Size(viewPopup.measuredWidth, viewPopup.measuredHeight)
    }

    /**
     * Adds, rather than replaces, the loyalty screen in the root container and puts it on the back
     * stack, so Back returns to the coupons screen. The Boolean comes from
     * actionInRootNavigationContainer.
     */
    private fun onOpenCoronaLoyaltyClick(): Boolean {
        return actionInRootNavigationContainer {
            rootFragmentManager.commit {
                add(
                    rootContainerId,
                    MainLoyaltyDetailedFragment.newInstance(false, null, EventSource.COUPONS),
                    "MainLoyaltyDetailedFragment"
                )
                addToBackStack(CategoryItemsFragment.TAG)
            }
        }
    }

    /**
     * Only an empty string shows the error; whitespace-only input such as "  " is not empty and is
     * sent to the presenter untrimmed.
     */
    private fun onSendCouponClick() {
        val editText = binding.headerInclude.couponNumberEditText
        if (TextUtils.isEmpty(editText.text.toString())) {
            showCouponError()
        } else {
            presenter.onSendCouponClick(editText.text.toString())
        }
    }

    /**
     * Every change is sent to the presenter, including empty and one-character queries.
     * Clear-button visibility uses the raw text, while the length check and query use the trimmed
     * text.
     */
    private fun onTextChanged(searchField: FocusClearEditText): Unit = with(searchField) {
        setOnTextChanged {
            val codeCouponValue = it.trim()
            configureSearchEditText(isTextNotEmpty = it.isNotEmpty())

            // Trimmed queries of one character or less close the results panel. The dim background
            // then stays only while the field has focus. For example, " a " trims to "a" (length
            // 1), so results are hidden and "a" is still sent.
            if (codeCouponValue.length <= 1) {
                binding.fragmentCouponsSearchRl.isVisible = false
                binding.fragmentCouponsSearchShadowBg.isVisible = searchField.isFocused
            }
            presenter.searchCoupons(codeCouponValue)
        }
        return@with
    }

    /**
     * Returns true for every IME action, so the default handling never runs.
     */
    private fun setOnEditorActionListener(searchField: FocusClearEditText): Unit =
        with(searchField) {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // On Done, fewer than 2 characters ends the search by dropping focus. A longer
                    // query keeps focus and only closes the keyboard, so the results stay open.
                    if (text?.length ?: 0 < 2) {
                        clearFocus()
                    } else {
                        closeKeyboard()
                    }
                }
                return@setOnEditorActionListener true
            }
            return@with
        }

    /**
     * Gaining focus dims the list behind the field unless results are already shown. Losing focus
     * resets the whole search.
     */
    private fun setOnFocusChangeListener(searchField: FocusClearEditText): Unit =
        with(searchField) {
            setOnFocusChangeListener { _, hasFocus ->
                binding.fragmentCouponsSearchShadowBg.visibility =
                    if (hasFocus && binding.fragmentCouponsSearchRl.visibility != View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (hasFocus.not()) {
                    binding.fragmentCouponsSearchRl.isVisible = false
                    searchField.text?.clear()
                    KeyboardUtils.hideKeyboard(binding.footerInclude.searchEditText, requireContext())
                }
            }
            return@with
        }

    // Lifts the content and the search results above the keyboard
    private fun updateBottomPadding(isImeVisible: Boolean, keyboardHeight: Int) {
        // Subtracts the navigation bar dimension from the raw keyboard height. For example, a 900
        // px keyboard minus a 100 px dimension gives 800 px.
        val keyboardHeightWithoutNavigationHeight =
            keyboardHeight - requireActivity().getDimen(R.dimen.api_33_navigation_bar_height)

        // The whole screen is lifted only when the keyboard is up for the coupon-code field.
        // Typing in the search field leaves the root padding at 0.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            if (isImeVisible && binding.headerInclude.couponNumberEditText.isFocused) {
                keyboardHeightWithoutNavigationHeight
            } else {
                0
            }
        )

        // The search grid always keeps RV_BOTTOM_PADDING_DP at the bottom and adds the adjusted
        // keyboard height while the IME is shown. In the example above that is 800 px plus that
        // constant.
        binding.fragmentCouponsSearchRv.setPadding(
            binding.fragmentCouponsSearchRv.paddingLeft,
            binding.fragmentCouponsSearchRv.paddingTop,
            binding.fragmentCouponsSearchRv.paddingRight,
            if (isImeVisible) {
                keyboardHeightWithoutNavigationHeight + RV_BOTTOM_PADDING_DP
            } else {
                RV_BOTTOM_PADDING_DP
            }
        )
    }

    override fun blockScreen() {
        binding.blockingScreenView.isVisible = true
    }

    /**
     * Leaves the main grid empty until the presenter pushes new content.
     */
    override fun hideSkeleton() {
        couponsListItemUis.clear()
        binding.fragmentCouponsListRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Listener lookup happens once here. A host activity that does not implement
     * CouponListListener leaves it null for the fragment's lifetime.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val parent = activity
        if (parent is CouponListListener) {
            listener = parent
        }
    }

    override fun onArrive() {
        // Skipped while the presenter is not injected yet
        if (::presenter.isInitialized) {
            presenter.onArrive()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a themed wrapper, so the layout uses this style whatever theme the
        // activity has.
        val contextThemeWrapper: Context = requireContext().let {
            ContextThemeWrapper(it, R.style.Theme_Burgerking)
        }
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(R.layout.fragment_new_coupons_list, container, false)
    }

    override fun onLeave(isFromTab: Boolean) {
        // do nothing
    }

    override fun onPause() {
        super.onPause()

        // Only the provider created below API 30 exists to close. On newer versions this is a
        // no-op.
        keyboardHeightProvider?.close()

        binding.deliveryTypeWidget.clearSourceScreen()
    }

    override fun onResume() {
        super.onResume()

        // Below API 30 the insets listener does not report IME height, so a provider is started
        // for each resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            initKeyboardHeightProvider()
        }

        binding.deliveryTypeWidget.setSourceScreen(WidgetTab.COUPONS)
        binding.deliveryTypeWidget.updateDeliveryInfoWithTimer()
        updatePaddingForDownCartBtn()

        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initAppbar()
        initCouponRecyclerViews()
        initListeners()
        initCouponCodeErrorPopup()
        initSearch()
        initSwr()

        // Built before presenter.onViewCreated() so any list callback the presenter makes from
        // there can use it.
        couponItemCreator = CouponListItemBuilder(requireContext())

        with(binding.footerInclude) {
            searchEditText.hint = getString(R.string.coupons_search_field_hint)
        }

        presenter.onViewCreated()

        // The informer's slide actions keep the down cart button in step: slide up collapses it,
        // slide down expands it. Both apply only while the fragment is added and the informer is
        // visible.
        with(binding.gradeInformer) {
            GradeInformerClickHandler(this, gradeInformerViewModel) { requireActivity() }

            setOnSlideUpAction {
                if (isAdded && visibility == View.VISIBLE) {
                    binding.downCartBtn.collapse()
                }
            }

            setOnSlideDownAction {
                if (isAdded && visibility == View.VISIBLE) {
                    binding.downCartBtn.expand()
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            applyInsets()
        }
    }

    /**
     * Empties the coupon-code field before handing the coupon to the host. Without a listener only
     * the event is recorded.
     */
    override fun openCouponDetailed(sourceType: SourceType, coupon: IDish) {
        presenter.selectCouponEvent()

        val searchField = binding.headerInclude.couponNumberEditText

        searchField.clearFocus()
        searchField.setText("")

        listener?.showCouponDetail(
            sourceType = sourceType,
            imageUrl = null,
            price = null,
            dish = coupon,
            isForCrownItem = false,
            EventSource.COUPONS
        )
    }

    @ProvidePresenter
    fun provideCouponPresenter(): CouponsListPresenter {
        return couponPresenterProvider.get() as CouponsListPresenter
    }

    /**
     * Expanding the app bar as well as scrolling the grid brings the code field and header back
     * into view.
     */
    override fun scrollToTop() {
        binding.fragmentCouponsListRv.scrollToPosition(0)
        binding.couponsAppBar.setExpanded(true)
    }

    /**
     * Replaces the whole grid content: the builder merges common and private coupons with user
     * data into list items, then the adapter is fully redrawn.
     */
    override fun setData(
        commonCoupons: List<CouponListView.CouponViewItem>,
        privateCoupons: List<CouponListView.CouponViewItem>,
        isAuthorized: Boolean,
        userName: String
    ) {
        couponsListItemUis.clear()

        couponItemCreator.buildCouponList(
            commonCoupons,
            privateCoupons,
            userName,
            isAuthorized,
            listener
        ).also { items ->
            couponsListItemUis.addAll(items)
            binding.fragmentCouponsListRv.adapter?.notifyDataSetChanged()
        }
    }

    override fun setSwipeRefreshState(isRefreshing: Boolean) {
        with(binding.refreshLayout) {
            // Changes the spinner only when its state differs, so repeated calls do not restart
            // it.
            if (isRefreshing() != isRefreshing) {
                setRefreshing(isRefreshing)
            }
        }

        // Expects the activity view model state to be a GradeInformerState. The cart button is
        // expanded only for restaurant orders.
        val gradeInformerVmState = gradeInformerViewModel.state as GradeInformerState
        if (gradeInformerVmState.orderType == OrderType.Restaurant) {
            binding.downCartBtn.expand()
        }
    }

    /**
     * Places the popup above the header rather than below it. For a 120 px header and a 60 px
     * popup, the y offset is -180, so the popup's bottom meets the header's top.
     */
    override fun showCouponError() {
        val dimens = measureView(viewPopup, binding.root)
        popupWindow.showAsDropDown(
            binding.headerInclude.root,
            0,
            -binding.headerInclude.root.height - dimens.height
        )
        binding.headerInclude.couponNumberEditText.clearFocus()
        // Swapped back by the popup's dismiss listener or by hideCouponError.
        binding.headerInclude.couponNumberEditText.setBackgroundResource(R.drawable.bg_coupon_input_error)
    }

    override fun showCouponExpiredDialog() {
        KeyboardUtils.hideKeyboard(requireActivity())

        listener?.showExpiredCouponDialog()
    }

    /**
     * Refills the grid with the builder's buildLoadingList output in place of real coupons.
     */
    override fun showEmptyState() {
        couponsListItemUis.clear()

        couponItemCreator.buildLoadingList(listener).also { items ->
            couponsListItemUis.addAll(items)
            binding.fragmentCouponsListRv.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Showing results hides the dim background, matching the focus listener, which dims only while
     * no results are visible.
     */
    override fun showSearchResults(coupons: List<CouponSearchItemUi>) {
        binding.fragmentCouponsSearchRl.isVisible = true
        binding.fragmentCouponsSearchShadowBg.isVisible = false

        couponsSearchItemUis.clear()

        couponsSearchItemUis.addAll(coupons)

        // The same list object is passed on every call. The explicit notify is what forces a
        // redraw after the in-place refill.
        couponSearchAdapter.submitList(couponsSearchItemUis)
        couponSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Refills the grid with the builder's buildGuestList output for the given user state.
     */
    override fun showSkeleton(isAuthorized: Boolean, userName: String) {
        couponsListItemUis.clear()

        couponItemCreator.buildGuestList(
            userName,
            isAuthorized
        ).also { items ->
            couponsListItemUis.addAll(items)
            binding.fragmentCouponsListRv.adapter?.notifyDataSetChanged()
        }
    }

    override fun unblockScreen() {
        binding.blockingScreenView.isVisible = false
    }

    /**
     * Passes the list, both paddings and the button's current visibility to the shared helper of
     * the same name.
     */
    override fun updatePaddingForDownCartBtn() {
        updatePaddingForDownCartBtn(
            binding.fragmentCouponsListRv,
            downCartBtnPadding,
            defaultRvPadding,
            binding.downCartBtn.visibility == View.VISIBLE
        )
    }

    /**
     * Implemented by the host activity and captured in onActivityCreated. Nullable parameters
     * receive null from openCouponDetailed for image and price.
     */
    interface CouponListListener {
        fun openMenu()

        fun showAuthForCoupons(source: EventSource?)

        fun showExpiredCouponDialog()

        fun showCouponDetail(
            sourceType: SourceType?,
            imageUrl: String?,
            price: String?,
            dish: IDish?,
            isForCrownItem: Boolean,
            source: EventSource?,
        )
    }

    companion object {
        const val TAG = "NewCouponsListFragment"

        /**
         * Base bottom padding of the search grid; updateBottomPadding adds the keyboard height on
         * top of it.
         */
        private val RV_BOTTOM_PADDING_DP = 12.dp
        private val downCartBtnPadding = 80.dp
        private val defaultRvPadding = 32.dp
    }
}
