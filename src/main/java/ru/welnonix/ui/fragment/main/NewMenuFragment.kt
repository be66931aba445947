/*
 * Renders the main menu screen as an MVP view: a presenter pushes data in through the MenuView
 * callbacks, and the fragment turns it into views and sends user actions back to the presenter or
 * to the host activity's MenuListener. setBlocks rebuilds the feed from a list of MenuBlock
 * values. It puts promos, coupons and stories in the first-screen or content container, and builds
 * a category tab plus a goods grid for each GoodCategoryBlock. Category tabs and category views
 * are kept in matching order and handed to a TabLayoutSynchronizer, which is detached on pause and
 * on every rebuild and attached again on resume. Goods adapters are remembered with their
 * RecyclerViews so quantity updates redraw only the affected lists.
 */
package ru.welnonix.ui.fragment.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.menu.CouponBlock
import ru.welnonix.common.menu.CouponsFeedBlock
import ru.welnonix.common.menu.GoodCategoryBlock
import ru.welnonix.common.menu.MenuBlock
import ru.welnonix.common.menu.PromoBlock
import ru.welnonix.common.menu.PromosFeedBlock
import ru.welnonix.common.menu.StoriesFeedBlock
import ru.welnonix.common.view.ErrorView
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.extension.setVisible
import ru.welnonix.game_kingo_v2.MainGameActivity
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.presenter.NewMenuPresenter
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter
import ru.welnonix.mvp.view.ArrivalView
import ru.welnonix.mvp.view.MenuView
import ru.welnonix.mvp.view.ToolbarBonusView
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.StoriesActivity
import ru.welnonix.ui.activity.base.IPromotionsRouter
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.ui.adapter.menu.CouponsBlockAdapter
import ru.welnonix.ui.adapter.menu.FeedDishesAdapter
import ru.welnonix.ui.adapter.menu.PromosBlockAdapter
import ru.welnonix.ui.adapter.menu.SearchDishAdapter
import ru.welnonix.ui.adapter.menu.SubCategoriesAdapter
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragment
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragmentListener
import ru.welnonix.ui.view.menu.MenuStoriesFeedView
import ru.welnonix.util.CollectionUtils
import keyboard.KeyboardUtils as KeyboardUtil
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.ItemViewTypeDecoration
import ru.welnonix.common.ui.custom_view.recycler.RecyclerViewEmptySupport
import ru.welnonix.common.ui.custom_view.scroll.StickyScrollView

class NewMenuFragment : BaseFragment2(), MenuView, SwipeRefreshLayout.OnRefreshListener, ErrorFragmentListener, ArrivalView, ToolbarBonusView {
    /**
     * Injected by Moxy; callbacks that may run before injection, such as onArrive, check
     * isInitialized before touching it.
     */
    @InjectPresenter
    lateinit var menuPresenter: NewMenuPresenter

    /**
     * Navigation and UI callbacks the host activity provides; the fragment reaches them only
     * through the nullable listener field, so when the activity does not implement this interface
     * every forwarded call is skipped.
     */
    interface MenuListener : ErrorView {
        fun showRestaurantSelection(clearRestaurant: Boolean)
        fun restartMenu()
        fun onMenuRefresh()
        fun showCouponDetail()
        fun showCouponConstructor()
        fun showDishDetail(sourceType: SourceType)
        fun repeatOrder(order: IMyOrder?)
        fun openKingClub()
        fun setBasketVisible(visible: Boolean)
        fun showBonus(bonus: String?)
        fun onCategoryClicked(category: IDishCategory)
        fun onDeliveryModeClicked()
        fun openOrderTypeDialog(currentButtonPosition: IntArray, @LayoutRes buttonContainerLayout: Int, menuModeChangeReason: NewMenuManager.MenuModeChangeReason)
    }

    /**
     * Also injected by Moxy; updateBonuses checks isInitialized first, and the presenter's result
     * comes back through updateBonus, which forwards it to the host's showBonus.
     */
    @InjectPresenter
    lateinit var toolbarBonusPresenter: ToolbarBonusPresenter

    /**
     * Links each goods adapter to the RecyclerView it is attached to, so updateGoodsQuantities can
     * find dishes by id and redraw just the lists that changed; emptied at the start of setBlocks.
     */
    private val adapterRecyclerMap = HashMap<FeedDishesAdapter, RecyclerView>()
    /**
     * Category block views in the same order as the category tabs, because initGoodCategoryBlock
     * appends to both in one call; the TabLayoutSynchronizer built in setBlocks receives this list
     * together with the tab layout.
     */
    private val categoriesViews: ArrayList<View> = ArrayList<View>()
    /**
     * Held so the error screen can be removed later through onErrorFragmentClick and given new
     * text on repeated showError calls.
     */
    private var _errorFragment: ErrorFragment? = null
    /**
     * Null until the first setBlocks; each rebuild detaches the old instance and creates a fresh
     * one over the new tabs and views.
     */
    private var tabLayoutSynchronizer: TabLayoutSynchronizer? = null
    /**
     * Single large coupon banner: the image loads from the coupon's URL, and a debounced tap
     * reports the coupon to the presenter with the flag true, whereas coupons tapped inside a feed
     * report false.
     */
    private fun initCouponBlock(block: CouponBlock, parent: ViewGroup, inflater: LayoutInflater) {
        val imageView = inflater.inflate(R.layout.item_vp_promo_large, parent, false) as ImageView
        imageView.clipToOutline = true
        val loadImageUtil = LoadImageUtil.builder(context)
        loadImageUtil.load(block.coupon.imgUrl)
        loadImageUtil.into(imageView)
        ViewUtil.setDebouncedClickListener(Runnable { menuPresenter.onCouponSelected(block.coupon.id, block.coupon.code, true) }, imageView)
        parent.addView(imageView)
    }

    /**
     * Horizontal, snapping coupon carousel with one dot per coupon; TabSyncScrollListener moves
     * the selected dot as the list settles, including onto the last dot when the final card is
     * fully in view.
     */
    private fun initCouponsFeedBlock(block: CouponsFeedBlock, parent: ViewGroup, inflater: LayoutInflater) {
        val blockView = inflater.inflate(R.layout.vp_coupons_container, parent, false)
        val recyclerView = blockView.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.adapter = CouponsBlockAdapter(block.coupons, LayoutInflater.from(context)) { id: Long, code: String -> menuPresenter.onCouponSelected(id, code, false) }
        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = llm
        recyclerView.setHasFixedSize(true)
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        val dotsTabLayout = blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout)
        // One dot per coupon, so a dot's index equals the adapter position the scroll listener
        // reads.
        for (i in 0 until block.coupons.size) {
            blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).addTab(dotsTabLayout.newTab())
        }
        // Dots only reflect the scroll position, they are not clickable
        blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).touchables?.forEach { tabView ->
            tabView.isEnabled = false
        }
        recyclerView.addOnScrollListener(TabSyncScrollListener(llm, blockView))
        parent.addView(blockView)
    }

    /**
     * Read afresh on each access: the x and y screen coordinates of the current order type button,
     * filled in by getLocationOnScreen and passed to the host with the order type dialog layout.
     */
    private val orderTypeButtonPosition: IntArray
        private get() {
            var currentButtonPosition = IntArray(2)
            requireView().findViewById<FrameLayout>(R.id.currentOrderType).getLocationOnScreen(currentButtonPosition)
            return currentButtonPosition
        }

    /**
     * Wires the game button; its visibility is driven separately by setGameButtonVisibility.
     */
    private fun initClickListeners() {
        requireView().findViewById<TextView>(R.id.burgemaniaBtn).setOnClickListener { startGameActivity() }
    }

    /**
     * index is the block's position in the whole block list, not among categories. The first
     * category tab added is selected, even when the list starts with a promo.
     */
    private fun initGoodCategoryBlock(index: Int, block: GoodCategoryBlock, needDivider: Boolean, inflater: LayoutInflater) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.categoriesTabLayout)
        val tab = requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).newTab()
        tab.setText(block.category.categoryTitle)
        // The category id is stored as the tab's tag, so code holding a tab can get back to its
        // category.
        tab.setTag(block.category.id)
        tabLayout.addTab(tab, tabLayout.tabCount == 0)
        val blockView = inflater.inflate(R.layout.menu_goods_feed_vp_item, requireView().findViewById<LinearLayout>(R.id.contentContainer), false)
        blockView.findViewById<TextView>(R.id.categoryNameTv).setText(block.category.categoryTitle)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // categoryColor must be a valid color string such as #RRGGBB.
        blockView.findViewById<TextView>(R.id.categoryNameTv).setTextColor(Color.parseColor(block.category.categoryColor))
        blockView.findViewById<TextView>(R.id.categoryMoreBtn).setTextColor(Color.parseColor(block.category.categoryColor))
        val divider = blockView.findViewById<View>(R.id.blockDivider)
        // The divider shows only between two consecutive category blocks; setBlocks decides this
        // from the previous block's type.
        divider.visibility = if (needDivider) View.VISIBLE else View.GONE
        setUpGoodsWithCategoryMenu(inflater, blockView, block.category)
        // Added in the same call as the tab so tabs and category views stay index-aligned.
        categoriesViews.add(blockView)
        blockView.findViewById<FrameLayout>(R.id.categoryContainer).setOnClickListener(View.OnClickListener { view -> listener?.onCategoryClicked(block.category) })
        // Category blocks always go into contentContainer, even when the block is marked
        // first-screen; the parent chosen in setBlocks is not passed here.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).addView(blockView)
    }

    private fun initLoyaltyBlock() {
        // Sets the formatted loyalty prompt, and the button tap goes to the host's openKingClub.
        requireView().findViewById<TextView>(R.id.kingClubEnterText).setText(TextUtil.formatText(getString(R.string.main_loyalty_network_enter)))
        requireView().findViewById<Button>(R.id.kingClubBtn).setOnClickListener(View.OnClickListener { listener?.openKingClub() })
    }

    private fun initOrderTypeView() {
        requireView().findViewById<FrameLayout>(R.id.currentOrderType).setOnClickListener(View.OnClickListener {
            // Scrolls to the top first, so the button position read by orderTypeButtonPosition
            // matches the top-scrolled layout when the dialog opens.
            val scrollView = requireView().findViewById<StickyScrollView>(R.id.stickyScrollView)
            scrollView.scrollTo(0, 0)
            listener?.openOrderTypeDialog(orderTypeButtonPosition, R.layout.dialog_menu_order_type, NewMenuManager.MenuModeChangeReason.SystemInitiated())
        })
    }

    /**
     * Single large promo banner; a tap goes through openPromo with isBigPromoClicked true, which
     * picks the analytics event name when the promo reaches the promotions router.
     */
    private fun initPromoBlock(block: PromoBlock, parent: ViewGroup, inflater: LayoutInflater) {
        val imageView = inflater.inflate(R.layout.item_vp_promo_large, parent, false) as ImageView
        imageView.clipToOutline = true
        val loadImageUtil = LoadImageUtil.builder(context)
        loadImageUtil.load(block.promo.imgUrl)
        loadImageUtil.into(imageView)
        imageView.setOnClickListener { view -> openPromo(block.promo, true) }
        parent.addView(imageView)
    }

    /**
     * Horizontal, snapping promo carousel; unlike the coupon carousel it uses DotsScrollListener,
     * which always selects the dot of the first visible item.
     */
    private fun initPromosFeedBlock(block: PromosFeedBlock, parent: ViewGroup, inflater: LayoutInflater) {
        val blockView = inflater.inflate(R.layout.vp_promos_container, parent, false)
        val recyclerView = blockView.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.adapter = PromosBlockAdapter(block.promos) { promo: MenuPromosInfo.MenuPromoAction -> openPromo(promo, false) }
        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = llm
        recyclerView.setHasFixedSize(true)
        LinearSnapHelper().attachToRecyclerView(recyclerView)
        val dotsTabLayout = blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout)
        for (i in 0 until block.promos.size) {
            blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).addTab(dotsTabLayout.newTab())
        }
        // Dots only reflect the scroll position, they are not clickable
        blockView.findViewById<TabLayout>(R.id.viewPagerDotsTabLayout).touchables?.forEach { tabView ->
            tabView.isEnabled = false
        }
        recyclerView.addOnScrollListener(DotsScrollListener(blockView, llm))
        parent.addView(blockView)
    }

    private fun initRefresher() {
        // A swipe calls back into onRefresh on this fragment, which asks the presenter to reload;
        // showLoading and hideLoading drive the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setOnRefreshListener(this)
    }

    private fun initStickyScrollView() {
        val scrollView = requireView().findViewById<StickyScrollView>(R.id.stickyScrollView)
        val stickyTabs = requireView().findViewById<FrameLayout>(R.id.stickyContainerTabs)
        val notStickyTabs = requireView().findViewById<FrameLayout>(R.id.notStickyContainerTabs)
        // Registers the sticky and in-place tab containers with the scroll view as a pair.
        scrollView.addStickyPair(stickyTabs, notStickyTabs)
    }

    private fun initStoriesFeedBlock(block: StoriesFeedBlock, parent: ViewGroup, inflater: LayoutInflater) {
        // Builds two views of the same stories: light feed items for the strip, and full
        // StoriesActivity.Story objects with all items, which the click lambda passes whole to
        // StoriesActivity with the tapped story id and position.
        val stories = block.stories.map { story -> MenuStoriesFeedView.StoriesFeedItem(story.id, story.imgUrl, story.title, story.titleColor) }
        val storiesForActivity = ArrayList<StoriesActivity.Story>()
        for (story in block.stories) {
            // Each item becomes VIDEO with its videoUrl when videoUrl is non-empty, otherwise
            // IMAGE with its imageUrl; type and URL come from the same test, so they always agree.
            val storyItems = story.items
                    .map { storyItem ->
                        StoriesActivity.StoryItem(
                                storyItem.id,
                                if (storyItem.videoUrl != "") {
                                    StoriesActivity.StoryItem.Type.VIDEO
                                } else {
                                    StoriesActivity.StoryItem.Type.IMAGE
                                },
                                if (storyItem.videoUrl != "") {
                                    storyItem.videoUrl
                                } else {
                                    storyItem.imageUrl
                                },
                                storyItem.title,
                                storyItem.description,
                                storyItem.deepLinkUrl,
                                storyItem.deepLinkBtnText,
                                storyItem.titleColor,
                                storyItem.descriptionColor
                        )
                    }
            storiesForActivity.add(StoriesActivity.Story(story.id, storyItems))
        }
        val feedView = MenuStoriesFeedView(requireContext(), stories) { storyId: Long, position: Int ->
            StoriesActivity.startActivity(
                    this,
                    storiesForActivity,
                    storyId,
                    position
            )
        }
        // The feed view is created in code, so it gets explicit full-width, wrap-content layout
        // params before being added.
        feedView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(feedView)
    }

    /**
     * Tries three routes in order and takes the first that applies: the action burgermania2 starts
     * the game activity, a non-empty deeplinkUrl opens as a banner deep link, and otherwise, if
     * the host is an IPromotionsRouter, the promo id is opened there after an analytics event.
     * When none applies the tap does nothing; events are logged only on the router route.
     */
    private fun openPromo(promo: MenuPromosInfo.MenuPromoAction, isBigPromoClicked: Boolean) {
        if (promo.action == "burgermania2") {
            startActivity(MainGameActivity.newIntent(activity))
        } else if (promo.deeplinkUrl.isNotEmpty()) {
            val deeplink = promo.deeplinkUrl
            DeepLinkHelper.openDeepLink(deeplink, requireContext(), SourceType.BANNER)
        } else if (activity is IPromotionsRouter) {
            // Large banner and carousel taps are logged under different event names.
            if (isBigPromoClicked) {
                menuPresenter.logClickEvent("menu_1promo_clicked")
            } else {
                menuPresenter.logClickEvent("menu_promos_clicked")
            }
            (activity as IPromotionsRouter).openPromotion(promo.id)
        }
    }

    /**
     * Installs a global layout listener on the window content view that sizes the search results
     * once the keyboard is up; nothing is installed while the fragment has no activity.
     */
    private fun setSearchRecyclerHeight() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val window = activity.window
            val rootView = window.decorView.findViewById<View>(android.R.id.content)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    SearchHeightLayoutListener(
                            activity, rootView, this
                    )
            )
        }
    }

    /**
     * Tints every non-null compound drawable of deliveryModeTv (left, top, right, bottom) with the
     * given color resource using SRC_ATOP, so the icons follow the text color the caller picked.
     */
    private fun setTextViewDrawableTint(@ColorRes resourceID: Int) {
        val textView = requireView().findViewById<TextView>(R.id.deliveryModeTv);
        val drawables = textView.compoundDrawables
        for (drawable in drawables) {
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(requireContext(), resourceID), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Fills goodRecyclerView in the given block view with a horizontal grid of dish cards; taps
     * report the dish to the presenter with SourceType.MENU.
     */
    private fun setUpGoodsGridFor(inflater: LayoutInflater, view: View, includedDishes: List<IDish>) {
        val adapter: FeedDishesAdapter
        val context: Context? = context
        // In a horizontal grid the span count is the number of rows: 3 or more dishes give two
        // rows, 1 or 2 dishes give one row.
        val spanCount = if (includedDishes.size > 2) 2 else 1
        val llm = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.goodRecyclerView)?.layoutManager = llm
        view.findViewById<RecyclerView>(R.id.goodRecyclerView)?.setHasFixedSize(true)
        val goodsMenuCardsList = menuPresenter.convertToGoodViews(includedDishes)
        adapter = FeedDishesAdapter(inflater, goodsMenuCardsList) { dish: IDish -> menuPresenter.selectGoodEvent(dish, SourceType.MENU) }
        view.findViewById<RecyclerView>(R.id.goodRecyclerView)?.adapter = adapter
        // Nested scrolling is turned off so the grid does not take part in the outer scroll view's
        // nested scrolling.
        view.findViewById<RecyclerView>(R.id.goodRecyclerView)?.isNestedScrollingEnabled = false
        // Recorded so later quantity changes can reach this adapter's items.
        adapterRecyclerMap[adapter] = view.findViewById<RecyclerView>(R.id.goodRecyclerView)
    }

    /**
     * A category with no subcategories gets its goods grid at once; otherwise a vertical
     * subcategory list is shown, and each subcategory pick rebuilds the grid in the same block
     * view from that subcategory's goods.
     */
    private fun setUpGoodsWithCategoryMenu(inflater: LayoutInflater, view: View, category: IDishCategory) {
        if (CollectionUtils.isEmpty(category.subCategories)) {
            setUpGoodsGridFor(inflater, view, category.includedGoods)
        } else {
            val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.subCategoriesRowList).layoutManager = llm
            view.findViewById<RecyclerView>(R.id.subCategoriesRowList).setHasFixedSize(true)
            val adapter = SubCategoriesAdapter(inflater, category) { filteredMenu: IDishCategory ->
                setUpGoodsGridFor(inflater, view, filteredMenu.includedGoods)
            }
            view.findViewById<RecyclerView>(R.id.subCategoriesRowList).adapter = adapter
        }
    }

    /**
     * Shows or hides the results overlay and sets its top margin to the search field container's
     * height, so results start below the field.
     */
    private fun showSearchResultContainer(show: Boolean) {
        val searchResultContainer = requireView().findViewById<FrameLayout>(R.id.searchResultContainer)
        searchResultContainer.visibility = if (show) View.VISIBLE else View.GONE
        val params = searchResultContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = requireView().findViewById<FrameLayout>(R.id.searchEditTextContainer).height
    }

    private fun startGameActivity() {
        startActivity(MainGameActivity.newIntent(activity))
    }

    override fun hideKingClubLoyaltyBlock() {
        requireView().findViewById<Group>(R.id.kingClubGroup).visibility = View.GONE
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setRefreshing(false)
    }

    /**
     * Wires the whole search UI with the presenter's result list; later updates go through
     * showSearchResults, which only refreshes the adapter made here.
     */
    override fun initSearch(searchResult: List<*>) {
        requireView().findViewById<EditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            public override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Queries only with at least three characters after trimming: typing ab and a
                // space trims to ab, length 2, so results, empty view and clear button are all
                // hidden instead.
                val searchString: CharSequence = text.trim()
                if (!searchString.isEmpty() && searchString.length >= 3) {
                    menuPresenter.search(searchString.toString())
                } else {
                    requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).setVisibility(View.GONE)
                    requireView().findViewById<FrameLayout>(R.id.searchEmptyView).setVisibility(View.GONE)
                    requireView().findViewById<ImageView>(R.id.searchEditTextClearBtn).setVisibility(View.GONE)
                }
            }

            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            public override fun afterTextChanged(s: Editable?) {}
        })
        // The overlay opens and menu_search_start is logged only when focus arrives while the
        // overlay is hidden, so refocusing an open search logs nothing.
        requireView().findViewById<EditText>(R.id.searchEditText).setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                val searchResultContainer = requireView().findViewById<FrameLayout>(R.id.searchResultContainer)
                if (searchResultContainer.visibility != View.VISIBLE) {
                    showSearchResultContainer(true)
                    menuPresenter.logClickEvent("menu_search_start")
                }
            }
        })
        // A tap that reaches the overlay itself closes the search through clearSearch.
        requireView().findViewById<FrameLayout>(R.id.searchResultContainer).setOnClickListener(View.OnClickListener { clearSearch() })
        // Clearing the text fires onTextChanged with empty text, which hides the results and the
        // clear button.
        requireView().findViewById<ImageView>(R.id.searchEditTextClearBtn).setOnClickListener(View.OnClickListener { (requireView().findViewById<View>(R.id.searchEditText) as EditText).text.clear() })
        // A picked result is reported with SourceType.SEARCH, and the analytics flag isFromSearch
        // is set.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).adapter = SearchDishAdapter(LayoutInflater.from(context), searchResult) { dish: IDish ->
            menuPresenter.selectGoodEvent(dish, SourceType.SEARCH)
            menuPresenter.analytics.isFromSearch = true
        }
        // Registers searchEmptyView as the list's empty view; showSearchResults calls
        // updateEmptyState after each search.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).setEmptyView(requireView().findViewById<FrameLayout>(R.id.searchEmptyView))
        setSearchRecyclerHeight()
        // The decoration predicate is true for positions whose SearchDishAdapter view type is 1.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).addItemDecoration(ItemViewTypeDecoration { position: Int ->
            val adapter = requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).adapter as SearchDishAdapter
            adapter.getItemViewType(position) == 1
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set only when the host activity implements MenuListener; otherwise it stays null and
        // every listener?. call is skipped.
        listener = if (activity is MenuListener) activity as MenuListener? else null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the auth screen started with
        // REQUEST_CODE_AUTH_TO_ADD_ADDRESS is acted on; results for the other request codes go to
        // super only.
        if (requestCode == REQUEST_CODE_AUTH_TO_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            menuPresenter.onResultAuthToAddAddress()
        }
    }

    override fun onArrive() {
        // This can arrive before Moxy injects the presenter, hence the isInitialized guard.
        if (::menuPresenter.isInitialized) {
            menuPresenter.onArrive()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu_new, container, false)
    }

    override fun onErrorFragmentClick() {
        // Removes the error screen added by showError; does nothing if none was created.
        if (_errorFragment != null) {
            stateLossRemoveFragment(_errorFragment as Fragment)
        }
    }

    override fun onLeave() {}
    override fun onNoSelectedRestaurants() {}
    override fun onPause() {
        super.onPause()
        // The synchronizer is detached before the presenter pauses, mirroring onResume, where it
        // is attached first.
        tabLayoutSynchronizer?.detach()
        menuPresenter.onPause()
    }

    override fun onRefresh() {
        menuPresenter.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        tabLayoutSynchronizer?.attach()
        updateBonuses()
        menuPresenter.onResume()
        // One-shot: the flag is cleared before the simulated tap, which runs the repeat-order
        // click listener set in showOrderToRepeatFrom; the ?. calls skip the tap if the view or
        // the card is missing.
        if (shouldRestoreRepeatOrderDialog) {
            shouldRestoreRepeatOrderDialog = false
            view?.findViewById<ConstraintLayout>(R.id.orderRepeatView)?.performClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static wiring runs once per view; content arrives later through setBlocks and the other
        // MenuView callbacks.
        initStickyScrollView()
        initClickListeners()
        initOrderTypeView()
        initRefresher()
        initLoyaltyBlock()
        val intent: Intent = requireActivity().getIntent()
        // A delivery-address deep link in the activity's intent is passed to consumeDeepLinkIntent
        // before the address flow opens.
        if (DeepLinkHelper.isDeliveryAddressDeepLinkIntent(intent)) {
            DeepLinkHelper.consumeDeepLinkIntent(requireActivity().getIntent())
            openDeliveryAddressesDeepLink()
        }
    }

    /**
     * Public entry points that hand the address and delivery deep-link flows to the presenter.
     */
    fun openDeliveryAddressesDeepLink() {
        menuPresenter.onPromoDeliveryAddressClick()
    }

    fun openDeliveryDeepLink() {
        menuPresenter.onDeliveryDeepLink()
    }

    override fun setBlocks(blocks: List<MenuBlock>) {
        val inflater = LayoutInflater.from(context)
        // Rebuilds the whole feed: the old synchronizer is detached and the tabs, both containers,
        // categoriesViews and adapterRecyclerMap are cleared before anything is added, so repeated
        // calls do not pile up views.
        tabLayoutSynchronizer?.detach()

        requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).removeAllTabs()
        (requireView().findViewById<View>(R.id.contentContainer) as LinearLayout).removeAllViews()
        (requireView().findViewById<View>(R.id.firstFeedContainer) as LinearLayout).removeAllViews()
        categoriesViews.clear()
        adapterRecyclerMap.clear()

        for (i in blocks.indices) {
            val block = blocks[i]
            // Non-category blocks go to firstFeedContainer when isFirstScreen is set and to
            // contentContainer otherwise; block types not matched below are skipped.
            val parent = if (block.isFirstScreen) requireView().findViewById<LinearLayout>(R.id.firstFeedContainer) else requireView().findViewById<LinearLayout>(R.id.contentContainer)
            if (block is GoodCategoryBlock) {
                // A divider is requested only when the previous block is also a category: for
                // [PromoBlock, category A, category B], A gets none and B gets one.
                initGoodCategoryBlock(
                        i, block, i != 0 && blocks[i - 1] is GoodCategoryBlock,
                        inflater
                )
            } else if (block is PromosFeedBlock) {
                initPromosFeedBlock(block, parent, inflater)
            } else if (block is CouponBlock) {
                initCouponBlock(block, parent, inflater)
            } else if (block is PromoBlock) {
                initPromoBlock(block, parent, inflater)
            } else if (block is CouponsFeedBlock) {
                initCouponsFeedBlock(block, parent, inflater)
            } else if (block is StoriesFeedBlock) {
                initStoriesFeedBlock(block, parent, inflater)
            }
        }
        requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).visibility = View.VISIBLE
        // Created after all blocks are built so it sees the final tab list and categoriesViews;
        // its trailing lambda does nothing.
        tabLayoutSynchronizer = TabLayoutSynchronizer(
                requireView().findViewById<TabLayout>(R.id.categoriesTabLayout),
                requireView().findViewById<View>(R.id.stickyScrollView) as StickyScrollView,
                categoriesViews
        ) { }
        tabLayoutSynchronizer?.attach()
    }

    override fun setDeliveryAddressText(address: String?) {
        // A null address shows the no-address placeholder in the tertiary color; otherwise the
        // address is shown in the main text color. Both use the delivery icon and chevron, tinted
        // to match.
        if (address == null) {
            requireView().findViewById<TextView>(R.id.deliveryModeTv)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.textTertiary))
            requireView().findViewById<TextView>(R.id.deliveryModeTv)
                    .setText(getString(R.string.main_delivery_no_selected_address))
            requireView().findViewById<TextView>(R.id.deliveryModeTv)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mode_delivery, 0, R.drawable.ic_small_chevron, 0)
            setTextViewDrawableTint(R.color.textTertiary)
        } else {
            requireView().findViewById<TextView>(R.id.deliveryModeTv)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.bkMainText))
            requireView().findViewById<TextView>(R.id.deliveryModeTv).setText(address)
            requireView().findViewById<TextView>(R.id.deliveryModeTv)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mode_delivery, 0, R.drawable.ic_small_chevron, 0)
            setTextViewDrawableTint(R.color.bkMainText)
        }
        // The click listener is replaced on each call and captures this address: a tap always
        // calls onEditDeliveryAddressesClick, and also onAddNewAddressClicked when no address was
        // set.
        requireView().findViewById<TextView>(R.id.deliveryModeTv).setOnClickListener(View.OnClickListener {
            menuPresenter.onEditDeliveryAddressesClick()
            if (address == null) {
                menuPresenter.onAddNewAddressClicked()
            }
        })
    }

    override fun setGameButtonVisibility(isVisible: Boolean) {
        val tvGame: TextView? = requireView().findViewById(R.id.burgemaniaBtn)
        // The divider copies the button's visibility, so the two always show or hide together.
        tvGame!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        (requireView().findViewById<View>(R.id.burgermaniaDivider)).visibility = tvGame.visibility
    }

    override fun setMenuMode(mode: DeliveryOrderType) {
        // The mode supplies the string resource for the label and the drawable resource for the
        // left icon.
        val modeTv = requireView().findViewById<TextView>(R.id.currentOrderTypeValue)
        modeTv.setText(getString(mode.title))
        modeTv.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(mode.icon, null), null, null, null)
    }

    override fun setRestaurantName(name: String?) {
        // Reuses deliveryModeTv for the restaurant name with the restaurant icon, and replaces any
        // address click listener so taps go to the host's onDeliveryModeClicked instead of the
        // presenter.
        val drawableRestaurant = R.drawable.ic_shape
        requireView().findViewById<TextView>(R.id.deliveryModeTv).setText(name)
        requireView().findViewById<TextView>(R.id.deliveryModeTv).setTextColor(ContextCompat.getColor(requireContext(), R.color.bkMainText))
        requireView().findViewById<TextView>(R.id.deliveryModeTv).setCompoundDrawablesWithIntrinsicBounds(drawableRestaurant, 0, R.drawable.ic_small_chevron, 0)
        setTextViewDrawableTint(R.color.bkMainText)
        requireView().findViewById<TextView>(R.id.deliveryModeTv).setOnClickListener(View.OnClickListener { listener?.onDeliveryModeClicked() })
    }

    fun setShouldRestoreRepeatOrderDialog(shouldRestoreRepeatOrderDialog: Boolean) {
        // Read and cleared in the next onResume.
        this.shouldRestoreRepeatOrderDialog = shouldRestoreRepeatOrderDialog
    }

    override fun shouldSelectRestaurant(type: DeliveryOrderType) {
        // The order type argument is not used; the host is asked for restaurant selection with
        // clearRestaurant false.
        listener?.showRestaurantSelection(false)
    }

    override fun showAddDeliveryAddress() {
        // Started for a result like the two screens below; onActivityResult handles only the auth
        // request code.
        startActivityForResult(NewDeliveryAddressActivity.createIntent(requireContext()), REQUEST_CODE_ADD_DELIVERY_ADDRESS)
    }

    override fun showAddressPickerPopup() {
        startActivityForResult(Intent(activity, AddressPickerDialogActivity::class.java), REQUEST_CODE_CHANGE_SELECTED_ADDRESS)
    }

    override fun showAuthToAddAddress() {
        startActivityForResult(AuthenticationActivity.createIntent(activity), REQUEST_CODE_AUTH_TO_ADD_ADDRESS)
    }

    override fun showCouponConstructor() {
        listener?.showCouponConstructor()
    }

    override fun showCouponDetails() {
        listener?.showCouponDetail()
    }

    override fun showDishDetail(sourceType: SourceType) {
        listener?.showDishDetail(sourceType)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        // Adds the error fragment, on the back stack, into menuErrorContainer only when no
        // fragment with its tag exists, then sets the message on the held instance, so repeated
        // calls update the text rather than stacking screens.
        if (fragmentManager?.findFragmentByTag(ErrorFragment.getFragmentTag()) == null) {
            _errorFragment = ErrorFragment.newInstance(this)
            addFragmentAddingToBackStack(_errorFragment as Fragment, requireView().findViewById<FrameLayout>(R.id.menuErrorContainer).id, true, ErrorFragment.getFragmentTag())
        }
        _errorFragment?.setMessage(message)
    }

    override fun showKingClubLoyaltyBlock() {
        requireView().findViewById<Group>(R.id.kingClubGroup).visibility = View.VISIBLE
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setRefreshing(true)
    }

    override fun showOrderToRepeatFrom(order: IMyOrder?) {
        // The card is visible only for a non-null order. The description lists dish names, then
        // combo names, each with a leading space and a trailing comma, and the last comma is
        // dropped: dishes Tea and Pie give " Tea, Pie".
        setVisible(requireView().findViewById<ConstraintLayout>(R.id.orderRepeatView), order != null)
        if (order != null) {
            val description = StringBuilder()
            for (dish in order.dishes) {
                description.append(" ").append(dish.name).append(',')
            }
            for (combo in order.combos) {
                description.append(" ").append(combo.name).append(',')
            }
            description.deleteCharAt(description.lastIndex)
            requireView().findViewById<TextView>(R.id.orderRepeatDescription)
                    .setText(TextUtil.formatText(String.format(getString(R.string.repeat_order_description), description.toString())))
        }
        // The listener is set even for a null order and passes the order as it is; onResume can
        // trigger it with performClick.
        requireView().findViewById<ConstraintLayout>(R.id.orderRepeatView).setOnClickListener(View.OnClickListener {
            listener?.repeatOrder(order)
        })
    }

    override fun showSearchResults(searchResult: List<*>?) {
        // The argument is not read: the adapter set in initSearch is redrawn, the empty view is
        // re-evaluated and the clear button is shown.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler)
                .adapter
                ?.notifyDataSetChanged()
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.searchResultRecycler).updateEmptyState()
        requireView().findViewById<ImageView>(R.id.searchEditTextClearBtn).visibility = View.VISIBLE
    }

    override fun updateBonus(bonus: String?) {
        listener?.showBonus(bonus)
    }

    fun updateBonuses() {
        // Skipped until Moxy injects the bonus presenter; onResume calls this on every resume.
        if (::toolbarBonusPresenter.isInitialized) {
            toolbarBonusPresenter.onUpdateBonusesRequested()
        }
    }

    override fun updateGoodsQuantities(goodAndQuantity: HashMap<IPublicId, Int>) {
        // For each id and quantity, every dish card in every tracked adapter with a matching
        // publicId gets the new quantity, and its RecyclerView is collected in a set. For {42: 3}
        // with that dish in two grids, both cards show 3 and each grid is refreshed once. The
        // search is cleared afterwards.
        val recyclersToUpdate = HashSet<RecyclerView>()
        for ((publicId, quantity) in goodAndQuantity) {
            for ((key, value) in adapterRecyclerMap) {
                for (dish in key.items) {
                    if (dish.dish.publicId.value == publicId.toLong()) {
                        recyclersToUpdate.add(value)
                        dish.quantity = quantity
                    }
                }
            }
        }
        for (recyclerView in recyclersToUpdate) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        clearSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Empties the field, drops focus, hides the keyboard and hides the results overlay; emptying
     * the text also runs the watcher's hide branch.
     */
    private fun clearSearch() {
        (requireView().findViewById<View>(R.id.searchEditText) as EditText).text.clear()
        (requireView().findViewById<View>(R.id.searchEditText) as EditText).clearFocus()
        KeyboardUtil.hideKeyboard(requireView().findViewById<EditText>(R.id.searchEditText), context)
        showSearchResultContainer(false)
    }

    /**
     * Set in onActivityCreated; null when the host does not implement MenuListener.
     */
    private var listener: MenuListener? = null
    /**
     * One-shot request to replay the repeat-order tap on the next onResume.
     */
    private var shouldRestoreRepeatOrderDialog = false
    private var wasDeliveryAddressAdded = false

    /**
     * Request codes for screens started from this fragment; only REQUEST_CODE_AUTH_TO_ADD_ADDRESS
     * is checked in onActivityResult.
     */
    companion object {
        const val TAG = "NewMenuFragment"
        const val REQUEST_CODE_AUTH_TO_ADD_ADDRESS = 25
        const val REQUEST_CODE_ADD_DELIVERY_ADDRESS = 26
        const val REQUEST_CODE_CHANGE_SELECTED_ADDRESS = 27
    }
}
