/*
 * Shows a slide-down list of options for a dish, driven by a Moxy presenter that receives the
 * parsed arguments and sends back state, title, messages and navigation requests. Navigation is
 * deferred: the presenter's open calls only replace onClosedListener, and the stored action runs
 * in onClosed, handing the request to the hosting activity through DishOptionsListener. By default
 * that action reports a user-initiated close to the presenter, and closeView swaps in an empty
 * action. The activity must implement DishOptionsListener, which onActivityCreated checks.
 */
package ru.welnonix.feature.options

import app.options.adapter.DishOptionsAdapter
import analytics.screen.EventSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ShimmerListBinding6 as FragmentDishOptionsBinding
import app.decoration.EvenGridSpacingDecoration
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ui.dishoptions.DishOptionsState
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.extension.setOnBackPressListener

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DishOptionsOldSlideDownDialog : Hilt_DishOptionsOldSlideDownDialog(null), DishOptionsView {

    /**
     * Supplies the presenter instance returned from providePresenter; Moxy keeps the one it
     * creates in presenter.
     */
    @Inject
    lateinit var presenterProvider : PresenterProvider<DishOptionsPresenter>

    @InjectPresenter
    lateinit var presenter: DishOptionsPresenter

    /**
     * Assigned in onActivityCreated; because the property is lateinit, any use before then throws.
     */
    private lateinit var listener: DishOptionsListener
    /**
     * Item clicks go to onDishClicked through this bound reference.
     */
    private var dishesAdapter = DishOptionsAdapter(::onDishClicked)
    private val binding by viewBinding(FragmentDishOptionsBinding::bind)

    // Invoked once the dialog has finished closing
    private var onClosedListener: () -> Unit = {}

    /**
     * Implemented by the hosting activity; its two navigation methods are called only from close
     * actions stored in onClosedListener, while showInfoMessage is forwarded immediately.
     */
    interface DishOptionsListener {

        fun showCouponConstructor(
            coupon: IDish,
            isItemAddClick: Boolean,
            eventSource: EventSource
        )

        fun showDishDetail(
            sourceType: SourceType,
            eventSource: EventSource?,
            selectedDish: IDish,
            category: String?,
            subcategory: String?,
            couponId: Int?,
            isItemAddClick: Boolean
        )

        fun showInfoMessage(message: Message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dish_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args: Bundle? = arguments
        // A missing arguments Bundle still yields a model, with every field null.
        val argsModel = DishOptionsArgsModel.getModelFromBundle(args)

        setupRecyclerView(view)

        // The shimmer stays visible and the list stays hidden until renderState calls hideLoading.
        showLoading()

        presenter.onViewCreated(argsModel)

        // Set after the presenter has been given the arguments; openCouponConstructor,
        // openDishDetailView or closeView may replace it later.
        onClosedListener = { presenter.onScreenClosedByUser() }

        // A back press animates the dialog closed and returns true to mark the event as handled.
        setOnBackPressListener {
            closeWithAnimation()
            return@setOnBackPressListener true
        }

        // Tapping the cover image also closes the dialog, with the click routed through
        // ClickDebouncer.
        ClickDebouncer.debounceClick(
            { closeWithAnimation() },
            binding.coverImage
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host does not implement the interface, as? returns null and error throws an
        // IllegalStateException with this message.
        listener = activity as? DishOptionsListener
            ?: error("Activity must implement DishOptionsListener")
    }

    @ProvidePresenter
    fun providePresenter(): DishOptionsPresenter {
        return presenterProvider.get() as DishOptionsPresenter
    }

    override fun showLoading() = with(binding) {
        super.showLoading()
        topShimmer.visibility = View.VISIBLE
        topShimmer.showShimmer(true)
        topShimmer.visibility = View.VISIBLE
        topShimmer.showShimmer(true)
        itemsList.visibility = View.GONE
    }

    override fun hideLoading() = with(binding) {
        super.hideLoading()
        topShimmer.visibility = View.GONE
        topShimmer.hideShimmer()
        itemsList.visibility = View.VISIBLE
    }

    /**
     * Items are submitted together with the screen type, then the list is shown; the header image
     * loads into a ShimmerTarget bound to iconImage and topShimmer.
     */
    override fun renderState(state: DishOptionsState): Unit = with(binding) {
        dishesAdapter.submitItems(state.items, state.screenType)
        hideLoading()
        Glide.with(requireContext())
            .load(state.imageUrl)
            .into(ShimmerTarget(iconImage, topShimmer))
    }

    override fun renderTitle(title: String) {
        binding.emptyText.text = title
    }

    override fun showInfoMessage(message: Message) {
        listener.showInfoMessage(message)
    }

    override fun openCouponConstructor(coupon: IDish) {
        // Defaults to false both when the key is absent and when there are no arguments.
        val isItemAddClick = arguments?.getBoolean(
            ARGS_IS_ITEM_ADD_CLICK_EVENT, false
        ) ?: false
        // Only records the navigation, which runs once onClosed fires; the event source is always
        // EventSource.MENU, whatever the arguments hold.
        onClosedListener = {
            listener.showCouponConstructor(coupon, isItemAddClick, EventSource.MENU)
        }
    }

    override fun openDishDetailView(
        sourceType: SourceType?,
        eventSource: EventSource?,
        selectedDish: IDish,
        category: String?,
        subcategory: String?
    ) {
        // When it runs, the lambda reads category, subcategory and the add-click flag from the
        // fragment arguments and passes a null couponId; a null sourceType becomes
        // SourceType.MENU.
        onClosedListener = {
            val category = arguments?.getString(ARGS_CATEGORY_EVENT)
            val subcategory = arguments?.getString(ARGS_SUBCATEGORY_EVENT)
            val isItemAddClick = arguments?.getBoolean(ARGS_IS_ITEM_ADD_CLICK_EVENT, false) ?: false
            listener.showDishDetail(
                sourceType ?: SourceType.MENU,
                eventSource,
                selectedDish,
                category,
                subcategory,
                null,
                isItemAddClick
            )
        }
    }

    override fun closeView() {
        closeWithAnimation()
        // Cleared after the close starts, so a later onClosed runs neither navigation nor the
        // presenter's close notification.
        onClosedListener = {}
    }

    override fun onClosed() {
        // Runs whichever action was stored last, then hands over to the base close handling.
        onClosedListener.invoke()
        super.onClosed()
    }

    private fun onDishClicked(dish: IDish) {
        // The presenter is notified before the close starts, so a navigation action it stores
        // through an open call can be in place when onClosed runs.
        presenter.onDishClicked(dish)
        closeWithAnimation()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.slideDownView
    }

    private fun setupRecyclerView(view: View) {
        binding.itemsList.run {
            layoutManager = LinearLayoutManager(view.context)
            // Single-column spacing: SPAN_COUNT of 1 with 10 dp between items, passed together
            // with the display density.
            addItemDecoration(
                EvenGridSpacingDecoration(
                    SPAN_COUNT,
                    SPACING_BETWEEN_DISHES_DP,
                    false,
                    this@DishOptionsOldSlideDownDialog.resources.displayMetrics.density
                )
            )
            adapter = dishesAdapter
        }
    }

    companion object {
        const val TAG = "DishOptionsOldSlideDownDialog"

        /**
         * Argument keys shared with DishOptionsArgsModel, which reads all of them except
         * ARGS_IS_ITEM_ADD_CLICK_EVENT; only this dialog reads that one.
         */
        const val ARGS_SELECTED_DISH = "dish_options_selected_dish"
        const val ARGS_TITLE = "dish_options_title"
        const val ARGS_SOURCE_TYPE_EVENT = "dish_options_source_type_event"
        const val ARGS_CATEGORY_EVENT = "dish_options_category_event"
        const val ARGS_SUBCATEGORY_EVENT = "dish_options_subcategory_event"
        const val ARGS_IS_ITEM_ADD_CLICK_EVENT = "dish_options_is_item_add_click_event"
        const val ARGS_SOURCE_TYPE = "dish_options_source_type"

        private const val SPAN_COUNT = 1
        private const val SPACING_BETWEEN_DISHES_DP = 10
    }
}
