/*
 * Shows a two-column grid of dishes that can replace one in a coupon, inside a slide-down dialog.
 * It reads the coupon's category, subcategory and name from its arguments and hands them to the
 * presenter. The presenter then drives the view through renderDishes, showLoading and hideLoading,
 * openDishInfoDialog and closeScreen. Taps on dishes, the close button and back presses all go to
 * the presenter rather than acting directly. The binding is set in onCreateView and cleared in
 * onDestroy, and every use goes through a null check, so view calls that arrive outside that span
 * do nothing.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import model.DishUi
import javax.inject.Provider as PresenterProvider
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.coupon_assembly.replacement.adapter.CouponDishReplacementAdapter
import ru.welnonix.feature.menu.dish_info.DishInfoDialog
import ru.welnonix.util.extension.addOffsetListener
import ru.welnonix.util.extension.dpToPx
import ru.welnonix.util.extension.setOnBackPressed
import decoration.GridSpacingItemDecoration
import ru.welnonix.databinding.DialogReplacementDishCouponBinding

@AndroidEntryPoint(BaseReplacementDialog::class)
class ReplacementDishCouponDialog : Hilt_ReplacementDishCouponDialog(null), ReplacementDishCouponView {

    companion object {
        @JvmStatic
        val TAG: String = ReplacementDishCouponDialog::class.java.simpleName

        /**
         * Used by both the GridLayoutManager and the spacing decoration; the two must agree for
         * the spacing to line up with the columns.
         */
        private const val DISH_SPAN_COUNT = 2
        private const val EXPANDED_TITLE_TOOLBAR_TEXT_SIZE = 28 // Sp
        private const val COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE = 20 // Sp
    }

    @InjectPresenter
    lateinit var presenter: ReplacementDishCouponPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<ReplacementDishCouponPresenter>

    private var binding: DialogReplacementDishCouponBinding? = null

    /**
     * Built on first use in initRecycler, after the presenter has been injected; item clicks go
     * straight to the presenter's selectDish and showInfoDish.
     */
    private val dishAdapter by lazy {
        CouponDishReplacementAdapter(presenter::selectDish, presenter::showInfoDish)
    }

    override fun onDestroy() {
        binding = null

        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogReplacementDishCouponBinding.inflate(
        inflater,
        container,
        false
    ).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnBackPressed {
            presenter.closeScreen()
            true
        }

        // handleCouponParams runs last so that the recycler already has its adapter when the
        // presenter starts acting on the params.
        initToolbar()
        initRecycler()
        handleCouponParams()

    }

    @ProvidePresenter
    fun providePresenter(): ReplacementDishCouponPresenter = presenterProvider.get()

    override fun getSlideDownView(): NewSlideDownView? = binding?.slideDownView

    override fun renderDishes(dishesUi: List<DishUi>) {
        dishAdapter.submitList(dishesUi)
    }

    override fun openDishInfoDialog(
        couponCategoryName: String?,
        couponSubCategoryName: String?,
        couponName: String?
    ) {
        DishInfoDialog()
            .apply {
                // These are the same three keys this dialog reads in handleCouponParams, so the
                // info dialog gets the coupon context unchanged, nulls included.
                arguments = Bundle().apply {
                    putString("dish_options_category_event", couponCategoryName)
                    putString("dish_options_subcategory_event", couponSubCategoryName)
                    putString("extra_coupon_name", couponName)
                }
            }
            .show(childFragmentManager, DishInfoDialog.TAG)
    }

    override fun closeScreen() {
        closeWithAnimation()
    }

    override fun showLoading() {
        binding?.loadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingView?.visibility = View.GONE
    }

    private fun handleCouponParams() {
        // Missing arguments or missing keys give null for each value, and those nulls are passed
        // on to the presenter as they are.
        val couponCategoryName = arguments?.getString("dish_options_category_event")
        val couponSubCategoryName = arguments?.getString("dish_options_subcategory_event")
        val couponName = arguments?.getString("extra_coupon_name")
        presenter.handleCouponParams(couponCategoryName, couponSubCategoryName, couponName)
    }

    private fun initRecycler() {
        binding?.recycler?.also { recycler ->
            recycler.adapter = dishAdapter
            recycler.layoutManager = GridLayoutManager(recycler.context, DISH_SPAN_COUNT)
            // With no item animator, each submitted list replaces the rows without change
            // animations.
            recycler.itemAnimator = null
            recycler.addItemDecoration(GridSpacingItemDecoration(DISH_SPAN_COUNT, dpToPx(12), false))
        }
    }

    private fun initToolbar() {
        initToolbarTitleAnimation()

        binding?.closeButton?.setOnClickListener {
            presenter.closeScreen()
        }
    }

    /**
     * For an offsetPercent of 0.5 the size is 20 + 8 × 0.5 = 24 sp; an offset of 0 gives the
     * collapsed size of 20 and an offset of 1 gives the expanded size of 28.
     */
    private fun initToolbarTitleAnimation() {
        binding?.also { safeUiBinding ->
            // Title text size follows the app bar offset between collapsed and expanded sizes
            addOffsetListener(safeUiBinding.appbar) { offsetPercent ->
                safeUiBinding.titleView.setTextSize(
                    COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE
                        + ((EXPANDED_TITLE_TOOLBAR_TEXT_SIZE - COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE) * offsetPercent)
                )
            }
        }
    }

}
