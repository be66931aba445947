/*
 * Shows a slide-down dialog listing replacement dishes for a coupon in a two-column grid, and
 * works as the passive view for ReplacementDishCouponPresenter. Dish clicks, info requests, back
 * presses and the close icon all go to the presenter, which calls back into renderDishes,
 * showLoading, hideLoading, openDishInfoDialog or closeScreen. In onViewCreated the toolbar and
 * recycler are set up before the coupon arguments are handed to the presenter, so any list the
 * presenter renders straight away already has an adapter to go into.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coupon.assembly.ui.CouponAssemblyDishUi
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.GridSpacingItemDecoration
import extensions.dpToPxRounded
import app.extensions.setOnPercentChangedListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.DialogCouponDishReplacementBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.coupon_assembly.replacement.adapter.CouponDishReplacementAdapter
import ru.welnonix.feature.menu.dish_info.DishInfoSlideDownDialog
import ru.welnonix.util.extension.setOnBackPressListener
import javax.inject.Inject

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class ReplacementDishCouponSlideDownDialog : Hilt_ReplacementDishCouponSlideDownDialog(null), ReplacementDishCouponView {

    companion object {
        @JvmStatic
        val TAG: String = ReplacementDishCouponSlideDownDialog::class.java.simpleName

        const val BACK_STACK_NAME = "replacement dish backstack"

        private const val DISH_SPAN_COUNT: Int = 2

        private const val COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE: Int = 20
        private const val EXPANDED_TITLE_TOOLBAR_TEXT_SIZE: Int = 28
    }

    /**
     * Injected by Hilt and read only in providePresenter.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<ReplacementDishCouponPresenter>

    /**
     * Assigned through the presenter binder's bind, with an instance taken from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ReplacementDishCouponPresenter

    private val binding: DialogCouponDishReplacementBinding by viewBinding(DialogCouponDishReplacementBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.dialogDishReplacementSlideDownView

    /**
     * Nullable so it can be released with the view; renderDishes uses a safe call, so lists that
     * arrive while no adapter exists are dropped.
     */
    private var dishAdapter: CouponDishReplacementAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_coupon_dish_replacement, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so the adapter is not kept after its RecyclerView is destroyed.
        dishAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true consumes the back press; the dialog only closes if the presenter calls
        // closeScreen.
        setOnBackPressListener { presenter.closeScreen(); true }

        initToolbar()
        initRecycler()

        handleCouponParams()
    }

    private fun handleCouponParams() {
        // These keys match the ones openDishInfoDialog writes for the info dialog; each value is
        // null when no arguments were set.
        val couponCategory = arguments?.getString("dish_options_category_event")
        val couponSubCategory = arguments?.getString("dish_options_subcategory_event")
        val couponName = arguments?.getString("extra_coupon_name")

        presenter.handleCouponParams(couponCategory, couponSubCategory, couponName)
    }

    private fun initRecycler() {
        // The adapter reads isUpsalePriceEnabled once, at creation, so a later change on the
        // presenter does not reach it until the view is rebuilt.
        binding.recyclerView.also { recycler ->
            dishAdapter = CouponDishReplacementAdapter(
                isUpsalePriceEnabled = presenter.isUpsalePriceEnabled(),
                onItemClickListener = { presenter.selectDish(it) }
            ) { item, upsalePrice -> presenter.showInfoDish(item, upsalePrice) }
            recycler.adapter = dishAdapter

            recycler.layoutManager = GridLayoutManager(recycler.context, DISH_SPAN_COUNT)
            // Removing the animator means submitted lists show without change animations.
            recycler.itemAnimator = null

            // The same span count as the layout manager, so spacing lines up with the two columns;
            // 12 dp is converted to pixels first.
            recycler.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = DISH_SPAN_COUNT,
                    spacing = 12.dpToPxRounded(),
                    includeEdge = false
                )
            )
        }
    }

    private fun initToolbar() {
        initToolbarTitleAnimation()

        binding.imageView.setOnClickListener { presenter.closeScreen() }
    }

    private fun initToolbarTitleAnimation() {
        binding.run {
            // Interpolates linearly between the constants, in sp: percent 0 gives 20, 1 gives 28
            // and 0.5 gives 20 + 8 × 0.5 = 24.
            appbar.setOnPercentChangedListener { percent ->
                textView.textSize = COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE + (EXPANDED_TITLE_TOOLBAR_TEXT_SIZE - COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE) * percent
            }
        }
    }

    @ProvidePresenter
    fun providePresenter() = presenterProvider.get() as ReplacementDishCouponPresenter

    override fun openDishInfoDialog(couponCategoryName: String?, couponSubCategoryName: String?, couponName: String?, upsalePrice: Long?) {
        val dialog = DishInfoSlideDownDialog()

        dialog.arguments = Bundle().apply {
            putString("dish_options_category_event", couponCategoryName)
            putString("dish_options_subcategory_event", couponSubCategoryName)
            putString("extra_coupon_name", couponName)
            // Bundle has no nullable long, so a missing price leaves the key out instead of
            // storing a value.
            upsalePrice?.let {
                putLong("extra_upsale_price", it)
            }
        }

        // The transaction goes on the parent fragment manager's back stack, so back navigation can
        // return from the info dialog to this one.
        dialog.show(parentFragmentManager.beginTransaction().addToBackStack("null"), DishInfoSlideDownDialog.TAG)
    }

    override fun renderDishes(dishesUi: List<CouponAssemblyDishUi>) {
        dishAdapter?.submitList(dishesUi)
    }

    override fun showLoading() {
        with(binding) {
            loadingContainer.isVisible = true
        }
    }

    override fun hideLoading() {
        with(binding) {
            loadingContainer.isVisible = false
        }
    }

    override fun closeScreen() {
        closeWithAnimation()
    }
}
