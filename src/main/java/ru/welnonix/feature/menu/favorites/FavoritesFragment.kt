/*
 * Shows the user's favourite dishes in a two-column grid and turns view-model output into view
 * changes and navigation. render takes a FavoritesState, picks which of the cannot-show page, the
 * no-favourites block or the dish list is visible, and rebuilds the adapter items. One-off events
 * are collected from onStart to onStop and mostly go to the hosting activity, which must implement
 * MainMenuListener. Dish and button clicks are passed back to the view model. Each detach posts an
 * empty result under REQUEST_KEY_FAVORITES_CLOSED.
 */
package ru.welnonix.feature.menu.favorites

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import menu.MainMenuListener
import analytics.screen.EventSource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DisplayUnits
import ru.welnonix.databinding.FragmentFavoritesBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.down.cart.button.updatePaddingForDownCartBtn
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.menu.list.controllers.DishMenuItemController
import ru.welnonix.feature.menu.list.decorators.GridSpacingDecorator
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.surfstudio.android.recycler.decorator.Decorator

/**
 * Hilt generates Hilt_FavoritesFragment as a subclass of BaseFragment, so this fragment gets
 * BaseFragment's behaviour through that generated parent.
 */
@AndroidEntryPoint(BaseFragment::class)
class FavoritesFragment : Hilt_FavoritesFragment<FavoritesState, FavoritesVm>() {

    /**
     * Hilt injects this field when the fragment attaches, so it is set before any event can be
     * handled.
     */
    @Inject lateinit var messageController: MessageController

    /**
     * Assigned in onViewCreated. Events are observed only from onStart, which runs after
     * onViewCreated, so handleEvents never sees this unset.
     */
    private lateinit var mainMenuListener: MainMenuListener

    override val viewModel: FavoritesVm by viewModels()

    private val binding by viewBinding(FragmentFavoritesBinding::bind)

    /**
     * The adapter lives as long as the fragment, not its view. initRecyclerView attaches it again
     * to every new dish list.
     */
    private val easyAdapter = EasyAdapter()

    /**
     * isItemAddClick tells the view model whether the add control was tapped rather than the dish
     * itself. openDish passes it on as isAddItemToCartFlag.
     */
    private val dishItemController =
        DishMenuItemController(
            onItemClickListener = { item: IDish, isItemAddClick: Boolean -> viewModel.openDetails(item, isItemAddClick) },
            onAddToFavsClickListener = { item: IDish -> viewModel.addToFavorites(item) },
            onRemoveFromFavsClickListener = { item: IDish -> viewModel.removeFromFavorites(item) }
        )

    private fun closeScreen() {
        // Pops the activity's back stack. When the fragment is detached, activity is null and
        // nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun handleEvents(event: FavoritesEvent) {
        when (event) {
            is FavoritesEvent.Refresh -> {
                // Switches the main screen to the menu before removing this screen.
                mainMenuListener.switchToMenu()
                closeScreen()
            }

            is FavoritesEvent.OpenDetails -> openDish(event.selectedDish, event.isItemAddClick)

            is FavoritesEvent.Dismiss -> closeScreen()

            is FavoritesEvent.Notice.Info -> {
                messageController.showInfoMessage(event.message, null, null, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_favorites, container, false)

    override fun onDetach() {
        super.onDetach()
        // The bundle is empty: the result only signals that the screen went away. It is sent on
        // every detach.
        setFragmentResult(REQUEST_KEY_FAVORITES_CLOSED, bundleOf())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list padding follows the cart button's visibility at that
        // moment.
        updatePaddingForDownCartBtn()
    }

    override fun onStart() {
        super.onStart()
        // Events are handled only while the fragment is started. None are handled between onStop
        // and the next onStart.
        observeUntilStop(viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewLifecycle(viewModel)
        // A host that does not implement MainMenuListener fails here at once, because both
        // navigation paths go through it.
        mainMenuListener = requireActivity() as? MainMenuListener
            ?: throw IllegalStateException("Activity must implement MenuListener")
        initClickListeners()
        initRecyclerView()
    }

    override fun render(state: FavoritesState): Unit = with(state) {
        // Loading shows the cannot-show page with a spinner on the refresh button. Error shows the
        // same page without the spinner. Undefined hides all three areas. Success shows either the
        // list or the empty block.
        when (updateRequestState) {
            is FavoriteDishesUpdateRequestState.Loading -> setViewParameters(
                isCantShowPageVisible = true,
                isRefreshBtnLoading = true
            )

            is FavoriteDishesUpdateRequestState.Error -> {
                setViewParameters(isCantShowPageVisible = true)
            }

            is FavoriteDishesUpdateRequestState.Undefined -> {
                setViewParameters()
            }

            is FavoriteDishesUpdateRequestState.Success -> {
                // For example, Success with an empty menuItemList shows only noFavsLl, and the
                // adapter receives an empty list.
                if (menuItemList.isEmpty())
                    setViewParameters(isNoFavsLlVisible = true)
                else
                    setViewParameters(isDishesRvVisible = true)
            }
        }

        // Only dish items are shown on this screen
        val adapterState = ItemList.create()
        // Entries that are not DishMenuItem are skipped, so the adapter may hold fewer items than
        // menuItemList.
        for (listItem in menuItemList) {
            if (listItem is DishMenuItem) {
                adapterState.add(listItem, dishItemController)
            }
        }
        easyAdapter.setItems(adapterState)
    }

    private fun initClickListeners() {
        with(binding) {
            rightButton.setOnClickListener {
                viewModel.goToMenu()
            }
            leftButton.setOnClickListener {
                viewModel.refreshPage(true)
            }
            downCartBtn.setOnCartClickListener {
                viewModel.logDownCartButtonClick()
                (activity as? CartOpener)?.tryOpenCart(EventSource.FAVORITES)
            }
        }
    }

    private fun initRecyclerView() {
        binding.dishesRv.apply {
            layoutManager = GridLayoutManager(requireContext(), DEFAULT_MENU_SPAN_SIZE)
            adapter = easyAdapter
            // With no animator, setItems swaps the items without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(prepareItemDecoration())
        }
    }

    private fun openDish(selectedDish: IDish, isItemAddClick: Boolean) {
        mainMenuListener.openSelectedItem(
            item = selectedDish,
            categoryTitle = getString(R.string.metric_page_name_favorites),
            subCategoryTitle = null,
            sourceType = SourceType.FAVORITES,
            eventSource = EventSource.FAVORITES,
            isAddItemToCartFlag = isItemAddClick
        )
    }

    private fun prepareItemDecoration(): RecyclerView.ItemDecoration {
        // The 12 dp spacing is applied only to views of the dish controller's view type.
        val gridSpacingSize =
            GridSpacingDecorator(DisplayUnits.dpToPxRounded(12))

        return Decorator.Builder()
            .offset(dishItemController.viewType() to gridSpacingSize)
            .build()
    }

    private fun setViewParameters(
        isCantShowPageVisible: Boolean = false,
        isNoFavsLlVisible: Boolean = false,
        isDishesRvVisible: Boolean = false,
        isRefreshBtnLoading: Boolean = false
    ) {
        with(binding) {
            // Every flag defaults to false, so each call hides whatever it is not asked to show.
            cantShowPageLl.visibility =
                if (isCantShowPageVisible) View.VISIBLE else View.GONE
            noFavsLl.visibility =
                if (isNoFavsLlVisible) View.VISIBLE else View.GONE
            dishesRv.visibility =
                if (isDishesRvVisible) View.VISIBLE else View.GONE
            leftButton.isLoading = isRefreshBtnLoading
        }
    }

    private fun updatePaddingForDownCartBtn() = with(binding) {
        // The cart button's visibility is read when the posted block runs, 150 ms later, not when
        // onResume runs.
        dishesRv.postDelayed({
            // Because it passes arguments, this call goes to the imported helper, not to this
            // zero-argument method. It gives 68 dp for a visible cart button and 16 dp as the
            // default padding.
            updatePaddingForDownCartBtn(
                dishesRv,
                downCartBtnPadding = downCartBtnPadding,
                defaultPadding = defaultRvPadding,
                isBtnVisible = downCartBtn.visibility == View.VISIBLE
            )
        }, 150)
    }

    companion object {

        /**
         * Holds the simple class name, "FavoritesFragment".
         */
        @JvmStatic
        val TAG: String = FavoritesFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }

        /**
         * The number of grid columns.
         */
        private const val DEFAULT_MENU_SPAN_SIZE = 2
        private val downCartBtnPadding = DisplayUnits.dpToPxRounded(68)
        private val defaultRvPadding = DisplayUnits.dpToPxRounded(16)

        /**
         * Listeners register under this key to find out that the favourites screen was detached.
         */
        const val REQUEST_KEY_FAVORITES_CLOSED = "REQUEST_KEY_FAVORITES_SCREEN_CLOSED"
    }
}
