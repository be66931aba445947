/*
 * Hosts a two-column grid of challenge dishes and connects it to a Moxy presenter that Hilt
 * injects. newInstance stores the dishes and the challenge id in plain fields. onViewCreated
 * attaches the adapter and passes both values to the presenter. The presenter then calls back
 * through the ChallengeDishesView methods to fill the list, refresh counters and show messages.
 * Requests to open a dish detail or the coupon constructor go to the host activity, which must
 * implement DishDetailViewListener.
 */
package ru.welnonix.feature.loyalty.challenge.dishes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.screen.EventSource
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.SlideDownHost
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import message.MessageSettings
import javax.inject.Provider as PresenterProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.databinding.DialogChallengeDishesBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import javax.inject.Inject
import ru.welnonix.feature.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class ChallengeDishesFragment : Hilt_ChallengeDishesFragment(), ChallengeDishesView, SlideDownHost {

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<ChallengeDishesPresenter>

    @InjectPresenter
    lateinit var presenter: ChallengeDishesPresenter

    interface DishDetailViewListener {
        fun showDishDetail(
                sourceType: SourceType?,
                eventSource: EventSource?,
                selectedDish: IDish?,
                campaignId: String?,
                couponId: String?,
                challengeId: Int?,
                isActionPossibleOnStart: Boolean
        )

        fun showCouponConstructor(couponItem: IDish?, isItemAddClick: Boolean, eventSource: EventSource?)
    }

    /**
     * Set in onActivityCreated. Calling showDishDetail or showCouponConstructor before that
     * throws, because the lateinit property is still unassigned.
     */
    lateinit var listener: DishDetailViewListener

    /**
     * Messages shown through showInfoMessage stay on screen for one second.
     */
    private val GOOD_ADDED_MESSAGE_SHOW_DURATION_MS: Long = 1000

    private var challengeId: Int? = null;

    private var dishes: List<IDish> = emptyList()

    private val binding: DialogChallengeDishesBinding by viewBinding(viewBinder = {
        DialogChallengeDishesBinding.bind(it.requireView())
    })

    /**
     * Does nothing when the fragment has no activity, because of the safe calls.
     */
    fun close() {
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    companion object {

        /**
         * The values are kept only in fields on this instance, not in an arguments Bundle. A
         * fragment created any other way starts with an empty list and a null id.
         */
        fun newInstance(dishes: List<IDish>, challengeId: Int?): ChallengeDishesFragment {
            val args = ChallengeDishesFragment()
            args.dishes = dishes
            args.challengeId = challengeId
            return args
        }

        val TAG: String = ChallengeDishesFragment::class.java.simpleName

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails fast with an IllegalStateException if the host activity does not implement the
        // listener interface.
        check(requireActivity() is DishDetailViewListener) { "Activity must implement GoodDetailPopupListener" }

        listener = requireActivity() as DishDetailViewListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_toolbar_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns, scrolling vertically, not reversed.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        // Both click callbacks do the same thing: ask the presenter to open the dish details.
        binding.list.adapter = ChallengeDishesAdapter(object : ChallengeDishesAdapter.DishClickListener {

            override fun onDishClick(dish: IDish) {
                presenter.onGoodDetailsSelected(dish)
            }

            override fun onDishAddClick(dish: IDish) {
                presenter.onGoodDetailsSelected(dish)
            }
        })

        // The adapter is attached before these calls because showDishesList and updateGoodCounter
        // cast binding.list.adapter. With a null adapter that cast would fail.
        presenter.updateItemsByCartItems(dishes)
        presenter.setChallengeId(challengeId)
    }

    /**
     * Moxy calls this through the presenters binder whenever it needs a presenter instance. The
     * injected Provider supplies it.
     */
    @ProvidePresenter
    fun providePresenter(): ChallengeDishesPresenter {
        val presenter: ChallengeDishesPresenter = presenterProvider.get()
        return presenter
    }

    fun showCouponConstructor(coupon: IDish, isItemAddClick: Boolean) = listener.showCouponConstructor(coupon, isItemAddClick, EventSource.CHALLENGES)

    /**
     * Opens details with the challenge source and this fragment's challenge id. The campaign and
     * coupon ids are null, and isActionPossibleOnStart is false.
     */
    override fun showDishDetail(selectedDish: IDish) {
        listener.showDishDetail(
                SourceType.CHALLENGE_DISHES, EventSource.CHALLENGES, selectedDish,
                null, null, challengeId, false
        )
    }

    override fun showDishesList(dishes: List<ChallengeDishesPresenter.DishItem>) {
        val adapter = binding.list.adapter as ChallengeDishesAdapter
        adapter.showItems(dishes)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showMessage(
                message,
                MessageSettings(duration = GOOD_ADDED_MESSAGE_SHOW_DURATION_MS)
        )
    }

    /**
     * Entry point for cart counter changes coming from outside. A null id is ignored, and any
     * other id is passed to the presenter.
     */
    fun updateCartGoodCounter(id: IId?, countInCart: Int) {
        if (id != null) {
            presenter.onGoodsCounterChanged(id, countInCart)
        }
    }

    /**
     * Applies a count the presenter has sent back to every matching row in the adapter. A null id
     * is ignored.
     */
    override fun updateGoodCounter(id: IId?, count: Int) {
        if (id != null) {
            val adapter = binding.list.adapter as ChallengeDishesAdapter
            adapter.refreshItem(id, count)
        }
    }
}
