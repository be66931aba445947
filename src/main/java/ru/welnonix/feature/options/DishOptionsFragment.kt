/*
 * Shows a slide-down list of dish options with a header image, where the user can pick a dish or
 * close the screen. On view creation the fragment asks the presenter to load data and shows
 * shimmer placeholders until the presenter calls showDishes. Dish clicks go to the presenter
 * before the close starts. What runs after closing is kept in one replaceable action: by default
 * it tells the presenter, the presenter can switch it to dish detail or the coupon constructor,
 * and closeView clears it.
 */
package ru.welnonix.feature.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import analytics.screen.EventSource

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import a6.a_2

import app.options.adapter.DishOptionsAdapter
import alert.AlertListener
import decoration.SpacingItemDecoration
import model.DishOptionsDto
import model.DishOptionsScreenType

import ru.welnonix.R
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.FragmentDishOptionsBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ViewClicks
import ru.welnonix.util.extension.handleBackPressed

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class DishOptionsFragment: Hilt_DishOptionsFragment(null), DishOptionsView {

    /**
     * Supplies the presenter instance that providePresenter hands to the presenter framework.
     */
    @Inject
    lateinit var presenterProvider: a_2<DishOptionsPresenter>

    @InjectPresenter
    lateinit var presenter: DishOptionsPresenter

    // Действие, выполняемое после закрытия экрана
    private var onClosedListener: () -> Unit = {}
    /**
     * Set from the hosting activity in onActivityCreated and used only for navigation and alerts
     * afterwards.
     */
    private lateinit var listener: DishOptionsListener

    /**
     * Each tapped dish is routed to onDishClicked.
     */
    private val dishesAdapter = DishOptionsAdapter { dish -> onDishClicked(dish) }

    /**
     * Bound to the view inflated in onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(FragmentDishOptionsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dish_options, container, false)
    }

    /**
     * Must be implemented by the hosting activity, otherwise onActivityCreated throws
     * IllegalStateException.
     */
    interface DishOptionsListener : AlertListener {
        fun showDishDetail(sourceType: SourceType?, eventSource: EventSource?, category: String?, subcategory: String?, startingDishId: Int? )
        fun showCouponConstructor()
    }

    /**
     * The recycler view is set up before loading starts, so the adapter is in place when the
     * presenter delivers dishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = DishOptionsArgs.fromBundle(arguments)
        setupRecyclerView(view)
        showLoading()
        presenter.loadDishOptions(args)
        // Default after-close action; openCouponConstructor, openDishDetailView or closeView may
        // replace it before closing.
        onClosedListener = {
            presenter.onViewClosed()
        }
        // Returning true marks back presses as handled, so back runs the animated close instead of
        // the default behaviour.
        handleBackPressed {
            closeWithAnimation()
            true
        }
        ViewClicks.onClick({ closeWithAnimation() }, binding.closeButton)
    }

    /**
     * Opens nothing right away; the coupon constructor is shown only after the close finishes.
     */
    override fun openCouponConstructor() {
        onClosedListener = {
            listener.showCouponConstructor()
        }
    }

    override fun openDishDetailView(
        sourceType: SourceType?,
        eventSource: EventSource?,
        category: String?,
        subcategory: String?
    ) {
        // A null sourceType falls back to SourceType.MENU, and category and subcategory are read
        // from the fragment arguments.
        onClosedListener = {
            listener.showDishDetail(
                sourceType ?: SourceType.MENU,
                eventSource,
                arguments?.getString(ARGS_CATEGORY_EVENT),
                arguments?.getString(
                    ARGS_SUBCATEGORY_EVENT),
                startingDishId = null)
        }
    }
    @ProvidePresenter
    fun providePresenter(): DishOptionsPresenter {
        return presenterProvider.get()
    }
    /**
     * Clears the after-close action, so presenter.onViewClosed and any pending navigation are
     * dropped for this close.
     */
    override fun closeView() {
        closeWithAnimation()
        onClosedListener = {}
    }

    /**
     * Fills the list and hides the placeholders, then loads the header image into a ShimmerTarget
     * built from dishIv and imageShimmerView.
     */
    override fun showDishes(dishOptionsDto: DishOptionsDto, screenType: DishOptionsScreenType) {
        with(binding) {
            dishesAdapter.setDishes(dishOptionsDto.dishList, screenType)
            hideLoading()
        }
        binding.run {
            Glide.with(requireContext())
                .load(dishOptionsDto.imageUrl)
                .into(ShimmerTarget(dishIv, imageShimmerView))
        }
    }

    override fun renderTitle(title: String) {
        binding.titleTv.text = title
    }

    override fun showAlert(alert: Alert) {
        listener.showAlert(alert)
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.slideDownView
    }

    /**
     * Shows the image shimmer and hides the list until hideLoading reverses both.
     */
    override fun showLoading() {
        binding.run {
            super.showLoading()
            imageShimmerView.visibility = View.VISIBLE
            imageShimmerView.showShimmer(true)
            imageShimmerView.visibility = View.VISIBLE
            imageShimmerView.showShimmer(true)
            dishListRv.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        binding.run {
            super.hideLoading()
            imageShimmerView.visibility = View.GONE
            imageShimmerView.f()
            dishListRv.visibility = View.VISIBLE
        }
    }

    /**
     * Runs the stored after-close action before the base close handling.
     */
    override fun onClosed() {
        onClosedListener.invoke()
        super.onClosed()
    }

    /**
     * Resolves the listener from the activity, failing fast if the activity does not implement
     * DishOptionsListener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener = activity as? DishOptionsListener
                ?: throw IllegalStateException("Activity must implement DishOptionsListener")
    }

    private fun setupRecyclerView(fragmentView: View) {
        binding.dishListRv.run {
            layoutManager = LinearLayoutManager(fragmentView.context)
            // Gets a single span with 10 dp spacing and the screen density, which it needs to turn
            // dp into pixels.
            addItemDecoration(
                SpacingItemDecoration(
                    SPAN_COUNT,
                    SPACING_BETWEEN_DISHES_DP,
                    false,
                    resources.displayMetrics.density
                )
            )
            adapter = dishesAdapter
        }
    }

    /**
     * The presenter is told first, so any after-close action it sets is stored before onClosed
     * runs it.
     */
    private fun onDishClicked(dish: IDish) {
        presenter.onDishSelected(dish)
        closeWithAnimation()
    }

    /**
     * The ARGS keys name fragment argument entries; openDishDetailView reads the two event keys.
     */
    companion object {
        const val ARGS_CATEGORY_EVENT = "dish_options_category_event"
        const val ARGS_SUBCATEGORY_EVENT = "dish_options_subcategory_event"
        const val ARGS_TITLE = "dish_options_title"
        const val ARGS_SOURCE_TYPE = "dish_options_source_type"
        const val ARGS_SOURCE_TYPE_EVENT = "dish_options_source_type_event"

        private const val SPACING_BETWEEN_DISHES_DP = 10

        private const val SPAN_COUNT = 1

        val TAG = DishOptionsFragment::class.java.toString()
    }
}
