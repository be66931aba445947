/*
 * Keeps two TabLayouts in step with a menu RecyclerView, in both directions: a category strip, and
 * a sub-category strip that slides in when the chosen category has children. fillCategories builds
 * the category tabs from an ordered map of categories to their sub-categories. Tab taps go through
 * onParentTabSelect or onChildTabSelect to onTabItemsClick, which scrolls the list to the matching
 * title and reports onTabClick. In the other direction, onScrolled watches the title at the top of
 * the list, selects the matching tab with tab listeners detached, and reports it through
 * onTabLayoutScroll. A title-id-to-position map, rebuilt by an adapter data observer, links the
 * two sides. isScrollByTabClick keeps a tab-driven scroll from selecting tabs again.
 */
package ru.welnonix.feature.menu.list.tablayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.tabs.TabLayout
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.extensions.DisplayUnits
import app.extensions.doOnEnd
import app.extensions.doOnStart
import ru.surfstudio.android.easyadapter.item.BindableItem
import androidx.viewbinding.ViewBinding
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import app.ui.binding.MaterialTextBinding
import app.ui.binding.ShimmerPlaceholderBinding2 as TabCategoryItemBinding
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.ImageProvider2
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.welnonix.util.extension.doOnTabSelected
import ru.surfstudio.android.easyadapter.EasyAdapter

class TabLayoutCategoriesMediator(
    private val tabCategoriesLayout: TabLayout,
    private val tabSubCategoriesLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val onTabLayoutScroll: (CategoryItem) -> Unit,
    private val onTabClick: (CategoryItem, CategoryItem?) -> Unit,
    private val onDishOnRubClick: (CategoryItem) -> Unit,
) : RecyclerView.OnScrollListener() {
    private val context: Context get() = recyclerView.context

    private val additionalOffsetPx = context.resources.getDimensionPixelSize(R.dimen.menu_title_top_margin)
    /**
     * The extra top offset applies only while the sub-category strip is shown. Both the smooth
     * scroller and the eager jump add it, so a title lands below that strip instead of under it.
     */
    private val additionalOffset: Int
        get() {
            return if (tabSubCategoriesLayout.visibility == View.VISIBLE) {
                additionalOffsetPx
            } else {
                0
            }
        }

    private val tabCategoryIndicatorColor = ContextCompat.getColor(context, R.color.burger_king_orange)
    private val tabSubCategoryIndicatorColor = ContextCompat.getColor(context, R.color.blue_hueless)
    /**
     * An alpha of 179 out of 255 makes the ripple color about 70% opaque.
     */
    private val tabCategoryIndicatorRippleColor = ColorUtils.setAlphaComponent(tabCategoryIndicatorColor, 179)
    private val tabSubCategoryIndicatorRippleColor = ColorUtils.setAlphaComponent(tabSubCategoryIndicatorColor, 179)

    /**
     * Bindings are cached by category id, so rebuilding the tabs in fillCategories reuses views
     * already inflated instead of inflating new ones.
     */
    private val categoryViewsCache = mutableMapOf<Long, ViewBinding>()
    private val subCategoryViewsCache = mutableMapOf<Long, MaterialTextBinding>()

    /**
     * mutableMapOf keeps insertion order, so the keys follow the order of the list given to
     * fillCategories. The tab positions and the "previous category" lookups depend on that order.
     */
    private val categoriesInternal: MutableMap<CategoryItem, List<CategoryItem>> = mutableMapOf()

    private val easyAdapter = recyclerView.adapter as EasyAdapter
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    /**
     * Maps a title item's id, truncated to Int, to its adapter position. The dataChangeObserver
     * rebuilds it, and scrollRecyclerViewToId reads it.
     */
    private val recyclerViewItemsIndices = mutableMapOf<Int, Int>()

    // notifies only about a new non-null value that differs from the current one
    private var scrolledTabValue: CategoryItem? by object : ObservableProperty<CategoryItem?>(null) {
        // Vetoing equal values means that many scroll frames over the same title call
        // onTabLayoutScroll only once.
        override fun beforeChange(property: KProperty<*>, oldValue: CategoryItem?, newValue: CategoryItem?): Boolean =
            oldValue != newValue

        override fun afterChange(property: KProperty<*>, oldValue: CategoryItem?, newValue: CategoryItem?) {
            if (newValue != null) {
                onTabLayoutScroll(newValue)
            }
        }
    }

    /**
     * Every assignment with a non-null category calls onTabClick, even when the pair equals the
     * stored one. The callback runs before the new value is stored.
     */
    private var selectedTabValue: Pair<CategoryItem, CategoryItem?>? = null
        set(value) {
            val category = value?.first
            val subCategory = value?.second
            if (category != null) {
                onTabClick(category, subCategory)
            }
            field = value
        }

    /**
     * Holds the hash of the last list passed to fillCategories; -1 until the first call. An equal
     * hash makes fillCategories return without rebuilding.
     */
    var categoriesHashCode: Int = -1
        private set

    /**
     * Each time the observer fires, the index is rebuilt from scratch, so stale positions from
     * before the adapter change never remain.
     */
    private val dataChangeObserver = OnChangeDataObserver {
        recyclerViewItemsIndices.clear()
        recyclerViewItemsIndices.putAll(collectTitlesIndices())
    }

    /**
     * Together with scrollState, this lets onScrollStateChanged tell a drag-then-fling apart from
     * a settle that starts straight from idle.
     */
    private var previousScrollState = RecyclerView.SCROLL_STATE_IDLE
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var requestManager: RequestManager? = null

    /**
     * Set while the list scrolls because of a tab tap or other programmatic smooth scroll.
     * onScrolled ignores those frames, so the scroll cannot reselect tabs on its way to the
     * target.
     */
    private var isScrollByTabClick = false

    init {
        // The indicator drawables are white, so the color passed to setSelectedTabIndicatorColor
        // tints them fully.
        val categoryIndicator = PaintDrawable(Color.WHITE).apply {
            setCornerRadius(INDICATOR_CATEGORY_CORNER_RADIUS_PX.toFloat())
        }
        tabCategoriesLayout.setSelectedTabIndicatorColor(tabCategoryIndicatorColor)
        tabCategoriesLayout.setSelectedTabIndicator(categoryIndicator)

        val subCategoryIndicator = PaintDrawable(Color.WHITE).apply {
            setCornerRadius(INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX.toFloat())
        }
        tabSubCategoriesLayout.setSelectedTabIndicatorColor(tabSubCategoryIndicatorColor)
        tabSubCategoriesLayout.setSelectedTabIndicator(subCategoryIndicator)

        requestManager = Glide.with(context)
    }

    private fun changeSubCategoryVisibility(
        isVisible: Boolean,
        onStartAction: (() -> Unit)? = null,
        onEndAction: (() -> Unit)? = null,
    ) {
        // addTarget limits the Slide to the sub-category strip, so sibling views inside the same
        // parent change without the slide.
        val transition = Slide(Gravity.TOP).addTarget(tabSubCategoriesLayout)
        val transitionSet = TransitionSet().apply {
            addTransition(transition)
            onStartAction?.let { doOnStart(it) }
            onEndAction?.let { doOnEnd(it) }
        }
        // beginDelayedTransition must come before the visibility change, because it records the
        // current state and animates toward what the next frame shows. onStartAction runs when the
        // slide starts, and onEndAction runs when it ends.
        TransitionManager.beginDelayedTransition(tabSubCategoriesLayout.parent as ViewGroup, transitionSet)
        tabSubCategoriesLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Maps each title's id, truncated to Int, to its adapter position. For example, titles 10 at 0
     * and 20 at 5 give {10=0, 20=5}. Items that are not BindableItem, or whose b() is not a TitleMenuItem,
     * are skipped. With a repeated id, toMap keeps the later position.
     */
    private fun collectTitlesIndices(): Map<Int, Int> =
        (0 until easyAdapter.itemCount)
            .map { easyAdapter.getItem(it) }
            .mapIndexedNotNull { index, item ->
                val menuItem = (item as? BindableItem<*, *>)?.data
                if (menuItem is TitledMenuItem.TitleMenuItem) Pair(menuItem.id.toInt(), index) else null
            }
            .toMap()

    private fun createCategoriesTabs() {
        // Создается 2 TabLayout:
        // 1. Категории
        // 2. Если выбранная категория имеет подкатегории, то появляется еще 1 TabLayout с подкатегориями
        categoriesInternal.keys.forEach { category ->
            val itemTabView = getCategoryTabViewBinding(category.id)
            setClickListenerForCategory(itemTabView, category)

            // The tab id is the category id truncated to Int. onParentTabSelect uses it to find
            // the category again.
            val tab = tabCategoriesLayout
                .newTab()
                .setId(category.id.toInt())
                .setCustomView(itemTabView.root)

            tab.view.run {
                replaceRipple(
                    backgroundCornerRadius = INDICATOR_CATEGORY_CORNER_RADIUS_PX.toFloat(),
                    backgroundColor = tabCategoryIndicatorColor,
                    rippleColor = tabCategoryIndicatorRippleColor,
                )
            }
            // addTab selects the first tab added. fillCategories cleared the listeners beforehand
            // and the listener is attached only at the end, so that automatic selection does not
            // call onParentTabSelect.
            tabCategoriesLayout.addTab(tab)

            // для каждого таба устанавливается отступ в начале
            tab
                .view
                .run {
                    // The margin is set after addTab, because updateLayoutParams needs layout
                    // params, and the tab view gets them when the strip adds it.
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = TAB_START_MARGIN_PX
                    }
                }

            // The cast holds because getCategoryTabViewBinding always inflates a
            // TabCategoryItemBinding.
            loadCategory(itemTabView as TabCategoryItemBinding, category)
        }

        tabCategoriesLayout.scrollTo(0, 0)
        // The listener is attached after all tabs exist, so only later selections reach
        // onParentTabSelect.
        tabCategoriesLayout.doOnTabSelected(::onParentTabSelect)
    }

    private fun createSmoothScroller(position: Int) = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START
        // Adding the offset stops the target lower on screen. For example, a title at y=500 with
        // the box start at 0 gives -500. With an offset of 24 this becomes -476, so the list moves
        // 476 px and the title rests at y=24.
        override fun calculateDyToMakeVisible(viewStart: View, snapPreference: Int): Int {
            return super.calculateDyToMakeVisible(viewStart, snapPreference) + additionalOffset
        }
    }.apply {
        targetPosition = position
    }

    /**
     * While action runs, both strips have no listeners, so select() calls made for scroll-driven
     * syncing neither scroll the list nor fire onTabClick. Both listeners are attached again
     * afterwards, even if one was absent before.
     */
    private fun doWithoutTabSelectedListener(action: () -> Unit) {
        tabCategoriesLayout.clearOnTabSelectedListeners()
        tabSubCategoriesLayout.clearOnTabSelectedListeners()
        action()
        tabCategoriesLayout.doOnTabSelected(::onParentTabSelect)
        tabSubCategoriesLayout.doOnTabSelected(::onChildTabSelect)
    }

    private fun fillSubCategories(subCategories: List<CategoryItem>) {
        // The listener is removed before the tabs are replaced, because addTab auto-selects the
        // first sub tab, and that must not scroll the list through onChildTabSelect.
        tabSubCategoriesLayout.clearOnTabSelectedListeners()
        tabSubCategoriesLayout.removeAllTabs()

        subCategories.forEach { subCategory ->
            val subCategoryView = getSubCategoryTabViewBinding(subCategory.id)
            val subTab = tabSubCategoriesLayout
                .newTab()
                .setId(subCategory.id.toInt())
                .setCustomView(subCategoryView.root)

            subTab
                .view
                .run {
                    replaceRipple(
                        backgroundCornerRadius = INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX.toFloat(),
                        backgroundColor = tabSubCategoryIndicatorColor,
                        rippleColor = tabSubCategoryIndicatorRippleColor,
                    )
                }
            tabSubCategoriesLayout.addTab(subTab)

            subCategoryView.text.text = subCategory.name
        }

        tabSubCategoriesLayout.doOnTabSelected(::onChildTabSelect)
    }

    private fun getCategoryTabViewBinding(id: Long) = categoryViewsCache.getOrPut(id) {
        TabCategoryItemBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Searches every parent's sub-category list and returns the match paired with its parent, or
     * null. If the same sub id sits under several parents, findLast picks the last parent in map
     * order. For example, with {A=[1,2], B=[3]}, id 3 gives (3, B), and id 9 gives null.
     */
    private fun getChosenSubCategoryWithCategory(subCategoryId: Long) = categoriesInternal
        .asIterable()
        .map { (parent, subCategories) -> Pair(subCategories.find { it.id == subCategoryId }, parent) }
        .findLast { it.first != null }
        ?.run { Pair(first!!, second) }

    private fun getSubCategoryTabViewBinding(id: Long) = subCategoryViewsCache.getOrPut(id) {
        MaterialTextBinding.inflate(LayoutInflater.from(context))
    }

    private fun loadCategory(binding: TabCategoryItemBinding, category: CategoryItem) {
        // URL images load through Glide into the shimmer target. Resource images are set at once,
        // the shimmer is hidden and the ripple goes on the binding root. Any other provider leaves
        // the icon untouched, and in every case only the name is set.
        when (val imageProvider = category.imageProvider) {
            is ImageProvider2.UrlImageProvider -> {
                requestManager?.load(imageProvider.url)?.run {
                    into(ShimmerTarget(binding.iconView, binding.shimmerLayout))
                }
            }
            is ImageProvider2.ResourceImageProvider -> {
                binding.iconView.setImageResource(imageProvider.resourceId)
                binding.shimmerLayout.visibility = View.GONE
                binding.root.replaceRipple(
                    backgroundCornerRadius = INDICATOR_CATEGORY_CORNER_RADIUS_PX.toFloat(),
                    backgroundColor = tabCategoryIndicatorColor,
                    rippleColor = tabCategoryIndicatorRippleColor,
                )
            }
            else -> Unit
        }
        binding.textView.text = category.name
    }

    private fun onChildTabSelect(tab: TabLayout.Tab) {
        getChosenSubCategoryWithCategory(tab.id.toLong())?.let { (subCategory, parent) ->
            onTabItemsClick(parent, subCategory)
        }
    }

    private fun onParentTabSelect(tab: TabLayout.Tab) {
        // Returns without action if the tab id matches no category.
        val category = categoriesInternal.asIterable().find { it.key.id.toInt() == tab.id }?.key ?: return
        val subCategories = category.subCategories
        val hasNoSubCategories = subCategories.isEmpty()
        // Without sub-categories, the list scrolls at once. The strip is then hidden, and the
        // empty refill waits for the hide animation to end.
        if (hasNoSubCategories) {
            onTabItemsClick(category)
        }
        val doAfterAnimationAction = {
            fillSubCategories(subCategories)
            if (!hasNoSubCategories) {
                onTabItemsClick(category, subCategories.first())
            }
        }
        // With sub-categories, the strip is shown, and its tabs are filled and the list scrolled
        // to the first sub-category title as soon as the slide starts.
        changeSubCategoryVisibility(
            isVisible = !hasNoSubCategories,
            onStartAction = if (!hasNoSubCategories) doAfterAnimationAction else null,
            onEndAction = if (hasNoSubCategories) doAfterAnimationAction else null,
        )
    }

    private fun onTabItemsClick(category: CategoryItem, subCategory: CategoryItem? = null) {
        // Suppressing layout and releasing it straight away makes RecyclerView stop any scroll or
        // fling in progress, so the new target scroll starts from rest.
        recyclerView.suppressLayout(true)
        recyclerView.suppressLayout(false)
        isScrollByTabClick = true
        // The scroll targets the sub-category's title when one is given, otherwise the category's
        // title. A missing id makes scrollRecyclerViewToId throw.
        subCategory?.run {
            scrollRecyclerViewToId(id.toInt())
        } ?: scrollRecyclerViewToId(category.id.toInt())
        selectedTabValue = Pair(category, subCategory)
    }

    private fun View.replaceRipple(
        backgroundCornerRadius: Float,
        @ColorInt backgroundColor: Int,
        @ColorInt rippleColor: Int,
    ) {
        // The ripple goes in the foreground, so it draws over the custom tab content. The mask's
        // rounded rectangle bounds the ripple to the given corner radius.
        foreground = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            GradientDrawable(), // it will be a content of ripple
            GradientDrawable().apply { // it will be a ripple mask
                setCornerRadius(backgroundCornerRadius)
                setColor(backgroundColor)
            },
        )
        // Clearing the background removes the tab's default background, so only this ripple shows
        // touch feedback.
        background = null
    }

    private fun scrollRecyclerViewToId(tabId: Int) {
        // error throws IllegalStateException when the id has no title position, for example when
        // the adapter has not yet reported a change since attach.
        recyclerViewItemsIndices[tabId]?.run {
            scrollRecyclerViewToPosition(this)
        } ?: error("itemsIds is empty")
    }

    private fun scrollRecyclerViewToPosition(position: Int) {
        // set 'eagerly' if position has far away located
        val eagerly = Math.abs((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() - position) >= FAST_SCROLL_COUNT_THRESHOLD
        scrollTo(layoutManager, position, eagerly)
    }

    private fun scrollTo(target: RecyclerView.LayoutManager, position: Int, eagerly: Boolean = false) {
        with(target as LinearLayoutManager) {
            if (eagerly) {
                // The jump has no animation. It puts the item's top additionalOffset pixels below
                // the list's top, matching where the smooth scroller stops.
                scrollToPositionWithOffset(position, additionalOffset)
            } else {
                target.startSmoothScroll(createSmoothScroller(position))
            }
        }
    }

    private fun selectCategory(categoryId: Long) {
        // first throws NoSuchElementException when no category has this id. The tab is selected
        // without listeners, and only onTabLayoutScroll is reported.
        val selectedCategory = categoriesInternal.keys.first { it.id == categoryId }
        selectTabById(tabCategoryLayout = tabCategoriesLayout, tabId = selectedCategory.id, categories = categoriesInternal.keys.toList())
        scrolledTabValue = selectedCategory
    }

    private fun selectPreviousCategory(categoryId: Long) {
        val categories = categoriesInternal.keys.toList()
        val currentIndex = categories.indexOfFirst { it.id == categoryId }
        // The index is clamped at 0, so at the first category (or an id that is not found) the
        // first category stays selected. For example, with [A,B,C] and current C, B is selected;
        // with current A, A stays.
        val previousIndex = currentIndex.dec().coerceAtLeast(0)
        val previousCategory = categories[previousIndex]
        var selectedCategory = previousCategory
        selectTabById(tabCategoryLayout = tabCategoriesLayout, tabId = previousCategory.id, categories = categories)

        // select last subCategory of previous category
        if (currentIndex > 0 && previousCategory.subCategories.isNotEmpty()) {
            val lastSubCategory = previousCategory.subCategories.last()
            tabSubCategoriesLayout.post {
                // The sub-tab lookup uses previousCategory's list positions, so it relies on the
                // sub strip already holding that category's tabs when the posted block runs.
                selectTabById(tabCategoryLayout = tabSubCategoriesLayout, tabId = lastSubCategory.id, categories = previousCategory.subCategories)
            }
            selectedCategory = lastSubCategory
        }

        scrolledTabValue = selectedCategory
    }

    /**
     * Runs when scrolling up onto a sub-category title, and does nothing if the id belongs to no
     * parent's list. For example, with P=[s1,s2,s3] and s2 on top, s1 is selected and reported.
     */
    private fun selectPreviousSubCategory(categoryId: Long) {
        getChosenSubCategoryWithCategory(categoryId)?.let { (chosenSubCategory, parentCategory) ->
            val selectedCategory: CategoryItem
            val categories = parentCategory.subCategories
            val previousIndex = categories.indexOfFirst { it.id == chosenSubCategory.id }.dec()

            // At the first sub-category the selection moves up to the previous category instead.
            // If the parent is the first category, index 0 reselects that parent.
            if (previousIndex >= 0) {
                // select previous subCategory
                selectedCategory = categories[previousIndex]
                selectTabById(tabCategoryLayout = tabSubCategoriesLayout, tabId = selectedCategory.id, categories = categories)
            } else {
                // select previous category tab
                val categoriesList = categoriesInternal.keys.toList()
                val categoryIndex = categoriesList.indexOfFirst { it.id == parentCategory.id }
                val previousCategoryIndex = categoryIndex.dec().takeIf { it >= 0 } ?: 0
                selectedCategory = categoriesList[previousCategoryIndex]
                selectTabById(tabCategoryLayout = tabCategoriesLayout, tabId = selectedCategory.id, categories = categoriesList)

                // select last subCategory of selected category
                tabSubCategoriesLayout.post {
                    // The last sub-category is selected only when a real previous category exists
                    // (categoryIndex > 0). The value reported below is still the category, not
                    // this sub-category.
                    selectedCategory.subCategories.lastOrNull()?.takeIf { categoryIndex > 0 }?.let { lastSubCategory ->
                        selectTabById(tabCategoryLayout = tabSubCategoriesLayout, tabId = lastSubCategory.id, categories = selectedCategory.subCategories)
                    }
                }
            }
            scrolledTabValue = selectedCategory
        }
    }

    private fun selectSubCategory(categoryId: Long) {
        // The parent tab is selected first, then the sub tab. The sub-category is reported, not
        // the parent.
        getChosenSubCategoryWithCategory(categoryId)?.let { (subCategory, category) ->
            selectTabById(tabCategoryLayout = tabCategoriesLayout, tabId = category.id, categories = categoriesInternal.keys.toList())
            selectTabById(tabCategoryLayout = tabSubCategoriesLayout, tabId = subCategory.id, categories = category.subCategories)
            scrolledTabValue = subCategory
        }
    }

    private fun selectTabById(tabCategoryLayout: TabLayout, tabId: Long, categories: List<CategoryItem>) {
        // The position comes from the list index, which matches tab order because the tabs were
        // created by iterating the same lists. A missing id gives -1, getTabAt returns null, and
        // nothing happens.
        val tabPosition = categories.indexOfFirst { it.id == tabId }

        tabCategoryLayout.getTabAt(tabPosition)?.run {
            // Already selected tabs are left alone, so repeated scroll frames do not restart the
            // strip animation.
            if (!isSelected) {
                doWithoutTabSelectedListener {
                    select()
                    // Only ids of top-level categories show or hide the sub strip and refill it.
                    // Unlike onParentTabSelect, this never scrolls the list or calls onTabClick.
                    categoriesInternal.keys.find { it.id == tabId }?.let { category ->
                        val subCategories = category.subCategories
                        val hasNoSubCategories = subCategories.isEmpty()
                        val doAfterAnimationAction = {
                            fillSubCategories(subCategories)
                        }
                        changeSubCategoryVisibility(
                            isVisible = !hasNoSubCategories,
                            onStartAction = if (!hasNoSubCategories) doAfterAnimationAction else null,
                            onEndAction = if (hasNoSubCategories) doAfterAnimationAction else null,
                        )
                    }
                }
            }
        }
    }

    private fun setClickListenerForCategory(
        binding: ViewBinding,
        category: CategoryItem,
    ) {
        // the dish-on-rub category tab handles clicks by itself
        if (category.id == Int.MIN_VALUE.toLong()) {
            binding.root.setOnClickListener {
                onDishOnRubClick(category)
            }
        }
    }

    fun attach() {
        // Tab listeners are not added here; createCategoriesTabs and fillSubCategories add them.
        // The title index stays empty until the adapter reports a change after this call.
        easyAdapter.registerAdapterDataObserver(dataChangeObserver)
        recyclerView.addOnScrollListener(this)
    }

    fun detach() {
        easyAdapter.unregisterAdapterDataObserver(dataChangeObserver)
        recyclerView.removeOnScrollListener(this)
        // Both tab listeners are also removed, so no tab callbacks reach this object after detach.
        tabCategoriesLayout.clearOnTabSelectedListeners()
        tabSubCategoriesLayout.clearOnTabSelectedListeners()
    }

    fun fillCategories(categories: List<CategoryItem>) {
        // List hashCode is built from its elements' hashes, so an equal list passed again skips
        // the whole rebuild.
        if (categoriesHashCode == categories.hashCode()) return

        categoriesHashCode = categories.hashCode()
        categoriesInternal.clear()
        categoriesInternal.putAll(
            categories
                .associateWith { it.subCategories },
        )

        with(tabCategoriesLayout) {
            // Listeners are cleared before removeAllTabs, so removing and re-adding tabs fires no
            // selection callbacks.
            clearOnTabSelectedListeners()
            removeAllTabs()
        }
        with(tabSubCategoriesLayout) {
            clearOnTabSelectedListeners()
            removeAllTabs()
        }
        // The sub strip is hidden at each rebuild, because no category is chosen yet.
        changeSubCategoryVisibility(false)
        createCategoriesTabs()
    }

    /**
     * The three cases are checked in order. A user drag, or the fling that follows it, clears the
     * flag. Settling straight from idle sets it, and reaching idle clears it. For example, a drag
     * gives IDLE→DRAGGING (false), then DRAGGING→SETTLING (false), then SETTLING→IDLE (false). A
     * smooth scroll gives IDLE→SETTLING (true), then SETTLING→IDLE (false).
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        previousScrollState = scrollState
        scrollState = newState
        // a programmatic smooth scroll goes to settling straight from idle
        val isArrivingToScrollStateSettling = newState == RecyclerView.SCROLL_STATE_SETTLING && previousScrollState == RecyclerView.SCROLL_STATE_IDLE
        val isArrivingToScrollStateIdle = newState == RecyclerView.SCROLL_STATE_IDLE
        val isDraggingSettled = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING && previousScrollState == RecyclerView.SCROLL_STATE_DRAGGING
        when {
            isDraggingSettled -> isScrollByTabClick = false
            isArrivingToScrollStateSettling -> isScrollByTabClick = true
            isArrivingToScrollStateIdle -> isScrollByTabClick = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Frames of a tab-driven or other programmatic smooth scroll are ignored, so they never
        // select tabs.
        if (isScrollByTabClick) return

        val topPosition = layoutManager.findFirstVisibleItemPosition()
        if (topPosition == RecyclerView.NO_POSITION) return

        val gettingItem = easyAdapter.getItem(topPosition)
        val menuItem = (gettingItem as? BindableItem<*, *>)?.data
        if (menuItem is TitledMenuItem.TitleMenuItem) {
            // If the view is not found, the offset is 0, which counts as being in range.
            val topPositionOffset = layoutManager.findViewByPosition(topPosition)?.run { top } ?: 0
            val isScrollTop = dy < 0
            val itemId = menuItem.id
            val containsParentId = categoriesInternal.keys.map { it.id }.contains(itemId)
            // Tabs switch only while the top title's top edge lies between 0 and 80 dp from the
            // list top. A title already partly scrolled off has a negative top and is ignored.
            val isNeedToSwitchTab = topPositionOffset in 0..SCROLL_CHANGE_TAB_THRESHOLD_PX

            // The scroll direction and whether the id is a top-level category choose the handler.
            // For example, scrolling down (dy > 0) with category 7's title at top=30 px calls
            // selectCategory(7).
            when {
                isNeedToSwitchTab && !isScrollTop && containsParentId -> selectCategory(itemId)
                isNeedToSwitchTab && !isScrollTop && !containsParentId -> selectSubCategory(itemId)
                isNeedToSwitchTab && isScrollTop && containsParentId -> selectPreviousCategory(itemId)
                isNeedToSwitchTab && isScrollTop && !containsParentId -> selectPreviousSubCategory(itemId)
            }
        }
    }

    fun scrollToFirstCategory() {
        // Scrolls the list only; no tab is selected and no callback fires. It throws if the title
        // index lacks the id.
        categoriesInternal.keys.firstOrNull()?.let {
            scrollRecyclerViewToId(it.id.toInt())
        }
    }

    fun scrollToNewDishesCategory() {
        // The name is compared ignoring case. Without a match, the list scrolls to the first
        // category instead.
        val newDishesCategory = categoriesInternal.keys.firstOrNull { it.name.equals(NEW_DISHES_CATEGORY_NAME, true) }
        if (newDishesCategory != null) {
            scrollRecyclerViewToId(newDishesCategory.id.toInt())
            // The tab is selected and onTabLayoutScroll is reported right after the scroll starts.
            // A smooth scroll that goes from idle to settling sets isScrollByTabClick, which keeps
            // its frames from changing tabs.
            selectCategory(newDishesCategory.id)
        } else {
            scrollToFirstCategory()
        }
    }

    fun selectFirstCategory() {
        categoriesInternal.keys.firstOrNull()?.let {
            selectCategory(it.id)
        }
    }

    private companion object {
        const val NEW_DISHES_CATEGORY_NAME = "Новинки"

        /**
         * Расстояние в элементах, начиная с которого список прокручивается без анимации
         */
        const val FAST_SCROLL_COUNT_THRESHOLD = 15

        /**
         * These dp sizes are converted to pixels once, when the companion is first used.
         */
        val INDICATOR_CATEGORY_CORNER_RADIUS_PX = DisplayUnits.dpToPxRounded(12)
        val INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX = DisplayUnits.dpToPxRounded(20)
        val SCROLL_CHANGE_TAB_THRESHOLD_PX = DisplayUnits.dpToPxRounded(80)
        val TAB_START_MARGIN_PX = DisplayUnits.dpToPxRounded(4)
    }
}
