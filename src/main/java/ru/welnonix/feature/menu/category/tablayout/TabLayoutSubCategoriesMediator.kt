/*
 * Keeps a TabLayout of subcategories and a RecyclerView menu list in step in both directions.
 * fillSubCategories builds one tab per CategoryItem. A tab tap goes through onChildTabSelect and
 * onTabItemsClick to a scroll to the matching title row, whose adapter position comes from an
 * index map rebuilt on each adapter data change. While the user scrolls, onScrolled selects the
 * tab of the title row near the top of the list. Scroll-state flags tell drags and flings apart
 * from scrolls started by a tab, so the two directions do not feed back into each other. attach
 * starts the observing and detach stops it.
 */
package ru.welnonix.feature.menu.category.tablayout

import ru.welnonix.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MaterialTextBinding as BinMaterialTextBinding
import extensions.dpToPxRounded
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.MenuListItem
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.welnonix.feature.menu.list.tablayout.OnChangeDataObserver
import ru.welnonix.util.extension.doOnTabSelected
import ru.welnonix.util.extension.replaceRipple
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.item.BindableItem
import kotlin.math.abs

/**
 * The RecyclerView must already have an EasyAdapter and a LinearLayoutManager when this is
 * constructed, because both are cast in field initializers and any other type makes the cast
 * throw.
 */
class TabLayoutSubCategoriesMediator(
    val tabSubCategoriesLayout: TabLayout,
    private val recyclerView: RecyclerView,
) : RecyclerView.OnScrollListener() {
    /**
     * Tab view bindings keyed by subcategory id, reused when fillSubCategories runs again with the
     * same ids instead of inflating new ones.
     */
    private val subCategoryViewsCache: MutableMap<Long, BinMaterialTextBinding> = mutableMapOf()
    private val easyAdapter: EasyAdapter = recyclerView.adapter as EasyAdapter
    private val layoutManager: LinearLayoutManager =
        recyclerView.layoutManager as LinearLayoutManager
    private val subCategoriesInternal = mutableListOf<CategoryItem>()
    /**
     * Set while a tab tap scrolls the list; onScrolled then ignores movement, so the list passing
     * other titles does not reselect tabs.
     */
    private var isScrollByTabClick = false
    /**
     * Set during drags and the flings that follow them; onTabItemsClick then skips scrolling.
     */
    private var isScrollByUser = false
    /**
     * Id of the last tab picked, restored after the tabs are rebuilt; null until a first
     * selection.
     */
    private var selectedTabId: Int? = null

    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private var previousScrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Maps a tab id (title id truncated to Int) to the adapter position of that title row.
     */
    private val recyclerViewItemsIndices = mutableMapOf<Int, Int>()

    /**
     * Rebuilt on every reported adapter change, so tab taps scroll to current positions.
     */
    private val dataChangeObserver: RecyclerView.AdapterDataObserver =
        OnChangeDataObserver {
            recyclerViewItemsIndices.clear()
            recyclerViewItemsIndices.putAll(collectTitlesIndices())
        }

    private val tabSubCategoryIndicatorColor: Int =
        ContextCompat.getColor(getContext(), R.color.cream)

    /**
     * The same cream colour with alpha 179 of 255, used for the tab ripple.
     */
    private val tabSubCategoryIndicatorRippleColor: Int =
        ColorUtils.setAlphaComponent(tabSubCategoryIndicatorColor, 179)

    init {
        // The white drawable gives the indicator rounded corners with the same radius used for tab
        // ripples.
        val tabSubCategoryDrawable = PaintDrawable(Color.WHITE)
        tabSubCategoryDrawable.setCornerRadius(INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX.toFloat())
        tabSubCategoriesLayout.setSelectedTabIndicatorColor(tabSubCategoryIndicatorColor)
        tabSubCategoriesLayout.setSelectedTabIndicator(tabSubCategoryDrawable)
    }

    /**
     * The index map is filled only on adapter changes reported after this call.
     */
    fun attach() {
        easyAdapter.registerAdapterDataObserver(dataChangeObserver)
        recyclerView.addOnScrollListener(this)
    }

    fun detach() {
        easyAdapter.unregisterAdapterDataObserver(dataChangeObserver)
        recyclerView.removeOnScrollListener(this)
        // Also drops onChildTabSelect, so a detached mediator no longer scrolls the list.
        tabSubCategoriesLayout.clearOnTabSelectedListeners()
    }

    /**
     * Заполняет табляутку подкатегориями
     */
    fun fillSubCategories(subCategories: List<CategoryItem>) {
        // список хранится для того чтобы можно было выделить нужный таб при отрисовке
        subCategoriesInternal.clear()
        subCategoriesInternal.addAll(subCategories)

        // Listeners are removed before tabs are removed and added, so the selection changes those
        // calls cause do not reach onChildTabSelect and scroll the list.
        tabSubCategoriesLayout.clearOnTabSelectedListeners()
        tabSubCategoriesLayout.removeAllTabs()
        subCategories.forEach {
            val subCategoryTabViewBinding = getSubCategoryTabViewBinding(it.id)
            tabSubCategoriesLayout.newTab().apply {
                // The tab id is the subcategory id truncated to Int, matching the keys built in
                // collectTitlesIndices.
                setId(it.id.toInt())
                setCustomView(subCategoryTabViewBinding.root)
                view.replaceRipple(
                    INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX.toFloat(),
                    tabSubCategoryIndicatorColor,
                    tabSubCategoryIndicatorRippleColor
                )
                tabSubCategoriesLayout.addTab(this)
            }
            subCategoryTabViewBinding.text.text = it.name
        }

        // выбираем ранее выбранный таб подкатегории
        selectedTabId?.let {
            selectTabById(
                tabSubCategoriesLayout,
                it.toLong(),
                subCategoriesInternal
            )
        }

        tabSubCategoriesLayout.doOnTabSelected(::onChildTabSelect)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The previous state is kept because SETTLING means a fling when it follows DRAGGING, and
        // a programmatic smooth scroll when it follows IDLE.
        previousScrollState = scrollState
        scrollState = newState

        val isScrollStateChangeToSettling =
            newState == RecyclerView.SCROLL_STATE_SETTLING && previousScrollState == RecyclerView.SCROLL_STATE_IDLE
        val isScrollStateChangeToIdle = newState == RecyclerView.SCROLL_STATE_IDLE
        val isScrollStateChangeToDragging =
            newState == RecyclerView.SCROLL_STATE_DRAGGING || (newState == RecyclerView.SCROLL_STATE_SETTLING && previousScrollState == RecyclerView.SCROLL_STATE_DRAGGING)

        when {
            isScrollStateChangeToDragging -> {
                isScrollByTabClick = false
                isScrollByUser = true
            }

            isScrollStateChangeToSettling -> {
                isScrollByTabClick = true
                isScrollByUser = false
            }

            // Idle clears both flags. A tab tap with a smooth scroll goes IDLE to SETTLING, which
            // sets isScrollByTabClick, then back to IDLE, which clears it.
            isScrollStateChangeToIdle -> {
                isScrollByTabClick = false
                isScrollByUser = false
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isScrollByTabClick) return

        // Only the first visible row is checked, and only when it is a subcategory title.
        val firstItemIndex = layoutManager.findFirstVisibleItemPosition()
        if (firstItemIndex == RecyclerView.NO_POSITION) return

        val item = easyAdapter.getItem(firstItemIndex) as BindableItem<*, *>

        val menuTitle = item.data as? TitledMenuItem.TitleMenuItem ?: return
        val firstItemViewInstance = layoutManager.findViewByPosition(firstItemIndex)
        // A title view that is not found counts as top 0. A title whose top is 40 px selects its
        // tab, while one at -10 px, partly scrolled off, or past the threshold does not.
        val firstItemViewTopY = firstItemViewInstance?.top ?: 0

        if (firstItemViewTopY in 0..SCROLL_CHANGE_TAB_THRESHOLD_PX) {
            selectTabById(tabSubCategoriesLayout, menuTitle.id, subCategoriesInternal)
        }
    }

    private fun getContext(): Context {
        return recyclerView.context
    }

    private fun getSubCategoryTabViewBinding(id: Long): BinMaterialTextBinding {
        // Bindings are inflated without a parent view.
        return subCategoryViewsCache.getOrPut(id) {
            BinMaterialTextBinding.inflate(LayoutInflater.from(getContext()))
        }
    }

    internal fun onChildTabSelect(tab: TabLayout.Tab) {
        // запоминаем последнюю выбранную дочернюю категорию чтобы выбрать ее при отрисовке
        selectedTabId = tab.id
        // The id is stored even when onTabItemsClick then skips scrolling.
        onTabItemsClick(tab.id)
    }

    private fun onTabItemsClick(id: Int) {
        // Skipped while the user drags or flings, so tabs selected during that scroll do not move
        // the list.
        if (isScrollByUser) return
        // Set before scrolling so onScrolled ignores the movement; onScrollStateChanged sets it
        // again when a smooth scroll starts and clears it at idle.
        isScrollByTabClick = true
        scrollRecyclerViewToId(id)
    }

    private fun scrollRecyclerViewToId(tabId: Int) {
        // Throws IllegalStateException when no title row carries this id, for instance before an
        // adapter change has filled the map.
        val position = recyclerViewItemsIndices[tabId]
            ?: error("itemsIds is empty")
        scrollRecyclerViewToPosition(position)
    }

    private fun scrollRecyclerViewToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // With a threshold of 15, a first visible position of 3 and a target of 20 differ by 17,
        // so the list jumps; a target of 10 differs by 7 and is scrolled smoothly.
        val positionDifference = abs(layoutManager.findFirstVisibleItemPosition() - position)
        val eagerly = positionDifference >= FAST_SCROLL_COUNT_THRESHOLD
        recyclerView.layoutManager?.scrollTo(position, eagerly)
    }

    private fun RecyclerView.LayoutManager.scrollTo(
        position: Int,
        eagerly: Boolean = false,
    ) {
        // Smart-casts the receiver for scrollToPosition and startSmoothScroll; any other layout
        // manager type makes it throw.
        this as LinearLayoutManager
        if (eagerly) {
            scrollToPosition(position)
        } else {
            startSmoothScroll(
                createSmoothScroller(position)
            )
        }
    }

    private fun createSmoothScroller(position: Int): LinearSmoothScroller {
        return object : LinearSmoothScroller(getContext()) {
            // прижимаем элемент к началу списка
            override fun getVerticalSnapPreference(): Int {
                // -1 is LinearSmoothScroller.SNAP_TO_START, so the target title ends at the top of
                // the list, where onScrolled looks for it.
                return -1
            }
        }.apply {
            targetPosition = position
        }
    }

    private fun selectTabById(
        layout: TabLayout,
        tabId: Long,
        categories: List<CategoryItem>,
    ) {
        // An unknown id gives -1, for which getTabAt returns null and nothing is selected; a tab
        // that is already selected is not selected again.
        val tabIndex = categories.indexOfFirst { it.id == tabId }
        layout.getTabAt(tabIndex)?.takeIf { tab -> !tab.isSelected }?.select()
    }

    /**
     * Собирает позиции заголовков подкатегорий в списке по их id
     */
    private fun collectTitlesIndices(): Map<Int, Int> {
        // Reads every adapter item, so the cost grows with the list length. If title ids are
        // duplicated, the last position wins.
        val items = List(easyAdapter.itemCount) { easyAdapter.getItem(it) }
        val indices = LinkedHashMap<Int, Int>()
        items.forEachIndexed { index, item ->
            if (item is BindableItem<*, *>) {
                val data = item.data
                if (data is TitledMenuItem.TitleMenuItem) {
                    indices[data.id.toInt()] = index
                }
            }
        }
        return indices
    }

    private companion object {
        // Пороговое значение дистанции до начала категории, при котором должен идти скролл таба.
        val SCROLL_CHANGE_TAB_THRESHOLD_PX = 120.dpToPxRounded()

        val INDICATOR_SUB_CATEGORY_CORNER_RADIUS_PX = 20.dpToPxRounded()

        // Пороговая разница позиций,
        // при которой скролл контента будет не плавным, а резким
        const val FAST_SCROLL_COUNT_THRESHOLD = 15
    }
}
