/*
 * Shows the user's orders as one scrolling list built from a map of named sections, and asks the
 * presenter for more when the list end comes into view. The presenter drives the screen through
 * the view callbacks: loading, the auth prompt, the order data and the detail screens. Navigation
 * and errors go to the host activity through MyOrdersListener. Work that needs the presenter or
 * bound views before they exist waits on fragmentReady.
 */
package ru.welnonix.ui.fragment.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import io.reactivex.subjects.PublishSubject
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.mvp.presenter.MyOrdersPresenter
import ru.welnonix.mvp.view.ArrivalView
import ru.welnonix.mvp.view.MyOrdersMvpView
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.MainActivity
import ru.welnonix.ui.activity.base.TopNavigationListener
import ru.welnonix.ui.adapter.OrderListAdapter
import ru.welnonix.ui.fragment.base.MainMockFragment
import ru.welnonix.common.ui.loading.ClockLoaderFragment
import ru.welnonix.util.NetworkUtils
import ru.welnonix.util.RxUtil

class MyOrdersFragment : MainMockFragment(), MyOrdersMvpView, ArrivalView {
    private lateinit var mListener: MyOrdersListener
    private var topNavigationListener: TopNavigationListener? = null

    /**
     * Each deferred callback runs on the subject's next emission and then completes the subject.
     * After completion, later subscribers get only the completion signal, so their lambdas never
     * run.
     */
    private val fragmentReady = PublishSubject.create<RxUtil.Irrelevant>()

    @InjectPresenter
    lateinit var mPresenter: MyOrdersPresenter

    @BindView(R.id.rv_myorders)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.loader)
    lateinit var loaderIndicator: View

    /**
     * Built on first access in initRecycler, so it takes the fragment's context at that point.
     * Item clicks are forwarded to the presenter.
     */
    private val myOrdersAdapter: OrderListAdapter by lazy {
        OrderListAdapter(LayoutInflater.from(context)) {
            onItemClick(it)
        }
    }
    private var loaderFragment = MyOrdersLoaderFragment.newInstance()

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = myOrdersAdapter
        // Change animations are disabled, so each resubmitted list swaps in without item
        // animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.setHasFixedSize(true)
        val onScrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {

                    // Every list from showMyOrders ends with the pagination flag, so an item count
                    // of one means only the flag is there and nothing can be paged.
                    if (myOrdersAdapter.itemCount <= 1) return

                    // For example, with 12 items, seeing index 11 triggers a request. The check
                    // runs on every scroll event while the end is visible.
                    if (layoutManager.findLastVisibleItemPosition() >= myOrdersAdapter.itemCount - 1) {
                        mPresenter.onScrolledToPrefetchDistance()
                    }
                }
            }
        mRecyclerView.addOnScrollListener(onScrollListener)
    }


    private fun updateMyOrders() {
        // Before Moxy has injected the presenter, the load is queued until fragmentReady emits.
        if (!::mPresenter.isInitialized) {
            fragmentReady.subscribe {
                mPresenter.getMyOrders()
                fragmentReady.onComplete()
            }
        } else mPresenter.getMyOrders()
    }

    override fun hideLoading() {
        stateLossRemoveFragment(
            loaderFragment
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar listener is optional and taken by safe cast. The order listener requires a
        // MainActivity host, and any other host throws.
        topNavigationListener = activity as? TopNavigationListener
        if (activity is MainActivity) {
            mListener = activity as MyOrdersListener
        } else {
            throw IllegalStateException("Activity must implement MyOrdersListener")
        }
    }

    override fun onArrive() {
        // When offline, no load is attempted; the loader is hidden and the list is shown as it is.
        if (NetworkUtils.isConnected(activity)) {
            updateMyOrders()
        } else {
            onErrorRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(2131558606, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the host to restore the toolbar for the current tab once this screen is gone.
        topNavigationListener?.updateToolbarForTab()
    }

    fun onErrorRefresh() {
        // Both views exist only after binding; until then the same visibility change waits on
        // fragmentReady.
        if (::loaderIndicator.isInitialized && ::mRecyclerView.isInitialized) {
            loaderIndicator.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            fragmentReady.subscribe {
                loaderIndicator.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                fragmentReady.onComplete()
            }
        }
    }

    fun onItemClick(order: IMyOrder) {
        mPresenter.onMyOrderClick(order)
    }

    override fun onLeave() {}

    override fun onResume() {
        super.onResume()
        loaderIndicator.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        // Reloads on every resume, including the return from the authentication screen started in
        // showAuthRequired.
        mPresenter.getMyOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
    }

    override fun showAuthRequired() {
        val title = getString(R.string.history_of_orders_unavailable)
        val subtitle = getString(R.string.show_orders_history)
        val listener = View.OnClickListener {
            // 11 is the request code for the authentication result
            startActivityForResult(AuthenticationActivity.createIntent(activity), 11)
        }
        val enterText = getString(R.string.enter_from_order_screen)
        showMock(title, subtitle, listener, 2131231126, enterText)
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        mListener.showError(message, callback)
    }

    override fun showLoading() {
        replaceFragment(loaderFragment, android.R.id.content, ClockLoaderFragment.TAG)
    }

    override fun showMyOrders(myOrders: Map<String, List<IMyOrder>>?) {
        // The single-argument form always keeps the pagination loader on.
        showMyOrders(myOrders, true)
    }

    override fun showMyOrders(
        myOrders: Map<String, List<IMyOrder>>?,
        showPaginationLoader: Boolean,
    ) {
        // Because && binds tighter than ||, the three section checks form one group, and the empty
        // state needs all three to be absent or empty. A map holding orders only under some other
        // key still shows the empty state.
        if (myOrders == null || myOrders.isEmpty() || myOrders[resources.getString(2131886946)].isNullOrEmpty()
            && myOrders[resources.getString(2131886944)].isNullOrEmpty()
            && myOrders[resources.getString(2131886945)].isNullOrEmpty()
        ) {
            showMock(
                "История заказов пуста",
                "Совершите свой первый заказ прямо сейчас!",
                View.OnClickListener { this@MyOrdersFragment.startActivity(Intent(context,
                    MainActivity::class.java)) }
            )
        } else {

            hideMock()

            // Flattens sections into header key, then its orders, and skips empty sections with
            // their header. For example, {"A": [o1, o2], "B": []} becomes ["A", o1, o2, flag].
            val dataList: MutableList<Any> = mutableListOf()

            for ((key, value) in myOrders) {
                if (value.isNotEmpty()) {
                    dataList.add(key)
                    dataList.addAll(value)
                }
            }
            if (dataList.size >= 0) {
                // The final element is the showPaginationLoader Boolean, which the adapter
                // receives as the last row.
                dataList.add(showPaginationLoader)
            }
            myOrdersAdapter.submitList(dataList)
        }
    }

    override fun showOrderActiveDetail() {
        mListener.showOrderLastDetail()
    }

    override fun showOrderHistoryDetail() {
        mListener.showOrderHistoryDetail()
    }

    override fun showOrderRepeated(basketUpdated: Boolean) {
        mListener.showOrderRepeated(basketUpdated)
    }

    /**
     * Navigation callbacks the host must provide; error display comes from ErrorView.
     */
    interface MyOrdersListener : ErrorView {
        fun showOrderHistoryDetail()
        fun showOrderLastDetail()
        fun showOrderRepeated(basketUpdated: Boolean)
    }

    companion object {
        @JvmStatic
        val TAG: String = MyOrdersFragment::class.java.simpleName
    }
}
