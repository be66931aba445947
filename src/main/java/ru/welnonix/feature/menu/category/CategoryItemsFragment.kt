/*
 * Shows the dishes of one category, passed in the arguments, as a two-column grid where dish cards
 * take one column and header rows span both. The Moxy presenter gets the category in onViewCreated
 * and pushes CategoryState back through setState. setState rebuilds the adapter list, shows or
 * hides the tab strip and refills the sub-category tabs. A TabLayoutSubCategoriesMediator links
 * the tabs to the list from onViewCreated until onDestroyView. Dish taps go to the host activity
 * as MainMenuListener, favourite toggles go to the presenter, and detaching sends an empty
 * fragment result.
 */
package ru.welnonix.feature.menu.category

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import analytics.screen.EventSource
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.dpToPxRounded
import app.ui.alignment.ItemOffset
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import menu.MainMenuListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.CategoryTabsBinding as FragmentCategoryItemsBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.down.cart.button.updatePaddingForDownCartBtn
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.menu.category.tablayout.TabLayoutSubCategoriesMediator
import ru.welnonix.feature.menu.list.controllers.CategoryNameHeaderController
import ru.welnonix.feature.menu.list.controllers.DishMenuItemController
import ru.welnonix.feature.menu.list.decorators.GridSpacingDecorator
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.TitledMenuItem
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseFragment::class)
class CategoryItemsFragment :
    Hilt_CategoryItemsFragment(),
    CategoryItemsView {

    /**
     * Moxy creates this through providePresenter, so it is only usable after Moxy has injected it.
     */
    @InjectPresenter
    lateinit var presenter: CategoryItemsPresenter

    /**
     * Hilt fills this in, and providePresenter asks it for the presenter instance.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<CategoryItemsPresenter>

    @Inject
    lateinit var messageController: MessageController

    /**
     * Set in onViewCreated; openDish calls it null-safely.
     */
    private var mainMenuListener: MainMenuListener? = null

    /**
     * Binds to the view inflated in onCreateView, so it is only valid while that view exists.
     */
    private val binding: FragmentCategoryItemsBinding by viewBinding(FragmentCategoryItemsBinding::bind)

    companion object {
        @JvmStatic
        val TAG: String = CategoryItemsFragment::class.java.simpleName
        private const val CATEGORY_KEY: String = "CATEGORY_KEY"

        // Sent from onDetach with an empty bundle, so listeners on this key only learn that the
        // screen has gone.
        const val REQUEST_KEY_CATEGORY_ITEMS_SCREEN_CLOSED = "REQUEST_KEY_CATEGORY_ITEMS_SCREEN_CLOSED"

        // Required space for the cart button to prevent its overlay on top of the recycler's children
        private val downCartBtnPadding = dpToPxRounded(value = 68)
        // Bottom padding used when the cart button is hidden.
        private val defaultRvPadding = dpToPxRounded(value = 16)
        private const val DEFAULT_MENU_SPAN_SIZE = 2
        // Dish cells take one of the two spans. For example, header, dish, dish, dish lays out as
        // a full-width header, a row of two dishes, then a row with one dish.
        private const val MENU_SPAN_SIZE_FOR_DISH_ITEM = 1

        fun newInstance(category: IDishCategory): CategoryItemsFragment {
            return CategoryItemsFragment().apply {
                // Stored as a Serializable under CATEGORY_KEY, and read back by the same key in
                // onViewCreated.
                arguments = bundleOf(CATEGORY_KEY to category)
            }
        }
    }

    /**
     * Kept for the fragment's whole life, so the same adapter is attached again when the view is
     * recreated.
     */
    private val easyAdapter = EasyAdapter()

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var tabSubCategoriesController: TabLayoutSubCategoriesMediator? = null

    /**
     * The second click argument tells openDish whether the add button was tapped, and it becomes
     * the add-to-cart flag.
     */
    private val dishItemController: DishMenuItemController =
        DishMenuItemController(
            onItemClickListener = { item, isItemAddClicked -> openDish(item, isItemAddClicked) },
            onAddToFavsClickListener = { item -> addToFavorites(item) },
            onRemoveFromFavsClickListener = { item -> removeFromFavorites(item) }
        )

    private fun addToFavorites(item: IDish) {
        presenter.addToFavorites(dish = item)
    }

    private fun removeFromFavorites(item: IDish) {
        presenter.removeFromFavorites(dish = item)
    }

    private val categoryNameHeaderController: CategoryNameHeaderController =
        CategoryNameHeaderController()

    /**
     * Title from the last state. openDish sends it, and it stays empty until the first setState.
     */
    private var currentCategoryTitle = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_category_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException right away if the host activity does not implement
        // MainMenuListener.
        mainMenuListener = activity as? MainMenuListener
            ?: error("Activity must implement MenuListener")

        // Together with onPrepareOptionsMenu clearing the menu, this hides any options items from
        // the host.
        setHasOptionsMenu(true)

        // API 33 and above use the typed getSerializable. Older APIs cast the value, which gives
        // null when the key is missing or holds another type.
        val category: IDishCategory? = requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(CATEGORY_KEY, IDishCategory::class.java)
            } else {
                @Suppress("DEPRECATION") // deprecated function for lower API
                getSerializable(CATEGORY_KEY) as? IDishCategory
            }
        }

        // Without a category, the presenter gets none and the toolbar gets no title or back
        // handler, but the list and tabs are still set up.
        category?.let {
            presenter.setCurrentCategory(it)

            initToolbar(categoryTitle = it.categoryTitle)
        }

        initRecyclerView()
        // The mediator takes binding.list, so it is created here and attached right after.
        initTabLayoutSubCategoriesMediator()
        tabSubCategoriesController?.attach()

        binding.cartButton.setOnCartClickListener {
            presenter.logDownCartButtonClick()

            (activity as? CartOpener)?.tryOpenCart(EventSource.MENU)
        }
    }

    override fun onDestroyView() {
        // Detaches and drops the mediator so no reference to the destroyed view's tabs and list is
        // kept.
        tabSubCategoriesController?.detach()
        tabSubCategoriesController = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    override fun onDetach() {
        super.onDetach()
        setFragmentResult(REQUEST_KEY_CATEGORY_ITEMS_SCREEN_CLOSED, bundleOf())
    }

    override fun setState(state: CategoryState) {
        currentCategoryTitle = state.category.categoryTitle

        // Hides the tab strip when the category has no sub-categories.
        binding.tabs.isVisible = state.subCategoryItems.isNotEmpty()

        showDishes(state = state)

        tabSubCategoriesController?.fillSubCategories(state.subCategoryItems)
    }

    override fun showInfoMassage(message: Message) {
        messageController.showInfoMessage(message, null, null, true)
    }

    override fun closeScreen() {
        // Pops the top entry of the activity's fragment back stack. The toolbar back button also
        // ends up here.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reads the cart button's visibility when the delayed task runs.
        updatePaddingForDownCartBtn()
    }

    private fun initRecyclerView() {
        binding.list.apply {
            layoutManager = GridLayoutManager(requireContext(), DEFAULT_MENU_SPAN_SIZE).apply {
                spanSizeLookup = prepareMenuSpanSizeLookup()
            }
            // With no animator, each full setItems swap shows up at once, without change
            // animations.
            itemAnimator = null
            setHasFixedSize(true)

            addItemDecoration(prepareItemDecoration())

            adapter = easyAdapter
        }
    }

    private fun initTabLayoutSubCategoriesMediator() {
        tabSubCategoriesController = TabLayoutSubCategoriesMediator(
            binding.tabs,
            binding.list
        )
    }

    private fun initToolbar(categoryTitle: String) {
        binding.toolbar.apply {
            setToolbarTitle(title = categoryTitle)

            overrideBackClickListener {
                closeScreen()
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): CategoryItemsPresenter {
        // Casts the result to CategoryItemsPresenter for Moxy.
        return presenterProvider.get() as CategoryItemsPresenter
    }

    private fun prepareMenuSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only the dish view type gets one span; headers and any other type fill the row.
                return if (easyAdapter.getItemViewType(position) == dishItemController.viewType()) {
                    MENU_SPAN_SIZE_FOR_DISH_ITEM
                } else {
                    DEFAULT_MENU_SPAN_SIZE // on titleMenuItem should take two span for full width
                }
            }
        }
    }

    private fun prepareItemDecoration(): RecyclerView.ItemDecoration {
        // Dish cells get 12 dp grid spacing and headers get a 16 dp offset; other view types get
        // no offset.
        return Decorator.Builder()
            .offset(dishItemController.viewType() to GridSpacingDecorator(dpToPxRounded(value = 12)))
            .offset(categoryNameHeaderController.viewType() to ItemOffset.create(dpToPxRounded(value = 16)))
            .build()
    }

    fun openDish(dish: IDish, isItemAddClick: Boolean) {
        mainMenuListener?.openSelectedItem(
            item = dish,
            categoryTitle = currentCategoryTitle,
            subCategoryTitle = retrieveSelectedTabName(binding.tabs),
            sourceType = SourceType.MENU,
            eventSource = EventSource.MENU,
            isAddItemToCartFlag = isItemAddClick
        )
    }

    /**
     * Reads the TextView with id title inside the selected tab's custom view. If no tab is
     * selected (position -1) or the tab has no custom view, the chain is null and toString gives
     * the text "null".
     */
    private fun retrieveSelectedTabName(tabs: TabLayout): String {
        return tabs
            .getTabAt(tabs.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.title)?.text.toString()
    }

    /**
     * Returns what postDelayed returns, which is true when the task was queued.
     */
    private fun updatePaddingForDownCartBtn(): Boolean {
        return binding.run {
            list.postDelayed(
                {
                    // The named parameters pick the imported updatePaddingForDownCartBtn, not this
                    // private method. It uses 68 dp of padding when the cart button is visible and
                    // 16 dp when it is not.
                    updatePaddingForDownCartBtn(
                        list,
                        downCartBtnPadding = downCartBtnPadding,
                        defaultPadding = defaultRvPadding,
                        isBtnVisible = cartButton.isVisible
                    )
                },
                150L
            )
        }
    }

    private fun showDishes(state: CategoryState) {
        easyAdapter.setItems(
            ItemList.create().apply {
                for (item in state.menuItems) {
                    // Only title headers and dish items are added, each with its own controller;
                    // any other item type is left out of the list.
                    when (item) {
                        is TitledMenuItem.TitleMenuItem -> {
                            add(item, categoryNameHeaderController)
                        }

                        is DishMenuItem -> {
                            add(item, dishItemController)
                        }

                        else -> Unit
                    }
                }
            }
        )
    }
}
