/*
 * Binds the dish detail step of the constructor to its views and forwards the adapters' taps back
 * to the host. Calls from the presenter side may arrive before or after the view exists: each
 * show, hide and reset call goes through whenViewReady, which runs it at once when the view is
 * built and otherwise queues it in pendingRenders until onViewCreated replays the queue in call
 * order. The host becomes the listener in onActivityCreated and is dropped in onDetach. The
 * adapters and text views live only from onViewCreated to onDestroyView.
 */
package ru.welnonix.state_machine.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmField
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.ui.adapter.CouponConstructorCompositionAdapter
import ru.welnonix.state_machine.ui.adapter.CouponConstructorDishRibbonAdapter
import ru.welnonix.state_machine.ui.adapter.CouponConstructorIngredientsAdapter
import ru.welnonix.state_machine.ui.adapter.CouponConstructorOptionalSwitchAdapter
import ru.welnonix.state_machine.ui.adapter.CouponConstructorRadioAdapter
import ru.welnonix.state_machine.ui.adapter.CouponConstructorSwitchAdapter
import ru.welnonix.state_machine.ui.view_interface.CouponConstructorView
import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.state_machine.view_dto.ModifierItem
import ru.welnonix.util.view.FoldingBlockView

/**
 * The dish detail step of the coupon constructor: folding blocks with the other dishes of the
 * group, the extra ingredients, the modifiers (switchable, radio, optional) and the dish
 * information. Only one block is open at a time. Every choice goes to the host activity through
 * [CouponConstructorListener].
 */
class CouponConstructorDetailFragment : Fragment(), CouponConstructorView,
    CouponConstructorDishRibbonAdapter.OnDishClickListener,
    CouponConstructorIngredientsAdapter.IngredientListener,
    CouponConstructorSwitchAdapter.SwitchListener,
    CouponConstructorRadioAdapter.RadioListener,
    CouponConstructorOptionalSwitchAdapter.OptionalSwitchListener {

    companion object {
        @JvmField
        val TAG: String = CouponConstructorDetailFragment::class.java.simpleName

        /**
         * Column count of every grid built by gridList: the switch, radio and optional switch
         * grids and the composition grid.
         */
        private const val MODIFIER_COLUMNS = 2

        @JvmStatic
        fun newInstance(): CouponConstructorDetailFragment {
            return CouponConstructorDetailFragment()
        }
    }

    /**
     * These view fields are public and filled in onViewCreated; unlike the adapters and text
     * views, onDestroyView does not reset them.
     */
    @JvmField
    var scroll: ScrollView? = null

    @JvmField
    var foldingContainer: ViewGroup? = null

    @JvmField
    var ingredientFolding: FoldingBlockView? = null

    @JvmField
    var optionalSwitchModifierFolding: FoldingBlockView? = null

    @JvmField
    var radioModifierFolding: FoldingBlockView? = null

    @JvmField
    var modifierFolding: FoldingBlockView? = null

    @JvmField
    var infoFolding: FoldingBlockView? = null

    @JvmField
    var selectFolding: FoldingBlockView? = null

    /**
     * All three spacings receive the same dimension in onViewCreated. The checkbox spacing pads
     * the three modifier grids and the compose spacing pads the composition grid;
     * interColumnSpacing only serves as their source.
     */
    @JvmField
    var checkboxInterColumnSpacing: Int = 0

    @JvmField
    var interColumnSpacing: Int = 0

    @JvmField
    var composeInterColumnSpacing: Int = 0

    /**
     * Null before onActivityCreated and after onDetach; every forwarding callback uses a safe
     * call, so a tap in those windows is dropped.
     */
    private var listener: CouponConstructorListener? = null
    /**
     * Handed to the ribbon adapter and cleared in onDestroyView, so its subscriptions end with the
     * view; clear leaves the container usable for the next view.
     */
    private val disposables = CompositeDisposable()

    /**
     * ribbonAdapter also serves as the view-ready marker in whenViewReady, because it is created
     * in onViewCreated and nulled in onDestroyView.
     */
    private var ribbonAdapter: CouponConstructorDishRibbonAdapter? = null
    private var ingredientsAdapter: CouponConstructorIngredientsAdapter? = null
    private var switchAdapter: CouponConstructorSwitchAdapter? = null
    private var radioAdapter: CouponConstructorRadioAdapter? = null
    private var optionalSwitchAdapter: CouponConstructorOptionalSwitchAdapter? = null
    private var compositionAdapter: CouponConstructorCompositionAdapter? = null
    private var descriptionView: TextView? = null
    private var compositionTextView: TextView? = null

    /**
     * What the presenter rendered before the view existed; applied in onViewCreated.
     */
    private var pendingRenders = mutableListOf<() -> Unit>()

    /**
     * Fails fast with a RuntimeException when the host activity does not implement
     * CouponConstructorListener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        listener = activity as CouponConstructorListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coupon_constructor_detail, container, false)
    }

    /**
     * The order matters: views are looked up first, then the adapters and their lists are built,
     * then the folding listeners are wired, and only at the end are queued renders replayed,
     * because those lambdas write into the adapters and the folding views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        scroll = view.findViewById(R.id.coupon_constructor_detail_scroll)
        foldingContainer = view.findViewById(R.id.coupon_constructor_detail_folding_container)
        selectFolding = view.findViewById(R.id.coupon_constructor_detail_select_folding)
        ingredientFolding = view.findViewById(R.id.coupon_constructor_detail_ingredient_folding)
        modifierFolding = view.findViewById(R.id.coupon_constructor_detail_modifier_folding)
        radioModifierFolding = view.findViewById(R.id.coupon_constructor_detail_radio_modifier_folding)
        optionalSwitchModifierFolding = view.findViewById(R.id.coupon_constructor_detail_optional_switch_modifier_folding)
        infoFolding = view.findViewById(R.id.coupon_constructor_detail_info_folding)
        interColumnSpacing = resources.getDimensionPixelSize(R.dimen.coupon_constructor_dish_space)
        checkboxInterColumnSpacing = interColumnSpacing
        composeInterColumnSpacing = interColumnSpacing

        // Until this assignment whenViewReady keeps queuing, even though the view already exists.
        ribbonAdapter = CouponConstructorDishRibbonAdapter(context, this, disposables)
        selectFolding!!.setContentView(horizontalList(ribbonAdapter!!))
        ingredientsAdapter = CouponConstructorIngredientsAdapter(context, this)
        ingredientFolding!!.setContentView(horizontalList(ingredientsAdapter!!))
        switchAdapter = CouponConstructorSwitchAdapter(context, this)
        modifierFolding!!.setContentView(gridList(switchAdapter!!, checkboxInterColumnSpacing))
        radioAdapter = CouponConstructorRadioAdapter(context, this)
        radioModifierFolding!!.setContentView(gridList(radioAdapter!!, checkboxInterColumnSpacing))
        optionalSwitchAdapter = CouponConstructorOptionalSwitchAdapter(context, this)
        optionalSwitchModifierFolding!!.setContentView(gridList(optionalSwitchAdapter!!, checkboxInterColumnSpacing))

        compositionAdapter = CouponConstructorCompositionAdapter(context)
        // The info block is built in code: the description, then the composition line, then the
        // composition grid, stacked vertically.
        val infoContent = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        descriptionView = TextView(context)
        compositionTextView = TextView(context)
        infoContent.addView(descriptionView)
        infoContent.addView(compositionTextView)
        infoContent.addView(gridList(compositionAdapter!!, composeInterColumnSpacing))
        infoFolding!!.setContentView(infoContent)

        // Opening one block closes the others.
        foldingBlocks().forEach { block ->
            block.setOnChangeStateListener { blockId -> foldingBlocks().forEach { it.onBlockOpened(blockId) } }
        }

        // A fresh list is swapped in before the replay, so the list being iterated is never
        // changed and the queue ends up empty. For example, hideInfo then showInfo called before
        // creation replay as GONE, then VISIBLE, then the content.
        val renders = pendingRenders
        pendingRenders = mutableListOf()
        renders.forEach { it() }
    }

    /**
     * Dropping the adapters makes whenViewReady queue again until the next onViewCreated; the
     * folding views stay set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        ribbonAdapter = null
        ingredientsAdapter = null
        switchAdapter = null
        radioAdapter = null
        optionalSwitchAdapter = null
        compositionAdapter = null
        descriptionView = null
        compositionTextView = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * A horizontal, non-reversed list, used for the ribbon of dishes and for the ingredients.
     */
    private fun horizontalList(adapter: RecyclerView.Adapter<*>): RecyclerView =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }

    /**
     * Nested scrolling is off, so the grid scrolls with the enclosing ScrollView. The spacing
     * becomes right padding of the whole list, not a gap between the columns.
     */
    private fun gridList(adapter: RecyclerView.Adapter<*>, spacing: Int): RecyclerView =
        RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, MODIFIER_COLUMNS)
            isNestedScrollingEnabled = false
            setPadding(0, 0, spacing, 0)
            this.adapter = adapter
        }

    /**
     * listOfNotNull skips blocks not yet found, so before onViewCreated the list is empty and a
     * reset closes nothing.
     */
    private fun foldingBlocks(): List<FoldingBlockView> =
        listOfNotNull(selectFolding, ingredientFolding, modifierFolding, radioModifierFolding, optionalSwitchModifierFolding, infoFolding)

    /**
     * Runs [render] now when the view exists, otherwise once it is created.
     */
    private fun whenViewReady(render: () -> Unit) {
        // The view alone is not enough: ribbonAdapter is set partway through onViewCreated, so
        // both are checked before rendering directly.
        if (view != null && ribbonAdapter != null) {
            render()
        } else {
            pendingRenders.add(render)
        }
    }

    /**
     * The block is passed as a lambda, so the folding view is read when the render runs, after
     * onViewCreated has found it, not at call time when it may still be null.
     */
    private fun showBlock(block: () -> FoldingBlockView?, visible: Boolean) {
        whenViewReady { block()?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Closes every block and scrolls to the top, so the step starts with all blocks folded.
     */
    override fun resetFoldingState() {
        whenViewReady {
            foldingBlocks().forEach { it.close() }
            scroll?.scrollTo(0, 0)
        }
    }

    /**
     * The block is made visible first, then filled. A null or empty description hides only the
     * description text, and a null composition list becomes an empty grid.
     */
    override fun showInfo(info: DetailInfoViewDTO) {
        showBlock({ infoFolding }, true)
        whenViewReady {
            descriptionView?.text = info.description
            descriptionView?.visibility = if (TextUtils.isEmpty(info.description)) View.GONE else View.VISIBLE
            compositionTextView?.text = info.compositionText
            compositionAdapter?.setData(info.compositionList ?: emptyList())
        }
    }

    override fun hideInfo() {
        showBlock({ infoFolding }, false)
    }

    override fun showGoods(goods: List<DishDto>) {
        showBlock({ selectFolding }, true)
        whenViewReady { ribbonAdapter?.setData(goods) }
    }

    override fun hideSelectGoods() {
        showBlock({ selectFolding }, false)
    }

    /**
     * The ingredients adapter receives a mutable copy of the list; the other adapters get the list
     * as passed.
     */
    override fun showIngredients(ingredients: List<DishDto>) {
        showBlock({ ingredientFolding }, true)
        whenViewReady { ingredientsAdapter?.setData(ingredients.toMutableList()) }
    }

    override fun hideIngredients() {
        showBlock({ ingredientFolding }, false)
    }

    override fun showModifiers(modifiers: List<ModifierItem>) {
        showBlock({ modifierFolding }, true)
        whenViewReady { switchAdapter?.setData(modifiers) }
    }

    override fun hideModifiers() {
        showBlock({ modifierFolding }, false)
    }

    override fun showRadioModifiers(modifiers: List<ModifierItem>) {
        showBlock({ radioModifierFolding }, true)
        whenViewReady { radioAdapter?.setData(modifiers) }
    }

    override fun hideRadioModifiers() {
        showBlock({ radioModifierFolding }, false)
    }

    override fun renderOptionalSwitchModifiers(modifiers: List<ModifierItem>) {
        showBlock({ optionalSwitchModifierFolding }, true)
        whenViewReady { optionalSwitchAdapter?.setData(modifiers) }
    }

    override fun hideOptionalSwitchModifiers() {
        showBlock({ optionalSwitchModifierFolding }, false)
    }

    override fun onDishClick(id: IId) {
        listener?.selectGood(id)
    }

    /**
     * Incrementing an ingredient and checking a modifier both reach addModifier, and decrementing
     * and unchecking both reach removeModifier. The host therefore sees ingredients and modifiers
     * through one pair of calls.
     */
    override fun onItemIncremented(id: IId) {
        listener?.addModifier(id)
    }

    override fun onItemDecremented(id: IId) {
        listener?.removeModifier(id)
    }

    override fun onLocationReported(x: Int, y: Int) {
        // The ingredients list reports where a counter sits; the detail step keeps its scroll.
    }

    override fun onItemChecked(id: IId) {
        listener?.addModifier(id)
    }

    override fun onItemUnchecked(id: IId) {
        listener?.removeModifier(id)
    }
}
