/*
 * Shows the user's orders as one scrolling list grouped under section titles, or a placeholder
 * panel when there are no orders or sign-in is needed. The Moxy presenter supplied through Hilt
 * loads the data and calls back into showMyOrders, showAuthRequired and the detail methods. The
 * fragment forwards the detail methods to the host MainActivity through MyOrdersListener. Orders
 * reload on every onResume, and on onArrive when the network is up. Scrolling down to the last row
 * asks the presenter for more. onActivityCreated must run before any detail callback, because it
 * sets the listener.
 */
package ru.welnonix.feature.order.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarListBinding2
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import menu.MainMenuListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.SlideDownHost
import network.AppNetworkManager
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.ArrivalListener
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.common.main.MainActivity
import app.events.Signals.Singleton2 as Singleton

@AndroidEntryPoint(BaseFragment::class)
class MyOrdersFragment : Hilt_MyOrdersFragment(), MyOrdersView, ArrivalListener, SlideDownHost {

    companion object {

        @JvmStatic
        val TAG: String = MyOrdersFragment::class.java.simpleName
        const val ARG_ORDER_ID = "ARG_ORDER_ID"

        /**
         * Stores the id under ARG_ORDER_ID even when it is null; onViewCreated loads a single
         * order only when a Long is found there.
         */
        fun newInstance(cookAppTransitionId: Long?) = MyOrdersFragment().apply {
            arguments = bundleOf(
                ARG_ORDER_ID to cookAppTransitionId,
            )
        }
    }

    @Inject
    lateinit var appNetworkManager: AppNetworkManager

    interface MyOrdersListener {
        fun showOrderHistoryDetail()
        fun showOrderLastDetail()
    }

    @Inject
    lateinit var presenterProvider: PresenterProvider<MyOrdersPresenter>

    @InjectPresenter
    lateinit var presenter: MyOrdersPresenter

    private val binding by viewBinding(ToolbarListBinding2::bind)

    private val recyclerView: RecyclerView by lazy { binding.itemsList }

    private var menuListener: MainMenuListener? = null

    private lateinit var listener: MyOrdersListener

    private val fragmentReady = PublishSubject.create<Singleton>()

    private val loaderIndicator: View by lazy { binding.headerSection.contentLayout }

    /**
     * Built on first use in initRecycler; a tap on an order row goes to presenter.onMyOrderClick.
     */
    private val myOrdersAdapter by lazy {
        OrderListAdapter(presenter::onMyOrderClick)
    }

    @ProvidePresenter
    fun providePresenter(): MyOrdersPresenter = presenterProvider.get() as MyOrdersPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.toolbar_list2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        // as? gives null for a missing or non-Long argument, and then no single order is loaded.
        val order = arguments?.get(ARG_ORDER_ID) as? Long
        order?.let {
            presenter.loadOrder(it)
        }
    }

    override fun onResume() {
        super.onResume()
        loaderIndicator.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // Runs on every return to the foreground, so the list is refreshed each time, not only
        // when the view is first created.
        presenter.getMyOrders()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuListener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        menuListener = activity as? MainMenuListener

        // Only MainActivity is accepted as host; any other activity throws here, even one that
        // implements MyOrdersListener.
        if (activity is MainActivity) {
            listener = activity as MyOrdersListener
        } else {
            throw IllegalStateException(
                "Activity must implement MyOrdersListener"
            )
        }
    }

    override fun showAuthRequired() {
        // Placeholder whose button logs the event and opens the sign-in screen with request code
        // 11.
        showMock(
            text = getString(R.string.order_error_text_unauthorized),
            onClickListener = {
                presenter.logAuthScreenView()
                startActivityForResult(
                    AuthenticationActivity.createFromHistoryIntent(requireActivity()), 11
                )
            },
            btnText = getString(R.string.profile_authorization)
        )
    }

    override fun showMyOrders(myOrdersFormatted: Map<String, List<IMyOrder>>?, showPaginationLoader: Boolean) {
        // The result counts as empty when the map is null or empty, or when the lists under the
        // all, active and old titles are all null or empty; lists under other keys are not checked
        // here.
        if (myOrdersFormatted.isNullOrEmpty()
            || (myOrdersFormatted[resources.getString(R.string.all_order)].isNullOrEmpty()
                && myOrdersFormatted[resources.getString(R.string.order_active)].isNullOrEmpty()
                && myOrdersFormatted[resources.getString(R.string.old_order)].isNullOrEmpty())
        ) {
            // The button switches to the menu tab when the activity is a MainMenuListener;
            // otherwise it starts MainActivity.
            showMock(onClickListener = {
                if (menuListener != null) {
                    menuListener?.switchToMenu()
                } else {
                    startActivity(Intent(context, MainActivity::class.java))
                }
            })
        } else {
            hideMock()


            // Flattens the map into a mixed list: each non-empty group adds its title String and
            // then its orders, in the map's iteration order; for example {"Active": [a], "Old":
            // [b, c]} gives ["Active", a, "Old", b, c].
            val list: MutableList<Any> = mutableListOf()
            for (entry in myOrdersFormatted.entries) {
                if (!entry.value.isNullOrEmpty()) {
                    list.add(entry.key)
                    list.addAll(entry.value)
                }
            }
            // A size is never negative, so the condition always holds and the pagination Boolean
            // is always the last item.
            if (list.size >= 0) list.add(showPaginationLoader)
            myOrdersAdapter.submitList(list)
        }
    }

    override fun showOrderActiveDetail() {
        listener.showOrderLastDetail()
    }

    override fun showOrderHistoryDetail() {
        listener.showOrderHistoryDetail()
    }

    private fun hideMock() {
        binding.footerSection.root.visibility = View.GONE
    }

    private fun initRecycler() {

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = myOrdersAdapter
        // With no item animator, updates from submitList are drawn without change animations.
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With at most one item, only the trailing Boolean can be in the list, so no
                // further page is requested.
                if(myOrdersAdapter.itemCount<=1) return
                if (dy > 0) { // scrolling down
                    // Fires when the last position, the pagination row, is visible during a
                    // downward scroll; with 21 items that is position 20. It fires again on each
                    // later downward scroll event while that row stays visible.
                    if (layoutManager.findLastVisibleItemPosition() >= myOrdersAdapter.itemCount-1) {
                        presenter.onScrolledToPrefetchDistance()
                    }
                }
            }
        })
    }

    /**
     * Used on onArrive without network: shows the list again without loading anything.
     */
    private fun onErrorRefresh() {
        loaderIndicator.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * The defaults give the empty-orders placeholder; showAuthRequired overrides the text and the
     * button label.
     */
    private fun showMock (
        text: String = getString(R.string.order_empty_text),
        onClickListener: View.OnClickListener,
        imageResource: Int = R.drawable.ic_orders_default,
        btnText: String = getString(R.string.menu_available)
    ) {
        with(binding.footerSection) {
            root.visibility = View.VISIBLE
            textView.text = text
            imageView.setImageResource(imageResource)
            button.text = btnText
            button.setOnClickListener(onClickListener)
        }
    }

    /**
     * Reloads only when the network is reported available; otherwise the current list stays as it
     * is.
     */
    override fun onArrive() {
        if(appNetworkManager.isNetworkAvailable){
            updateMyOrders()
        }else{
            onErrorRefresh()
        }
    }



    override fun onLeave(isFromTab: Boolean) {}

    private fun updateMyOrders() {
        // presenter not injected yet: load orders once the fragment signals it is ready
        if (!this::presenter.isInitialized) {
            // Loads on the first emission and then completes the subject, so any later emission
            // triggers nothing.
            fragmentReady.subscribe {
                presenter.getMyOrders()
                fragmentReady.onComplete()
            }.connect()
        } else {
            presenter.getMyOrders()
        }
    }
}
