/*
 * Builds the main screen from stories, hot coupons, challenges, loyalty coupons, personal coupons,
 * a greeting with an avatar, a cart button and a loyalty child fragment. onViewCreated wires
 * listeners and adapters. The presenters then push data in through the view setters. User actions
 * go back to a presenter or, for navigation, to the host activity cast as MainScreenNavigator, and
 * do nothing when the host is not one. Scrolling fades the top container background between alpha
 * 0 and 255. Hot coupons sit in a list shared with their adapter, and an Rx timer kept alive
 * between onStart and onStop prunes them each second.
 */
package ru.welnonix.ui.fragment.main

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.ui.error.ErrorViewer
import ru.welnonix.extension.dimenPixelSize
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.presenter.ActiveOrdersBlockPresenter
import ru.welnonix.mvp.presenter.MainScreenPresenter
import ru.welnonix.mvp.view.ActiveOrdersBlockView
import ru.welnonix.mvp.view.ArrivalView
import ru.welnonix.mvp.view.MainScreenView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.StoriesActivity
import ru.welnonix.ui.adapter.MainStoriesAdapter
import ru.welnonix.ui.adapter.challenge.KingClubCouponsAdapter
import ru.welnonix.ui.adapter.challenge.MainChallengeAdapter
import ru.welnonix.ui.adapter.coupon.HotCouponsAdapter
import ru.welnonix.ui.adapter.coupon.MainUserCouponAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.view.menu.ActiveOrdersView
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.ViewMessages
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainScreenFragment : BaseFragment2(), MainScreenView, ActiveOrdersBlockView, ArrivalView {

    companion object {

        const val TAG = "MainScreenKingClubFragment"
        /**
         * Request code for the sign-in launched by showAuthToGame; onActivityResult matches it to
         * continue to the game.
         */
        const val REQUEST_CODE_AUTH_TO_GAME_SCREEN = 25
        /**
         * Duration in milliseconds of each top background fade started by startBgAlphaAnimation.
         */
        const val ANIM_TIME_TOP_BG = 300L
        const val HOT_COUPONS_UPDATE_TIME = 1000L
    }

    private var errorViewer: ErrorViewer? = null

    private lateinit var hotCouponsAdapter: HotCouponsAdapter
    private lateinit var challengesAdapter: MainChallengeAdapter
    private lateinit var kingClubCouponsAdapter: KingClubCouponsAdapter
    private lateinit var userCouponAdapter: MainUserCouponAdapter
    private lateinit var storiesAdapter: MainStoriesAdapter

    /**
     * Raw story data from the last setStories call. It is kept so a click can hand the full list
     * to StoriesActivity, since the adapter only holds the reduced MainStoriesItem form.
     */
    private val stories: MutableList<MenuPromosInfo.MenuPromoStory> = mutableListOf()

    /**
     * Owned here but passed by reference to HotCouponsAdapter. Edits made in setHotCoupons and
     * updateHotCoupons therefore show up after notifyDataSetChanged without giving the adapter a
     * new list.
     */
    private val hotCoupons: MutableList<MainPromos.MainPromoHotCoupon> = mutableListOf()

    /**
     * Last computed top background state. The scroll listener animates only when it flips, and the
     * avatar and top container clicks read it to decide whether to scroll back up.
     */
    private var isTopBackgroundVisible = false
    /**
     * The running fade, kept so a new fade can cancel it instead of two animators writing alpha at
     * once.
     */
    private var topContainerBgAnimator: ValueAnimator? = null

    /**
     * Current timer subscription. It is disposed before every resubscribe, so at most one timer
     * drives updateHotCoupons.
     */
    private var hotCouponsRefreshDisposable: Disposable? = null
    /**
     * Emits at once and then every second, delivered on the main thread so updateHotCoupons can
     * touch views. The interval is cold, so each subscribe starts its own timer.
     */
    private val hotCouponsRefreshObservable: Observable<Long> = Observable
        .interval(
            0L,
            1L,
            TimeUnit.SECONDS,
        ).observeOn(AndroidSchedulers.mainThread())

    @InjectPresenter
    lateinit var mainScreenPresenter: MainScreenPresenter

    @InjectPresenter
    lateinit var activeOrdersBlockPresenter: ActiveOrdersBlockPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main_king_club, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorViewer = ErrorViewer(context!!)

        // Init alpha for top background
        requireView().findViewById<ConstraintLayout>(R.id.topContainer).background.alpha = 0

        // Enables the CHANGING transition so bounds changes among this layout's children animate
        // instead of jumping.
        requireView().findViewById<ConstraintLayout>(R.id.rootContentLayout).apply {
            layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)
        }

        // The setters below use the lateinit adapters created in initRecyclers, so no presenter
        // callback must reach this view before this sequence has run.
        initScrollListener()
        initListeners()
        initRecyclers()
        initSwipeRefresh()
        initStatusBarHeight()
        initActiveOrderBlock()
    }

    /**
     * Converts the stored stories into StoriesActivity models. An item with a non-empty videoUrl
     * becomes a VIDEO item whose source is that URL; otherwise it becomes an IMAGE item using
     * imageUrl. A story item with both URLs set therefore always plays the video.
     */
    private fun getStoriesForActivity(): ArrayList<StoriesActivity.Story> {
        return stories.map { story ->
            StoriesActivity.Story(
                story.id,
                story.items.map { item ->
                    StoriesActivity.StoryItem(
                        item.id,
                        if (item.videoUrl != "") {
                            StoriesActivity.StoryItem.Type.VIDEO
                        } else {
                            StoriesActivity.StoryItem.Type.IMAGE
                        },
                        if (item.videoUrl != "") {
                            item.videoUrl
                        } else {
                            item.imageUrl
                        },
                        item.title,
                        item.description,
                        item.deepLinkUrl,
                        item.deepLinkBtnText,
                        item.titleColor,
                        item.descriptionColor,
                    )
                },
            )
        } as ArrayList<StoriesActivity.Story>
    }

    private fun initActiveOrderBlock() {
        // Forwards the tapped order from the active orders block to its presenter.
        requireView().findViewById<ActiveOrdersView>(R.id.activeOrdersView).apply {
            listener = {
                activeOrdersBlockPresenter.onShowOrderClick(it)
            }
        }
    }

    private fun initListeners() {
        // When tapped, measures the cart layout's position on screen and passes only its Y
        // coordinate, index 1 of the x, y pair filled by getLocationOnScreen, to the host.
        ViewUtil.setDebouncedClickListener(
            {
                val locations = IntArray(2)
                requireView().findViewById<LinearLayout>(R.id.cart_clickable_layout).getLocationOnScreen(locations)
                (activity as? MainScreenNavigator)?.onCartLocationReady(locations[1])
            },
            requireView().findViewById<LinearLayout>(R.id.cart_clickable_layout),
        )

        requireView().findViewById<View>(R.id.challenges_click_container).setOnClickListener {
            onClickMoreChallenges()
        }
        requireView().findViewById<View>(R.id.challenges_click_container).setOnClickListener {
            onClickMoreChallenges()
        }

        requireView().findViewById<View>(R.id.king_club_coupons_click_container).setOnClickListener {
            onClickMoreKingClub()
        }
        requireView().findViewById<View>(R.id.king_club_coupons_click_container).setOnClickListener {
            onClickMoreKingClub()
        }

        requireView().findViewById<View>(R.id.my_coupons_click_container).setOnClickListener {
            onClickMoreCoupons()
        }
        requireView().findViewById<View>(R.id.my_coupons_click_container).setOnClickListener {
            onClickMoreCoupons()
        }

        // When the page is scrolled far enough for the top background to show, an avatar tap
        // scrolls back to the top instead of asking the presenter to handle the avatar.
        requireView().findViewById<CircleImageView>(R.id.user_avatar).setOnClickListener {
            if (isTopBackgroundVisible) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
            } else {
                mainScreenPresenter.onAvatarClick()
            }
        }
        // The top container reacts only in the scrolled state; at rest, a tap on it does nothing.
        requireView().findViewById<ConstraintLayout>(R.id.topContainer).setOnClickListener {
            if (isTopBackgroundVisible) {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.gameContainer).setOnClickListener {
            mainScreenPresenter.onGameClicked()
        }
    }

    private fun initRecyclers() {
        challengesAdapter = MainChallengeAdapter {
            showChallengeDetails(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_challenges).adapter = challengesAdapter
        // Snaps the list so scrolling settles with an item centered.
        LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_challenges))

        // Each coupon adapter sets its source label on the presenter before calling
        // onCouponSelected, so the source is already in place when the selection arrives; keep
        // that order.
        kingClubCouponsAdapter = KingClubCouponsAdapter {
            mainScreenPresenter.setCouponDetailsSource("loyalty_coronas_coupons")
            mainScreenPresenter.onCouponSelected(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_king_club_coupons).adapter = kingClubCouponsAdapter
        LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_king_club_coupons))

        userCouponAdapter = MainUserCouponAdapter(layoutInflater) {
            mainScreenPresenter.setCouponDetailsSource("loyalty_pr_coupons")
            mainScreenPresenter.onCouponSelected(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_my_coupons).adapter = userCouponAdapter
        LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_my_coupons))

        // Hot coupon items wrap the coupon, so the selection passes it.coupon rather than the item
        // itself.
        hotCouponsAdapter = HotCouponsAdapter(
            LayoutInflater.from(context),
            hotCoupons,
        ) {
            mainScreenPresenter.setCouponDetailsSource("loyalty_hot")
            mainScreenPresenter.onCouponSelected(it.coupon)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_hot_coupons).adapter = hotCouponsAdapter
        LinearSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_hot_coupons))

        // A story click opens StoriesActivity with every stored story, starting at the tapped one.
        // It then tells the presenter which story was opened and marks that position watched in
        // the adapter, so the list shows it as seen without new data.
        storiesAdapter = MainStoriesAdapter(
            LayoutInflater.from(context),
            listener = {
                    storyId, positionOfClickedItem ->
                run {
                    StoriesActivity.startActivity(
                        this,
                        getStoriesForActivity(),
                        storyId,
                        positionOfClickedItem,
                    )

                    mainScreenPresenter.onStoryOpened(storyId)

                    // storiesAdapter is referenced inside its own listener; this works because
                    // clicks can only arrive after the assignment below has finished.
                    storiesAdapter.markStoryAsWatched(positionOfClickedItem)
                }
            },
        ).apply {
            requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).adapter = this
        }

        // Keeps each nested list from taking focus inside the scroll view.
        requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_hot_coupons).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_my_coupons).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_challenges).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_king_club_coupons).isFocusable = false
    }

    private fun initScrollListener() {
        // The top background counts as visible once its bottom edge (scrollY plus the container
        // height) reaches the first content block. That block is the active orders view when it is
        // visible, otherwise the stories list.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val scrollYBottom = scrollY + requireView().findViewById<ConstraintLayout>(R.id.topContainer).height

                val threshold = if (requireView().findViewById<ActiveOrdersView>(R.id.activeOrdersView).visibility == View.VISIBLE) requireView().findViewById<ActiveOrdersView>(R.id.activeOrdersView).top else requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).top

                // Example: a container 200 px high and an active orders top at 600 px. scrollY 400
                // gives 600, which fades in to 255; scrollY 399 gives 599, which fades out to 0.
                // Nothing animates while the state stays the same.
                val isTopBackgroundVisibleNew = scrollYBottom >= threshold

                if (isTopBackgroundVisibleNew != isTopBackgroundVisible) {
                    isTopBackgroundVisible = isTopBackgroundVisibleNew
                    startBgAlphaAnimation(requireView().findViewById<ConstraintLayout>(R.id.topContainer), if (isTopBackgroundVisibleNew) 255 else 0)
                }
            },
        )
    }

    /**
     * Sizes the stub view to the status bar height so the content below starts under the bar;
     * requestLayout makes the changed params take effect.
     */
    private fun initStatusBarHeight() {
        requireView().findViewById<View>(R.id.statusBarStubMain).run {
            layoutParams.apply {
                height = requireActivity().getStatusBarHeight()
            }
            requireView().findViewById<View>(R.id.statusBarStubMain).requestLayout()
        }
    }

    private fun initSwipeRefresh() {
        // Pull-to-refresh asks the presenter to reload; showLoader and hideLoader toggle this same
        // spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            mainScreenPresenter.onPullToRefresh()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(
            ResourcesCompat.getColor(resources, R.color.orange_default, null),
        )

        // Spinner start and end offsets of 64dp and 120dp from the top, without scaling.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressViewOffset(
            false,
            dimenPixelSize(R.dimen.size_64dp),
            dimenPixelSize(R.dimen.size_120dp),
        )
    }

    override fun setActiveOrders(orders: List<IMyOrder>) {
        requireView().findViewById<ActiveOrdersView>(R.id.activeOrdersView).setActiveOrders(orders)
    }

    private fun onClickMoreChallenges() {
        (activity as? MainScreenNavigator)?.openChallengesList()
    }

    private fun onClickMoreCoupons() {
        (activity as? MainScreenNavigator)?.openCouponsList()
    }

    /**
     * Opens the loyalty coupon list only when the adapter holds items; the same check also guards
     * the callback given to MainKingClubFragment.
     */
    private fun onClickMoreKingClub() {
        if (kingClubCouponsAdapter.items.size > 0) {
            (activity as? MainScreenNavigator)?.openKingClubList()
        }
    }

    /**
     * Cancels any running fade and starts a new one from the background's current alpha. A
     * reversal midway, for example at 128, therefore runs from 128 to the target instead of
     * jumping to an end value first.
     */
    private fun startBgAlphaAnimation(view: View, toAlpha: Int) {
        topContainerBgAnimator?.cancel()

        topContainerBgAnimator =
            ValueAnimator.ofInt(view.background.alpha, toAlpha).apply {
                duration = ANIM_TIME_TOP_BG
                addUpdateListener(BackgroundAlphaListener(view))
                start()
            }
    }

    /**
     * Drops each coupon whose endTime is below System.currentTimeMillis; forEach advances this
     * iterator, and remove deletes the current element from hotCoupons. It then refreshes the
     * adapter and hides the list and its title together when nothing is left.
     */
    private fun updateHotCoupons() {
        hotCoupons.iterator().run {
            forEach {
                if (it.endTime < System.currentTimeMillis()) {
                    remove()
                }
            }
        }
        hotCouponsAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rv_hot_coupons).visibility =
            if (hotCoupons.size > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_title_hot_coupons).visibility = requireView().findViewById<RecyclerView>(R.id.rv_hot_coupons).visibility
    }

    override fun onAuthorizedResume() {
    }

    override fun onArrive() {
        // Forwards arrival to the authorized loyalty child if it is present, and only while this
        // fragment is added to its host.
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(MainKingClubFragment.getTag()) as? MainKingClubFragment)?.onArrive()
        }
    }

    override fun onLeave() {
        // Nothing to do
    }

    override fun showActiveCardState(cardState: MainScreenView.CardState) {
    }

    override fun openCouponScreen() {
        (activity as? MainScreenNavigator)?.showCouponDetail()
    }

    override fun openProfile() {
        (activity as? MainScreenNavigator)?.openUserProfile()
    }

    override fun startAuthorization() {
        (activity as? MainScreenNavigator)?.startUserAuthorization()
    }

    override fun showSelectedOrder() {
        (activity as? MainScreenNavigator)?.openSelectedOrder()
    }

    override fun openBonusCardScreen() {
        (activity as? MainScreenNavigator)?.openBonusCard()
    }

    override fun startAuthorizationToOpenBonusCard() {
        (activity as? MainScreenNavigator)?.startAuthorizationToOpenBonusCard()
    }

    override fun openBonusSystemScreen() {
        // NOP
    }

    override fun openBasket() {
        (activity as? MainScreenNavigator)?.openBasket()
    }

    fun openGame() {
        // Public entry point for the host to start the game flow through the presenter.
        mainScreenPresenter.onOpenGameRequest()
    }

    override fun setCardCover(bonusStatus: MainScreenView.BonusStatus) {
        // NOP
    }

    override fun setOwnerAvatar(avatarUrl: String?) {
        // The avatar's tag holds the URL of the last image that loaded, so a repeat call with the
        // same URL skips loading.
        if (requireView().findViewById<CircleImageView>(R.id.user_avatar).tag != avatarUrl) {
            LoadImageUtil
                .builder(context)
                .apply {
                    load(ImageUrlSource(avatarUrl ?: ""))
                    error(R.drawable.ic_no_user_avatar)
                    placeholder(R.drawable.ic_no_user_avatar)
                    crossFade()
                    // onError clears the tag so the next call retries, and onReady stores the URL.
                    // Both use view? rather than requireView, so a callback that fires with no
                    // view does nothing instead of throwing.
                    onError {
                        this@MainScreenFragment.view?.findViewById<CircleImageView>(R.id.user_avatar)?.tag = null
                    }
                    onReady {
                        this@MainScreenFragment.view?.findViewById<CircleImageView>(R.id.user_avatar)?.tag = avatarUrl
                    }
                    into(requireView().findViewById<CircleImageView>(R.id.user_avatar))
                }
        }
    }

    override fun setOwnerAvatar(bitmap: Bitmap) {
        // Sets the bitmap directly and leaves the URL tag untouched.
        requireView().findViewById<CircleImageView>(R.id.user_avatar).run {
            setImageBitmap(bitmap)
        }
    }

    override fun setOwnerName(name: String?) {
        // A null name shows the guest greeting; otherwise the name is formatted into the user
        // greeting string.
        requireView().findViewById<TextView>(R.id.text_hello_user).text =
            if (name == null) {
                getString(R.string.fragment_main_hello_guest)
            } else {
                (getString(R.string.fragment_main_hello_user, name) ?: getString(R.string.fragment_main_hello_guest))
            }
    }

    override fun setBonusBalance(balance: String) {
        // NOP
    }

    override fun setProgressBar(progress: Int) {
        // NOP
    }

    override fun setProgressBarTextLeft(bonusStatus: MainScreenView.BonusStatus) {
        // NOP
    }

    override fun setProgressBarTextRight(bonusStatus: MainScreenView.BonusStatus, amountLeft: String) {
        // NOP
    }

    override fun showReceivedText() {
        // NOP
    }

    override fun showLoader() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoader() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        (activity as? MainScreenNavigator)?.showErrorMessage(message)
    }

    override fun showAlertErrorConnect(message: String) {
        ViewMessages.showAlert(context, message)
    }

    override fun showAuthToGame() {
        // Launches sign-in for a result; a RESULT_OK answer with this request code resumes the
        // game in onActivityResult.
        startActivityForResult(
            AuthenticationActivity.createIntent(requireContext()),
            REQUEST_CODE_AUTH_TO_GAME_SCREEN,
        )
    }

    override fun showBasketSum(basketSum: Long) {
        // Both basket setters write the same cart_sum text, so whichever runs last decides whether
        // it shows a price or a count.
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatCartValue(
            ModelUtil.formatPrice(basketSum),
        )
    }

    override fun showBasketCounter(basketSize: Long) {
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatCartValue(
            basketSize.toString(),
        )
    }

    override fun updateBasketView(canOpenBasket: Boolean, isCartVisible: Boolean, orderType: DeliveryOrderType) {
        // The sum shows only when the basket can open and the cart is visible. The icon follows
        // the order type, and a basket that cannot open is dimmed to half alpha while its click
        // listener stays in place.
        requireView().findViewById<TextView>(R.id.cart_sum).visibility = if (canOpenBasket && isCartVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.cart_btn).setImageResource(orderType.basketIcon)
        requireView().findViewById<LinearLayout>(R.id.cart_clickable_layout).alpha = if (canOpenBasket) 1f else 0.5f
    }

    override fun setHotCoupons(coupons: List<MainPromos.MainPromoHotCoupon>?) {
        // Replaces the contents of the shared list in place, keeping the adapter's reference
        // valid; a null argument leaves it empty. Restarting the timer makes its immediate first
        // tick prune expired coupons and refresh the views.
        hotCoupons.clear()
        coupons?.run {
            hotCoupons.addAll(this)
        }
        hotCouponsRefreshDisposable?.dispose()
        hotCouponsRefreshDisposable = hotCouponsRefreshObservable.subscribe {
            updateHotCoupons()
        }
    }

    override fun setKingClubCoupons(coupons: List<KingClubCouponDish>?, userBalance: Long) {
        // Balance is set before showItems so the rows bind against it. A null list leaves the
        // adapter's previous items and balance as they were and only hides the group. An empty
        // list is passed on and also hides the group.
        coupons?.run {
            kingClubCouponsAdapter.balance = userBalance
            kingClubCouponsAdapter.showItems(this)
        }

        requireView().findViewById<Group>(R.id.group_king_club).visibility =
            if (coupons?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun setPrivateCoupons(coupons: List<ICouponDish>?) {
        // Null is passed to the adapter as is; the section group shows only for a non-empty list.
        userCouponAdapter.showItems(coupons)

        requireView().findViewById<Group>(R.id.group_coupons).visibility =
            if (coupons?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun setChallenges(challenges: List<Challenge>?) {
        challengesAdapter.showItems(challenges)

        // As with coupons, a null or empty list hides the whole challenges group.
        requireView().findViewById<Group>(R.id.group_challenges).visibility =
            if (challenges?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun setStories(stories: List<MenuPromosInfo.MenuPromoStory>?, watchedStoriesIds: List<Long>) {
        // Resets the stored stories first, so a null or empty call leaves none to open.
        this.stories.clear()
        if (!stories.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).visibility = View.VISIBLE
            // Each item is flagged watched when its id is in watchedStoriesIds. For example, ids 3
            // and 5 with watched [5] mark only 5.
            storiesAdapter.setItems(
                stories.map {
                    MainStoriesAdapter.MainStoriesItem(
                        it.id,
                        it.imgUrl,
                        it.title,
                        watchedStoriesIds.contains(it.id),
                    )
                } as MutableList<MainStoriesAdapter.MainStoriesItem>,
            )
            this.stories.addAll(stories)
        } else {
            // INVISIBLE keeps the list's space in the layout, so the scroll threshold can still
            // use its top.
            requireView().findViewById<RecyclerView>(R.id.storiesRecyclerView).visibility = View.INVISIBLE
            storiesAdapter.setItems(listOf())
        }
    }

    override fun showChallengeDetails(challenge: Challenge?) {
        (activity as? MainScreenNavigator)?.tryToOpenChallengeDetail(challenge)
    }

    override fun onChallengeUpdated(status: Pair<ChallengeInteractor.StatusType, Challenge>) {
        // For every adapter item whose id matches the challenge, isActive becomes true for
        // ACTIVATED and false for any other status, and then the list is redrawn. Example: item 7
        // with ACTIVATED for challenge 7 becomes active, and its details open below.
        if (!challengesAdapter.items.isNullOrEmpty()) {
            challengesAdapter.items.forEach { item ->
                status.second?.id?.let { id ->
                    if (item.id == id) {
                        item.isActive = status.first == ChallengeInteractor.StatusType.ACTIVATED
                    }
                }
            }
            challengesAdapter.notifyDataSetChanged()
        }

        if (status.first == ChallengeInteractor.StatusType.ACTIVATED) {
            showChallengeDetails(status.second)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs the hot coupon timer only while the fragment is started; disposing first stops a
        // timer started by setHotCoupons from running alongside this one.
        hotCouponsRefreshDisposable?.dispose()
        hotCouponsRefreshDisposable = hotCouponsRefreshObservable.subscribe {
            updateHotCoupons()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops the timer so that updateHotCoupons, which calls requireView, does not tick while
        // the fragment is stopped.
        hotCouponsRefreshDisposable?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the sign-in started by showAuthToGame continues to the
        // game; other codes and results are ignored.
        if (requestCode == REQUEST_CODE_AUTH_TO_GAME_SCREEN && resultCode == Activity.RESULT_OK) {
            mainScreenPresenter.onOpenGameAfterAuth()
        }
    }

    override fun showGame() {
        (activity as? MainScreenNavigator)?.openGameScreen()
    }

    override fun showKingClubLoyalty(isAuthorized: Boolean, isCardActivated: Boolean) {
        // Picks MainKingClubFragment when the user is signed in with an activated card, otherwise
        // MainKingClubUnauthorizedFragment.
        val loyaltyFragmentTag: String
        val loyaltyFragmentInstance: BaseFragment2
        if (isAuthorized && isCardActivated) {
            loyaltyFragmentTag = MainKingClubFragment.getTag()
            loyaltyFragmentInstance = MainKingClubFragment().apply {
                callback = {
                    onClickMoreKingClub()
                }
            }
        } else {
            loyaltyFragmentTag = MainKingClubUnauthorizedFragment.TAG
            loyaltyFragmentInstance = MainKingClubUnauthorizedFragment().apply {
                listener = {
                    mainScreenPresenter.onRegisterOrActivateClick()
                }
            }
        }

        // A child replaces the container only when none with that tag exists, and the replacement
        // allows state loss. If the authorized child is already there, it is refreshed and the
        // newly built instance is dropped. Example: going from guest to an activated card finds no
        // MainKingClubFragment and replaces; a repeat call with the same flags refreshes.
        if (childFragmentManager.findFragmentByTag(loyaltyFragmentTag) == null) {
            replaceChildFragmentAllowingStateLoss(
                loyaltyFragmentInstance,
                R.id.flLoyaltyContainer,
                loyaltyFragmentTag,
            )
        } else {
            if (loyaltyFragmentTag == MainKingClubFragment.getTag()) {
                val mainKingClubFragment = childFragmentManager.findFragmentByTag(loyaltyFragmentTag) as MainKingClubFragment
                mainKingClubFragment.refresh()
            }
        }
    }

    /**
     * Implemented by the host activity. Every navigation call in this fragment goes through an as?
     * cast, so a host that does not implement it ignores them.
     */
    interface MainScreenNavigator {

        fun openBasket()

        fun openCouponsList()

        fun openUserProfile()

        fun startUserAuthorization()

        fun showErrorMessage(error: String)

        fun openKingClubList()

        fun openBonusCard()

        fun openChallengesList()

        fun showCouponDetail()

        fun openSelectedOrder()

        fun startAuthorizationToOpenBonusCard()

        /**
         * allowStartAuth defaults to false, and this fragment never passes it.
         */
        fun tryToOpenChallengeDetail(challenge: Challenge?, allowStartAuth: Boolean = false)

        fun openGameScreen()

        /**
         * Receives the cart layout's on-screen Y position in pixels, sent from the cart click.
         */
        fun onCartLocationReady(locY: Int)
    }
}
