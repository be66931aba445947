/*
 * Builds and runs the menu screen, which displays content blocks, search results and the
 * last-order banner supplied by three injected presenters. setBlocks clears the tab strip and both
 * content containers, then walks the block list. Each category gets its tab at once, while every
 * block's layout is inflated asynchronously and appended when its callback fires. The collected
 * category views feed a TabLayoutSynchronizer that links the tabs to the sticky scroll view. Goods
 * adapters are kept in adapterRecyclerMap so that updateGoodsQuantities can change quantities and
 * redraw only the affected lists. onResume and onPause start and stop the keyboard observer, the
 * synchronizer and both presenters together.
 */
package ru.welnonix.feature.menu.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import ru.welnonix.common.ui.alert.Alert
import alerts.AlertController
import blocks.TabLayoutHelper
import bonus.BonusView
import coupons.CouponsAdapter
import decoration.CouponsFeedDecoration
import deeplink.DeepLinkHandler
import images.ImageLoader
import keyboard.KeyboardHeightProvider
import keyboard.KeyboardUtils
import ru.welnonix.ui.fragment.main.NewMenuFragment.MenuListener
import promos.PromosAdapter
import schedulers.MainThreadScheduler
import search.SearchDishAdapter
import tabs.TabLayoutSynchronizer

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.FocusClearEditText
import ru.welnonix.common.ui.custom_view.scroll.StickyScrollView
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.MenuPromosInfo
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.activity.base.IPromotionsRouter
import ru.welnonix.feature.base.ScreenView
import ru.welnonix.feature.common.bonus.ToolbarBonusPresenter
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget
import ru.welnonix.feature.loyalty.main.game_kingo_v2.MainGameActivity
import ru.welnonix.ui.activity.StoriesActivity
import ru.welnonix.feature.menu.category.SubCategoriesAdapter
import ru.welnonix.feature.menu.last_order.LastOrderListener
import ru.welnonix.feature.menu.last_order.LastOrderState
import ru.welnonix.feature.menu.last_order.MenuLastOrderPresenter
import ru.welnonix.feature.menu.search.SearchDishViewHolder
import ru.welnonix.util.CameraUtils
import ru.welnonix.util.CollectionUtils
import ru.welnonix.util.ViewClickUtil
import ru.welnonix.util.extension.setVisible
import ru.welnonix.util.extension.setVisibleOrGone

class NewMenuFragment : BaseFragment2(), MenuView, SwipeRefreshLayout.OnRefreshListener, ScreenView, BonusView, LastOrderListener {

    /**
     * Request codes tag activity launches so that onActivityResult can tell the returning results
     * apart.
     */
    companion object {
        const val TAG = "NewMenuFragment"
        const val REQUEST_CODE_AUTH_TO_ADD_ADDRESS = 25
        const val REQUEST_CODE_CHANGE_SELECTED_ADDRESS = 27
    }

    /**
     * Assigned by NewMenuPresenterField's bind in NewMenuFragmentPresentersBinder. onArrive checks
     * isInitialized because it can be called before that assignment.
     */
    @InjectPresenter
    lateinit var menuPresenter: NewMenuPresenter

    @InjectPresenter
    lateinit var toolbarBonusPresenter: ToolbarBonusPresenter

    @InjectPresenter
    lateinit var lastOrderPresenter: MenuLastOrderPresenter

    /**
     * Set from outside through setShouldRestoreRepeatOrderDialog and consumed once in onResume,
     * which clears it and replays a click on the repeat-order description.
     */
    private var shouldRestoreRepeatOrderDialog = false

    /**
     * Created again on every onResume and closed in onPause, so the keyboard is observed only
     * while the fragment is resumed.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * This is the host activity, cast in onActivityCreated. Any call through it before then
     * throws, because the lateinit is still unset.
     */
    private lateinit var listener: MenuListener
    /**
     * Attached in onViewCreated under the key "menu". showAlert does nothing while this is null.
     */
    private var alertController: AlertController? = null

    /**
     * Replaced on each rebuild in setBlocks. It is stopped in onPause and before every rebuild,
     * and restarted in onResume.
     */
    private var tabLayoutSynchronizer: TabLayoutSynchronizer? = null
    /**
     * Maps each goods adapter to the RecyclerView that shows it. setUpRecycler fills it and a
     * rebuild clears it, which lets updateGoodsQuantities notify only the lists that hold changed
     * goods.
     */
    private val adapterRecyclerMap = HashMap<GoodsAdapter, RecyclerView>()

    /**
     * This same list instance is passed to TabLayoutSynchronizer. Async inflate callbacks keep
     * appending category/view pairs to it after the synchronizer has been created.
     */
    private val categoriesList = mutableListOf<TabLayoutSynchronizer.TabLayoutItem>()

    /**
     * Wires the static parts of the screen; block content arrives later through setBlocks. A deep
     * link in the host activity's intent is processed here and then handed to
     * openDeliveryAddressesDeepLink.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertController = AlertController.attach(this, "menu")

        initStickyScrollView()
        initClickListeners()
        initChangeDeliveryTypeWidget()
        initRefresher()
        initLoyaltyBlock()
        subscribeOnLastOrderStateChanges()

        if (DeepLinkHandler.hasDeepLink(requireActivity().intent)) {
            DeepLinkHandler.processDeepLink(requireActivity().intent)
            openDeliveryAddressesDeepLink()
        }

    }

    /**
     * Registers both tab containers with the scroll view, which decides where the category tabs
     * sit while scrolling.
     */
    private fun initStickyScrollView() {
        // менюшные табы
        val stickyContainerTabs = requireView().findViewById<FrameLayout>(R.id.stickyContainerTabs)
        val notStickyContainerTabs = requireView().findViewById<FrameLayout>(R.id.notStickyContainerTabs)
        // скролвью
        val stickyScrollView = requireView().findViewById<StickyScrollView>(R.id.stickyScrollView)
        stickyScrollView.setStickyContainers(stickyContainerTabs, notStickyContainerTabs)
    }

    private fun initRefresher() {
        // Colors the refresh spinner and routes pull-to-refresh to onRefresh, which forwards to
        // the menu presenter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setColorSchemeColors(ResourcesCompat.getColor(resources, 2131100002, null))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).setOnRefreshListener(this)
    }

    /**
     * Runs on every onResume. A fresh provider replaces the one that onPause closed, and its
     * observer adjusts the search results' bottom padding.
     */
    private fun initKeyboardHeightProvider() {
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider!!.setKeyboardHeightObserver(createKeyboardHeightObserver())
        keyboardHeightProvider?.start()
    }

    private fun createKeyboardHeightObserver(): KeyboardHeightProvider.KeyboardHeightObserver {
        return object : KeyboardHeightProvider.KeyboardHeightObserver {
            override fun onKeyboardHeightChanged(
                heightForDimAndInsets: Int,
                heightForPadding: Int
            ) {
                // Keyboard open: padding is the reported height minus the search field container
                // height, e.g. 800 − 120 = 680 px. Keyboard closed while the empty-state row is
                // shown: the current padding is kept. Otherwise the padding returns to 0.
                var newPadding = if (heightForDimAndInsets > 0) {
                    heightForDimAndInsets - requireView().findViewById<FrameLayout>(R.id.searchEditTextContainer).height
                } else if (isSearchEmptyState()) {
                    requireView().findViewById<RecyclerView>(R.id.searchResultRecycler).paddingBottom
                } else 0

                // вью могло быть уже уничтожено
                with(view?.findViewById<RecyclerView>(R.id.searchResultRecycler)) {
                    // setPadding is skipped when the value is unchanged, so repeated keyboard
                    // events with the same height cost nothing.
                    if (this != null && this.paddingBottom != newPadding) {
                        this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, newPadding)
                    }
                }
            }
        }
    }

    /**
     * True only when the first result is the empty-state marker. An empty adapter gives null,
     * which does not match, so the result is false.
     */
    private fun isSearchEmptyState(): Boolean =
        searchDishAdapter.items.firstOrNull() == SearchDishViewHolder.EmptyState


    /**
     * Tapping a result selects the dish with SEARCH as its source and marks search as active in
     * analytics.
     */
    private val searchDishAdapter = SearchDishAdapter {
        menuPresenter.selectGoodEvent(it, SourceType.SEARCH)
        menuPresenter.analytics.setSearchActive(true)
    }

    /**
     * Binds the search field. Text changes choose between hiding the results and querying the
     * presenter. Losing focus resets the whole search, and both the IME Done key and the dim
     * overlay can end it.
     */
    override fun initSearch() {
        requireView().findViewById<FocusClearEditText>(R.id.searchEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                val str = chars.trim()

                // The clear button and the search icon swap on whether the trimmed text is empty,
                // so only one of them is ever visible.
                requireView().findViewById<ImageButton>(R.id.searchEditTextClearBtn).visibility = if (str.isNotEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.menu_search_iv).visibility = if (str.isEmpty()) View.VISIBLE else View.GONE

                // Rules on the trimmed text: empty text hides the results and shows the shadow
                // only while the field is focused. One character hides the results and always
                // shows the shadow. Two or more characters query the presenter. For example, " a "
                // trims to "a" (length 1) and sends no query, while "ab" does.
                if (str.isEmpty()) {
                    showSearchResultContainer(false)

                    if(requireView().findViewById<FocusClearEditText>(R.id.searchEditText).isFocused) {
                        requireView().findViewById<FrameLayout>(R.id.search_shadow_bg).visibility = View.VISIBLE
                    }
                } else if (str.length > 1) {
                    menuPresenter.search(str.toString())
                } else {
                    showSearchResultContainer(false)

                    requireView().findViewById<FrameLayout>(R.id.search_shadow_bg).visibility = View.VISIBLE
                }
            }
        })

        // The shadow appears only while the field is focused and no results are on screen. Losing
        // focus clears the text, which re-runs onTextChanged with empty input, restores app bar
        // scrolling and hides the keyboard. Gaining focus pins the search bar and logs the start
        // event.
        requireView().findViewById<FocusClearEditText>(R.id.searchEditText).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            //если фокуса нет, то скрываем подложку и скрываем результаты поиска
            requireView().findViewById<FrameLayout>(R.id.search_shadow_bg).visibility =
                if (hasFocus && requireView().findViewById<FrameLayout>(R.id.searchResultContainer).visibility != View.VISIBLE) View.VISIBLE else View.GONE

            if (!hasFocus) {
                requireView().findViewById<FocusClearEditText>(R.id.searchEditText).text?.clear()
                showSearchResultContainer(false)
                activateSearch(false)
                KeyboardUtils.hideKeyboard(requireView().findViewById<FocusClearEditText>(R.id.searchEditText), requireContext())
            } else {
                activateSearch(true)
                menuPresenter.logClickEvent("menu_search_start")
            }
        }

        // On Done, text shorter than 2 characters drops focus, which resets search through the
        // focus listener. Otherwise only the keyboard closes, so the results stay visible. The
        // length counts untrimmed text, unlike onTextChanged. The listener returns true for every
        // action, which consumes it.
        requireView().findViewById<FocusClearEditText>(R.id.searchEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val length = requireView().findViewById<FocusClearEditText>(R.id.searchEditText).text?.length ?: 0

                if (length < 2) {
                    requireView().findViewById<FocusClearEditText>(R.id.searchEditText).clearFocus()
                } else {
                    closeKeyboard()
                }
            }
            true
        }

        // Clearing the text re-runs onTextChanged with empty input, which hides the results; focus
        // stays in the field.
        requireView().findViewById<ImageButton>(R.id.searchEditTextClearBtn).setOnClickListener {
            requireView().findViewById<FocusClearEditText>(R.id.searchEditText).text?.clear()
        }

        requireView().findViewById<RecyclerView>(R.id.searchResultRecycler).adapter = searchDishAdapter

        // Tapping the dim overlay ends the search the same way losing focus does.
        requireView().findViewById<FrameLayout>(R.id.search_shadow_bg).setOnClickListener {
            requireView().findViewById<FocusClearEditText>(R.id.searchEditText).clearFocus()
            KeyboardUtils.hideKeyboard(requireView().findViewById<FocusClearEditText>(R.id.searchEditText), context)
            requireView().findViewById<FocusClearEditText>(R.id.searchEditText).text?.clear()
            activateSearch(false)
            showSearchResultContainer(false)
        }
    }

    /**
     * Fails at once if the host activity does not implement MenuListener; every listener call in
     * this class depends on this cast.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener = activity as? MenuListener ?: throw IllegalStateException("Activity must implement MenuListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(2131558603, container, false)

    override fun onArrive() {
        // может попасть раньше инициализации
        if (::menuPresenter.isInitialized)
            menuPresenter.onArrive()
    }

    /**
     * Mirrors onResume: releases the keyboard observer and the tab synchronizer, then pauses both
     * presenters.
     */
    override fun onPause() {
        super.onPause()

        keyboardHeightProvider?.close()
        tabLayoutSynchronizer?.stop()
        lastOrderPresenter.onPause()
        menuPresenter.onPause()
    }

    override fun onRefresh() {
        menuPresenter.onRefresh()
    }

    /**
     * For each changed public id, scans every tracked adapter's items, sets the new quantity on
     * each match and records the recycler it belongs to. For example, {A→2} with A shown in two
     * categories updates both items and notifies each of the two recyclers once. The work grows
     * with changes × adapters × items.
     */
    override fun updateGoodsQuantities(goodPublicIds: HashMap<IPublicId, Int>) {
        //храним в сет, собранный для обновления адаптеров, который мог обновиться ранее
        val recyclersToUpdate = HashSet<RecyclerView>()

        //по каждому объекту с количеством из запроса апдейта количеств,
        // проверяем, какие есть адаптеры с данным объектом и обновляем там количество
        goodPublicIds.forEach { contentQuantity ->
            val quantity = contentQuantity.value
            adapterRecyclerMap.forEach { recyclerByAdapter ->
                recyclerByAdapter.key.items.forEach { content ->
                    if (content.goods.publicId.value == contentQuantity.key.toLong()) {
                        if (!recyclersToUpdate.contains(recyclerByAdapter.value)) {
                            recyclersToUpdate.add(recyclerByAdapter.value)
                        }
                        content.setQuantity(quantity)
                    }
                }
            }
        }
        recyclersToUpdate.forEach {
            // Each touched list is fully redrawn, because the changed positions are not recorded.
            it.adapter?.notifyDataSetChanged()
        }
        // Every quantity update also empties the search field, hides the results and hides the
        // keyboard.
        clearSearch()
    }

    /**
     * Resuming recreates the keyboard provider and restarts the synchronizer. updateBonuses skips
     * the call if the bonus presenter is not yet bound.
     */
    override fun onResume() {
        super.onResume()

        initKeyboardHeightProvider()
        tabLayoutSynchronizer?.start()
        updateBonuses()
        menuPresenter.onResume()
        lastOrderPresenter.onResume()

        // One-shot: the flag is cleared before the click, so a later resume does not repeat it.
        // view? turns the click into a no-op when there is no view.
        if (shouldRestoreRepeatOrderDialog) {
            shouldRestoreRepeatOrderDialog = false
            view?.findViewById<TextView>(R.id.order_repeat_description_tv)?.performClick()
        }
    }

    override fun updateBonus(value: String?) {
        listener.updateBonus(value)
    }

    /**
     * The parent is passed only for layout params; the inflated image is attached explicitly with
     * addView inside the callback. Its tap selects the coupon with true as the third argument,
     * while the coupons feed passes false.
     */
    private fun initCouponBlock(couponBlock: CouponBlock, blockLayout: ViewGroup, asyncInflater: AsyncLayoutInflater) {
        asyncInflater.inflate(2131558604, blockLayout) { view, _, _ ->
            val imageView = view as ImageView
            imageView.clipToOutline = true
            ImageLoader.with(context).load(couponBlock.coupon.imgUrl).into(imageView)
            ViewClickUtil.setOnClick({
                menuPresenter.onCouponSelected(couponBlock.coupon.id, couponBlock.coupon.code, true)
            }, view)
            blockLayout.addView(view)
        }
    }

    /**
     * Builds a horizontal coupon carousel inside the inflate callback and appends it to
     * blockLayout there; taps select with false as the third argument.
     */
    private fun initCouponsFeedBlock(couponsFeedBlock: CouponsFeedBlock, blockLayout: ViewGroup, asyncInflater: AsyncLayoutInflater) {
        asyncInflater.inflate(2131558605, blockLayout) { view, _, _ ->
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = CouponsAdapter(couponsFeedBlock.coupons, LayoutInflater.from(context)) { couponId, couponCode ->
                menuPresenter.onCouponSelected(couponId, couponCode, false)
            }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(CouponsFeedDecoration())

            view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            blockLayout.addView(view)
        }
    }

    /**
     * The tab is added at once, in block order, and selected only for the first category. The content view
     * arrives later from the async inflater and is appended in callback order.
     */
    private fun initGoodCategoryBlock(index: Int, categoryBlock: CategoryBlock, noSpace: Boolean, asyncInflater: AsyncLayoutInflater) {
        val category = categoryBlock.category
        requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).apply {
            // setBlocks removes all tabs before the loop, so tabCount == 0 marks the first
            // category. Only that tab is selected on add and logged as a scroll event.
            val isFirstTab = tabCount == 0
            newTab().apply {
                text = category.categoryTitle
                tag = category.id
            }.also { addTab(it, isFirstTab) }
            if (isFirstTab) {
                menuPresenter.logMenuScrollEvent(category)
            }
        }

        // Unlike the tab, the content view arrives later. contentContainer is always used here,
        // whatever blockLayout setBlocks computed.
        asyncInflater.inflate(2131558606, requireView().findViewById<LinearLayout>(R.id.contentContainer)) { view, _, _ ->
            val item = view
            // категория
            item.findViewById<TextView>(R.id.category_name_tv).text = category.categoryTitle
            // НАстройка верстки в блоках категорий
            item.findViewById<View>(R.id.blockDivider).visibility = if (noSpace) View.VISIBLE else View.GONE

            val inflater = LayoutInflater.from(requireContext())
            setUpGoodsWithCategoryMenu(inflater, item, category)

            // Recorded in callback order, pairing the category with its content view for the
            // synchronizer.
            categoriesList.add(TabLayoutSynchronizer.TabLayoutItem(category, item))
            item.findViewById<ConstraintLayout>(R.id.categoryContainer).setOnClickListener {
                // нажатие на категорию
                listener.openCategory(category)
            }
            requireView().findViewById<LinearLayout>(R.id.contentContainer).addView(item)
        }
    }

    /**
     * With no subcategories, the goods list is built from the whole category and cut by the
     * presenter's limit, and the subcategory strip is hidden. With subcategories, the strip is
     * shown, and picking an entry rebuilds the goods list in the same category view.
     */
    private fun setUpGoodsWithCategoryMenu(inflater: LayoutInflater, item: View, category: IDishCategory) {
        // Если в категории нет подкатегорий, то сразу отображаем их.
        if (CollectionUtils.isNullOrEmpty(category.subCategories)) {
            setUpGoodsRecyclerForFullCategory(inflater, item, category.includedGoods)
            item.findViewById<RecyclerView>(R.id.sub_categories_rv).visibility = View.GONE
        } else {
            // если в категории есть подкатегории
            val recyclerSubCategories = item.findViewById<RecyclerView>(R.id.sub_categories_rv)
            recyclerSubCategories.visibility = View.VISIBLE

            // Устанавливаем для recyclerSubCategories настройки отображения
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerSubCategories.layoutManager = layoutManager
            recyclerSubCategories.setHasFixedSize(true)
            val subCategoriesAdapter = SubCategoriesAdapter(inflater, category) { filteredMenu: IDishCategory ->
                if (filteredMenu == category) {
                    setUpGoodsRecyclerForFullCategory(inflater, item, filteredMenu.includedGoods)
                } else {
                    setUpGoodsRecyclerForSubcategory(inflater, item, filteredMenu.includedGoods)
                }
            }
            recyclerSubCategories.adapter = subCategoriesAdapter
        }
    }

    /**
     * Same shape as the coupons feed, but a tap opens the promo with isOneActionPromo set to
     * false.
     */
    private fun initPromosFeedBlock(promosFeedBlock: PromosFeedBlock, blockLayout: ViewGroup, asyncInflater: AsyncLayoutInflater) {
        asyncInflater.inflate(2131558607, blockLayout) { view, _, _ ->

            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = PromosAdapter(promosFeedBlock.promos) { promo ->
                openPromo(promo, false)
            }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(CouponsFeedDecoration())
            blockLayout.addView(view)
        }
    }

    /**
     * A single-promo banner that reuses the coupon banner layout and opens its promo with
     * isOneActionPromo set to true.
     */
    private fun initPromoBlock(promoBlock: PromoBlock, blockLayout: ViewGroup, asyncInflater: AsyncLayoutInflater) {
        asyncInflater.inflate(2131558604, blockLayout) { view, _, _ ->
            val imageView = view as ImageView
            imageView.clipToOutline = true
            ImageLoader.with(context).load(promoBlock.promo.imgUrl).into(imageView)
            view.setOnClickListener { openPromo(promoBlock.promo, true) }
            blockLayout.addView(view)
        }
    }

    /**
     * Maps the stories twice: into preview items for the feed strip, and into full StoriesActivity
     * stories that are passed along on tap together with the chosen id and position.
     */
    private fun initStoriesFeedBlock(storiesFeedBlock: StoriesFeedBlock, blockLayout: ViewGroup, asyncInflater: AsyncLayoutInflater) {
        val previews = storiesFeedBlock.stories.map { story ->
            StoriesFeedView.StoryFeedItem(
                story.id,
                story.imgUrl,
                story.title,
                story.titleColor
            )
        }


        val stories = storiesFeedBlock.stories.map { story ->
            val items =
                story.items.map { item ->
                    var mediaType = StoriesActivity.StoryItem.StoryMediaType.IMAGE
                    var mediaUrl = item.imageUrl
                    // Any video URL other than "" turns the item into a video item with that URL;
                    // otherwise it stays an image item using imageUrl.
                    if (item.videoUrl != "") {
                        mediaType = StoriesActivity.StoryItem.StoryMediaType.VIDEO
                        mediaUrl = item.videoUrl
                    }
                    StoriesActivity.StoryItem(
                        item.id,
                        mediaType,
                        mediaUrl,
                        item.title,
                        item.description,
                        item.deepLinkUrl,
                        item.deepLinkBtnText,
                        item.titleColor,
                        item.descriptionColor
                    )
                }
            StoriesActivity.Story(story.id, items)
        }

        val feedView = StoriesFeedView(requireContext(), previews) { storyId, storyPosition ->
            StoriesActivity.start(
                this@NewMenuFragment,
                stories,
                storyId,
                storyPosition
            )
        }

        // Unlike the other block builders, this adds its view synchronously. It therefore lands
        // ahead of any earlier blocks whose async inflate callbacks are still pending.
        feedView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        blockLayout.addView(feedView)
    }

    /**
     * Добавляет в категорию вью для полного отображения (без скроллинга) списка товаров,
     * собирая его из переданного списка
     * @param category категория, в которую вставлять список
     * @param goods список товаров для вставки
     */
    private fun setUpGoodsRecyclerForFullCategory(inflater: LayoutInflater, category: View, goods: List<IDish>) {
        // convertToGoodViews and then limitItemsAmount produce the list; the subcategory variant
        // below skips the limit.
        val goodsViewContentList = menuPresenter.convertToGoodViews(goods)
        val resultViewsList = menuPresenter.limitItemsAmount(goodsViewContentList)
        setUpRecycler(category, GoodsAdapter(inflater, resultViewsList) {
            menuPresenter.selectGoodEvent(it, SourceType.MENU)
        })
    }

    /**
     * Добавляет переданный список товаров в указанную категорию
     *
     * @param category категория, в которую вставлять список
     * @param goods список товаров для вставки
     */
    private fun setUpGoodsRecyclerForSubcategory(inflater: LayoutInflater, category: View, goods: List<IDish>) {
        val resultGoods = menuPresenter.convertToGoodViews(goods)
        setUpRecycler(category, GoodsAdapter(inflater, resultGoods) {
            menuPresenter.selectGoodEvent(it, SourceType.MENU)
        })
    }

    /**
     * Runs again on the same category view whenever the subcategory changes. The layout manager
     * and adapter are replaced, and the decoration count check keeps a single divider. Nested
     * scrolling is off so the outer sticky scroll view does all the scrolling, and item animations
     * are disabled.
     */
    private fun setUpRecycler(category: View, adapter: GoodsAdapter) {
        val goodRecyclerView = category.findViewById<RecyclerView>(R.id.goodRecyclerView)
        goodRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        goodRecyclerView.setHasFixedSize(true)
        goodRecyclerView.adapter = adapter
        goodRecyclerView.itemAnimator = null
        goodRecyclerView.isNestedScrollingEnabled = false
        if (goodRecyclerView.itemDecorationCount == 0) {
            goodRecyclerView.addItemDecoration(getDividerDecorator())
        }

        //сохраниям рекуклеры в соответствии с адаптерами, чтобы
        //обновить данные в адаптерах
        adapterRecyclerMap[adapter] = category.findViewById(R.id.goodRecyclerView)
    }


    /**
     * The divider drawable is set only when the resource resolves; otherwise the decoration keeps
     * its default drawable.
     */
    private fun getDividerDecorator(): DividerItemDecoration {
        val decorator = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), 2131231395)?.let(decorator::setDrawable)
        return decorator
    }

    /**
     * The text comes from an HTML string resource, and the button delegates to the host activity.
     */
    private fun initLoyaltyBlock() {
        requireView().findViewById<TextView>(R.id.kingClubEnterText).text = CameraUtils.fromHtml(getString(2131886623))
        requireView().findViewById<Button>(R.id.kingClubBtn).setOnClickListener { listener.openKingClub() }
    }

    /**
     * Besides toggling visibility, sets the results container's top margin to the search field's
     * current height, so the results start below the field.
     */
    private fun showSearchResultContainer(show: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.searchResultContainer).visibility = if (show) View.VISIBLE else View.GONE
        val params =
            requireView().findViewById<FrameLayout>(R.id.searchResultContainer).layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = requireView().findViewById<FrameLayout>(R.id.searchEditTextContainer).height
    }

    private fun initChangeDeliveryTypeWidget() {
        requireView().findViewById<ChangeDeliveryTypeWidget>(R.id.fragment_new_menu_delivery_type).setSourceScreen("menu")
    }

    private fun initClickListeners() {
        requireView().findViewById<TextView>(R.id.burgemaniaBtn).setOnClickListener { startGameActivity() }
    }

    private fun startGameActivity() {
        startActivity(MainGameActivity.createIntent(activity))
    }

    /**
     * A focused search pins the field with NO_SCROLL. Otherwise the field scrolls away, snaps, and
     * comes back on any reverse scroll. The params are reassigned so the app bar applies the new
     * flags.
     */
    private fun activateSearch(hasFocus: Boolean) {
        val params =
            requireView().findViewById<FrameLayout>(R.id.searchEditTextContainer).layoutParams as AppBarLayout.LayoutParams
        if (!hasFocus) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }

        requireView().findViewById<FrameLayout>(R.id.searchEditTextContainer).layoutParams = params
    }

    override fun openSelectedDish(sourceType: SourceType) {
        listener.openDish(sourceType, "menu")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the auth screen started by showAuthToAddAddress reaches
        // the presenter.
        if (requestCode == REQUEST_CODE_AUTH_TO_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            menuPresenter.onResultAuthToAddAddress()
        }
    }

    override fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresherView).isRefreshing = false
    }

    override fun showCouponDetails() {
        listener.showCouponDetail(SourceType.MENU)
    }

    override fun showEditDeliveryAddress() {
        startActivity(NewDeliveryAddressActivity.createEditIntent(requireContext(), 0L, "menu"))
    }

    override fun showAddDeliveryAddress() {
        startActivityForResult(
            NewDeliveryAddressActivity.createAddIntent(requireContext()),
            1112
        )
    }

    /**
     * The alert is placed in the error container by its view id; nothing is shown if no controller
     * is attached.
     */
    override fun showAlert(alert: Alert) {
        alertController?.show(alert, requireView().findViewById<FrameLayout>(R.id.menuErrorContainer).id)
    }

    override fun showAuthToAddAddress() {
        startActivityForResult(AuthenticationActivity.createIntent(activity), REQUEST_CODE_AUTH_TO_ADD_ADDRESS)
    }

    override fun showAddressPickerPopup() {
        startActivityForResult(
            Intent(activity, AddressPickerDialogActivity::class.java),
            REQUEST_CODE_CHANGE_SELECTED_ADDRESS
        )
    }

    /**
     * Showing results hides the dim overlay; after updateItems, the whole list is redrawn.
     */
    override fun showSearchResults(searchResult: List<Any>) {
        showSearchResultContainer(true)
        requireView().findViewById<FrameLayout>(R.id.search_shadow_bg).visibility = View.GONE
        searchDishAdapter.updateItems(searchResult)
        searchDishAdapter.notifyDataSetChanged()
    }

    override fun showKingClubLoyaltyBlock() {
        requireView().findViewById<LinearLayout>(R.id.king_club_container).visibility = View.VISIBLE
    }

    override fun hideKingClubLoyaltyBlock() {
        requireView().findViewById<LinearLayout>(R.id.king_club_container).visibility = View.GONE
    }

    override fun onLeave() {
        //stub
    }

    fun setShouldRestoreRepeatOrderDialog(shouldRestoreRepeatOrderDialog: Boolean) {
        this.shouldRestoreRepeatOrderDialog = shouldRestoreRepeatOrderDialog
    }

    /**
     * Clears the text, focus and keyboard, then hides the results; the focus loss also fires the
     * focus listener's reset.
     */
    private fun clearSearch() {
        requireView().findViewById<FocusClearEditText>(R.id.searchEditText).run {
            text?.clear()
            clearFocus()
            KeyboardUtils.hideKeyboard(this, this@NewMenuFragment.context)
        }
        showSearchResultContainer(false)
    }
    fun updateBonuses() {
        //здесь презентер инициализирован и нужно обновлять бонусы
        //может кинуться NPE в этап инициализации
        if(::toolbarBonusPresenter.isInitialized)
            toolbarBonusPresenter.f()
    }
    /**
     * Shows the repeat banner. The text appends " name," for each dish and then each combo, and
     * the final comma is dropped. For example, dishes [Soup] and combos [Set] give " Soup, Set,"
     * and then " Soup, Set". The banner slides to translationY 0 over 100 ms, and the presenter's
     * timer starts.
     */
    private fun showOrderRepeatSnack(order: IMyOrder) {
        requireView().findViewById<ConstraintLayout>(R.id.order_repeat_view).setVisible(true)

        val dishNames = StringBuilder()
        for (dish in order.dishes) {
            dishNames.append(" " + dish.name + ",")
        }
        for (combo in order.combos) {
            dishNames.append(" " + combo.name + ",")
        }
        dishNames.deleteCharAt(dishNames.lastIndex)

        requireView().findViewById<TextView>(R.id.order_repeat_description_tv).text = buildOrderRepeatDescriptionString(dishNames.toString())

        requireView().findViewById<ImageView>(R.id.order_repeat_close_btn).setOnClickListener {
            hideOrderRepeatSnack()
        }

        ViewClickUtil.setOnClick({
            listener.repeatOrder(order)
        }, requireView().findViewById<TextView>(R.id.order_repeat_description_tv), requireView().findViewById<ImageView>(R.id.order_repeat_icon))
        requireView().findViewById<ConstraintLayout>(R.id.order_repeat_view).animate()
            .setDuration(100)
            .translationY(0f)
            .start()

        //запуск таймера снекбара
        startRepeatOrderTimer()
    }

    /**
     * The first span, being inclusive at its end and set before the append, also stretches over
     * the names. The second span, set later, is what colors them. Example: a 20-character prefix
     * and 15-character names give spans [0,20) → [0,35) and [20,35).
     */
    private fun buildOrderRepeatDescriptionString(_items: String): SpannableStringBuilder {
        val startColoredText = getString(R.string.repeat_order_description)
        val spannable = SpannableStringBuilder(startColoredText)
        val start = startColoredText.length
        val end1 = startColoredText.length + _items.length
        val descriptionColor = ContextCompat.getColor(requireContext(), 2131100074)
        val itemsColor = ContextCompat.getColor(requireContext(), 2131100076)
        spannable.setSpan(ForegroundColorSpan(descriptionColor), 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.append(_items)
        spannable.setSpan(ForegroundColorSpan(itemsColor), start, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * State is observed on the main thread: Hidden slides the banner out and Shown fills and shows
     * it. The subscription is registered through connect from the base fragment.
     */
    private fun subscribeOnLastOrderStateChanges() {
        val disposable = lastOrderPresenter.observeState()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe { state ->
                when (state) {
                    is LastOrderState.Hidden -> hideOrderRepeatSnack()
                    is LastOrderState.Shown -> showOrderRepeatSnack(state.order)
                }
            }
        connect(disposable)
    }

    fun openDeliveryAddressesDeepLink() {
        menuPresenter.onPromoDeliveryAddressClick()
    }

    fun openDeliveryDeepLink() {
        menuPresenter.onDeliveryDeepLink()
    }

    /**
     * Branches checked in order: the action string "burgermania2" opens the game screen. Otherwise
     * a non-empty deep link opens with the BANNER source. Otherwise, if the host is a promotions
     * router, a single-promo or multi-promo click is logged and the promo opens by id. If none
     * match, nothing happens.
     */
    private fun openPromo(action: MenuPromosInfo.MenuPromoAction, isOneActionPromo: Boolean) {
        when {
            action.action == "burgermania2" -> {
                startActivity(MainGameActivity.createIntent(activity))
            }
            action.deeplinkUrl.isNotEmpty() -> DeepLinkHandler.openDeepLink(action.deeplinkUrl, requireContext(), SourceType.BANNER)
            activity is IPromotionsRouter -> {
                if (isOneActionPromo) {
                    menuPresenter.logClickEvent("menu_1promo_clicked")
                } else {
                    menuPresenter.logClickEvent("menu_promos_clicked")
                }
                (activity as IPromotionsRouter).openPromotion(action.id)
            }
        }
    }

    /**
     * A no-op when there is no view or the banner is not visible. Otherwise it slides down by its
     * own height over 100 ms and is set gone when the animation ends.
     */
    private fun hideOrderRepeatSnack() {
        val view = this.view?.findViewById<ConstraintLayout>(R.id.order_repeat_view)
        if (view != null && view.visibility == View.VISIBLE) {
            view.animate().withEndAction { view.setVisibleOrGone(false) }.setDuration(100).translationY(view.height.toFloat()).start()
        }
    }

    fun startRepeatOrderTimer() {
        lastOrderPresenter.startTimer()
    }

    fun stopRepeatOrderTimer() {
        lastOrderPresenter.stopTimer()
    }

    /**
     * The rebuild lambda is passed to TabLayoutHelper.bindBlocks together with fullRebuild. When
     * it runs, it tears down the tabs, containers, categoriesList and adapterRecyclerMap, and
     * rebuilds everything from the block list.
     */
    override fun setBlocks(blocks: List<MenuBlock>, fullRebuild: Boolean) {
        TabLayoutHelper.bindBlocks(requireView().findViewById<TabLayout>(R.id.categoriesTabLayout), blocks, fullRebuild) {
            val asyncInflater = AsyncLayoutInflater(requireContext())
            // The old synchronizer is stopped before its tabs and category list are cleared
            // beneath it.
            tabLayoutSynchronizer?.stop()
            requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).removeAllTabs()
            requireView().findViewById<LinearLayout>(R.id.contentContainer).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.firstFeedContainer).removeAllViews()
            categoriesList.clear()
            adapterRecyclerMap.clear()
            for ((index, block) in blocks.withIndex()) {
                // First-feed blocks go to their own container and all others to contentContainer;
                // category blocks ignore this choice.
                val blockLayout = requireView().findViewById<LinearLayout>(if (block.isFirstFeedBlock()) R.id.firstFeedContainer else R.id.contentContainer)
                // noSpace example: blocks [Promo, Cat, Cat] give false at index 1 and true at
                // index 2.
                when (block) {
                    is CategoryBlock -> initGoodCategoryBlock(index, block, index != 0 && blocks[index - 1] is CategoryBlock, asyncInflater)
                    is PromosFeedBlock -> initPromosFeedBlock(block, blockLayout, asyncInflater)
                    is CouponBlock -> initCouponBlock(block, blockLayout, asyncInflater)
                    is PromoBlock -> initPromoBlock(block, blockLayout, asyncInflater)
                    is CouponsFeedBlock -> initCouponsFeedBlock(block, blockLayout, asyncInflater)
                    is StoriesFeedBlock -> initStoriesFeedBlock(block, blockLayout, asyncInflater)
                }
            }

            // The new synchronizer is built over the live categoriesList, which is still empty at
            // this point and fills as the inflate callbacks run.
            requireView().findViewById<TabLayout>(R.id.categoriesTabLayout).visibility = View.VISIBLE
            // синхронизация таб-лейаута и скрол-вью
            tabLayoutSynchronizer = TabLayoutSynchronizer(
                requireView().findViewById<TabLayout>(R.id.categoriesTabLayout),
                requireView().findViewById<StickyScrollView>(R.id.stickyScrollView),
                categoriesList,
                {},
                {
                    // Each category reported by the synchronizer is logged as a scroll event; the
                    // first category was already logged when its tab was added.
                    menuPresenter.logMenuScrollEvent(it)
                }
            ).apply {
                start()
            }
        }
    }

    override fun setGameButtonVisibility(isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.burgemaniaBtn).visibility = if(isVisible) View.VISIBLE else View.GONE
    }
}
