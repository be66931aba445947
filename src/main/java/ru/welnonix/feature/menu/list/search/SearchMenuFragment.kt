/*
 * Runs a dish search screen: the query field feeds a Moxy presenter, and the presenter's answers
 * are drawn as a list. Each edit goes through an Rx text-change stream to presenter.searchDishes,
 * and the presenter replies through render with a SearchMenuState that sets the visible views and
 * rebuilds the category and dish rows. Tapping a dish calls presenter.onSearchDishClick, and
 * openSelectedDish passes the dish on to the host activity as a MainMenuListener. A window-insets
 * listener on the activity's decor view pads the list for the keyboard and is removed in
 * onDestroyView.
 */
package ru.welnonix.feature.menu.list.search

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import extensions.dpToPxRounded
import javax.inject.Inject
import keyboard.KeyboardUtils
import menu.MainMenuListener
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.common.ui.recycler.decoration.ListDividerItemDecoration
import app.ui.binding.ContainerListBinding as SearchMenuFragmentBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.menu.list.search.controllers.SearchMenuDishController
import ru.welnonix.feature.menu.list.search.controllers.SearchTitleController
import rx.android.scheduler.MainThreadSchedulers
import search.menu.SearchMenuItem
import search.menu.SearchMenuState

@AndroidEntryPoint(MvpAppCompatFragment::class)
class SearchMenuFragment : Hilt_SearchMenuFragment(), SearchMenuView {

    /**
     * Set only in onViewCreated, so openSelectedDish must not run before the view is created, or
     * the lateinit access throws.
     */
    private lateinit var listener: MainMenuListener

    @Inject
    lateinit var presenterProvider: PresenterProvider<SearchMenuPresenter>

    /**
     * The provider is asked for an instance only when Moxy needs to create the presenter, not on
     * every access.
     */
    private val presenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(SearchMenuFragmentBinding::bind)

    private val categoryController = SearchTitleController()
    private val searchController = SearchMenuDishController {
        presenter.onSearchDishClick(it)
    }

    private val easyAdapter = EasyAdapter().apply { setFirstInvisibleItemEnabled(true) }

    private fun EditText.addTextChangedListener() {
        val footer = binding.footer
        // skipInitialValue ignores the text already present when subscribing, and
        // distinctUntilChanged drops a repeat of the same string, so typing "ab", deleting the "b"
        // and typing it again searches "ab", "a" and "ab", with no search for the starting text.
        this.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .distinctUntilChanged()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(presenter::searchDishes)
            .disposeOnDestroy(lifecycle)
    }

    private fun closeScreen() {
        activity?.supportFragmentManager?.popBackStack()
    }

    // Lifts the list above the keyboard and closes the screen once the keyboard is hidden with an empty query
    private fun handleKeyboardChanges() {
        // Captured by the insets listener, so a close is detected only on a change from visible to
        // hidden, not on every inset pass while hidden.
        var isLastKeyboardVisible = false
        with(binding) {
            activity?.let { activity ->
                ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
                    val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                    val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    // Example: with the keyboard shown, an IME bottom inset of 800 px and a footer
                    // 120 px tall, the padding is 680. When the keyboard is hidden, the padding is
                    // the IME inset itself.
                    val paddingBottom = if (isKeyboardVisible) imeHeight - footer.root.height else imeHeight
                    list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, paddingBottom)
                    header.root.setPadding(header.root.paddingLeft, header.root.paddingTop, header.root.paddingRight, paddingBottom)
                    val isKeyboardClosed = !isKeyboardVisible && isLastKeyboardVisible
                    // Insets can still arrive while the view is being torn down or paused, so
                    // popBackStack runs only while the view exists and is resumed.
                    val isRenderLifeCycleResumed = view != null && viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
                    // A blank query leaves the screen. Otherwise only the focus is dropped, so the
                    // current results stay on screen.
                    if (isKeyboardClosed && footer.editText.text.isNullOrBlank() && isRenderLifeCycleResumed) {
                        closeScreen()
                    } else if (isKeyboardClosed) {
                        footer.editText.clearFocus()
                    }
                    isLastKeyboardVisible = isKeyboardVisible
                    insets
                }
            }
        }
    }

    private fun initSearchField() {
        with(binding.footer) {
            clearButton.setOnClickListener {
                // Clearing the text also sends an empty string through the text stream to
                // searchDishes, unless it was already empty. clearSearch is then called as well.
                editText.text?.clear()
                presenter.clearSearch()
            }
            with(editText) {
                // With no arguments this resolves to the private extension above, which starts the
                // search stream.
                addTextChangedListener()
                setEditorActionListener()
                filterEmoji()
            }
        }
    }

    private fun initSearchRecycler() {
        binding.list.apply {
            adapter = easyAdapter
            // With no item animator, no change animations run when render replaces the whole item
            // list.
            itemAnimator = null
            addItemDecoration(
                ListDividerItemDecoration(
                    requireContext().getColor(R.color.grey_ebebeb),
                    1.dpToPxRounded(),
                    { vh -> vh is SearchMenuDishController.Holder }
                )
            )
        }
        binding.header.labelText.text = getString(R.string.menu_no_results)
    }

    private fun initViews() {
        // A tap on the surrounding container closes the screen.
        binding.container.setOnClickListener { closeScreen() }
        initSearchField()
        initSearchRecycler()
        handleKeyboardChanges()
    }

    private fun requestFocusAndOpenKeyboard() {
        val activity: FragmentActivity? = this.activity
        val editText: EditText = binding.footer.editText
        if (activity != null) {
            editText.requestFocus()
            // Focus is requested first, and the insets controller then shows the IME for that
            // field. Both are skipped when the fragment has no activity.
            WindowCompat.getInsetsController(activity.window, editText).show(
                WindowInsetsCompat.Type.ime()
            )
        }
    }

    private fun EditText.setEditorActionListener() {
        val footer = binding.footer
        this.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(footer.editText, requireContext())
                // Example: pressing Done with "a" hides the keyboard and closes the screen, while
                // with "ab" it only hides the keyboard. Returning true consumes every editor
                // action, not only Done.
                if (footer.editText.length() < 2) closeScreen()
            }
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.search_menu_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the window is in resize mode again each time this screen
        // returns.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroyView() {
        // Clearing the listener stops its closure from touching the binding of a destroyed view.
        activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        requestFocusAndOpenKeyboard()
        // A host that is not a MainMenuListener makes error throw an IllegalStateException here.
        listener = activity as? MainMenuListener ?: error("Activity must implement MenuListener")
    }

    override fun openSelectedDish(selectedDish: IDish) {
        listener.openSelectedItem(
            item = selectedDish,
            sourceType = SourceType.SEARCH,
            eventSource = EventSource.SEARCH,
        )
    }

    override fun hideLoading() {}

    override fun showLoading() {}

    override fun render(state: SearchMenuState) = with(state) {
        // The header shows the no-results text. The clear button and the search icon are never
        // visible together, because they depend on opposite tests of the query being empty.
        binding.header.root.isVisible = noResults
        binding.list.isVisible = searchable
        binding.footer.clearButton.isVisible = searchQuery.isNotEmpty()
        binding.footer.imageView.isVisible = searchQuery.isEmpty()

        val itemList = ItemList.create()
        // Rows keep the presenter's order: category titles go to the title controller, and dishes
        // go to the dish controller.
        searchResults.forEach { item ->
            when (item) {
                is SearchMenuItem.SearchMenuCategoryItem -> itemList.add(item.title, categoryController)
                is SearchMenuItem.SearchMenuDishItem -> itemList.add(item.dish, searchController)
            }
        }
        // The list is replaced and then scrolled to the first row with no offset, so every new
        // result set starts at its top.
        easyAdapter.setItems(itemList)

        (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    companion object {
        /**
         * Class.toString adds a "class " prefix before the fully qualified name.
         */
        val TAG: String = SearchMenuFragment::class.java.toString()
    }
}
