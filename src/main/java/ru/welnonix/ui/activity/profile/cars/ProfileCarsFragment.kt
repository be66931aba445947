/*
 * Shows the user's saved cars in a list with a loader and an empty state, and opens the add or
 * edit car popup through the hosting activity. The activity must implement
 * ProfileAddCarDialogsListener, which onActivityCreated checks. Tapping a row records its position
 * and opens the popup for that car, while the two add buttons open it with no car. The fragment
 * passes itself as the CarListener, so carAdding and carDeleting come back here; each shows the
 * loader and asks the presenter to reload, and the presenter answers through onCarListUpdated.
 */
package ru.welnonix.ui.activity.profile.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.SavedCar
import ru.welnonix.ui.adapter.SavedCarListAdapter
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.popup.car.AddCarPopupFragment

class ProfileCarsFragment : BaseFragment2(), ProfileCarsMvpView, AddCarPopupFragment.CarListener {

    @InjectPresenter
    lateinit var presenter: ProfileCarsPresenter
    /**
     * Null until onViewCreated, so the safe calls on it do nothing before the view exists.
     */
    private var adapter: SavedCarListAdapter? = null
    /**
     * Set by the adapter's row-click callback and read by carDeleting; it stays 0 until a row is
     * tapped.
     */
    private var editedCarPosition: Int = 0
    /**
     * Assigned in onActivityCreated, so opening a popup or calling showFirstCarPopup before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ProfileAddCarDialogsListener
    /**
     * Built in onCreateView, before onViewCreated hands it to the adapter. zip pairs the arrays by
     * index and stops at the shorter one, and toMap keeps the last value for a repeated name.
     */
    private lateinit var colors: Map<String, String>

    private
    /**
     * A null car opens the popup for adding; a non-null car opens it for that car.
     */
    fun showCarPopup(car: SavedCar?) {
        listener.openCarPopup(this, car)
    }

    override
    fun carAdding() {
        val loader = requireView().findViewById<ProgressBar>(R.id.savedCarsLoader)
        loader.visibility = View.VISIBLE
        presenter.onNewCarAdded()
    }


    override
    /**
     * The row at editedCarPosition is removed from the adapter at once, while the presenter's
     * reload arrives later through onCarListUpdated.
     */
    fun carDeleting() {
        val loader = requireView().findViewById<ProgressBar>(R.id.savedCarsLoader)
        loader.visibility = View.VISIBLE
        presenter.deleteCar()
        adapter?.notifyItemRemoved(editedCarPosition)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast at startup rather than later, when a popup is first opened.
        if (activity is ProfileAddCarDialogsListener) {
            this.listener = activity as ProfileAddCarDialogsListener
        } else {
            throw RuntimeException("Activity should implement ProfileAddCarDialogsListener")
        }
    }


    override fun onCarListUpdated(updatedCars: List<SavedCar>?) {
        val loader = requireView().findViewById<ProgressBar>(R.id.savedCarsLoader)
        loader.visibility = View.GONE
        // Null and empty lists are both treated as no cars. The add link is hidden then, because
        // the empty state has its own savedCarsAddFirst button.
        if (updatedCars == null || updatedCars.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.savedCarsEmptyState).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.savedCarsRecycler).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.savedCarsAdd).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.savedCarsEmptyState).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.savedCarsRecycler).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.savedCarsAdd).visibility = View.VISIBLE
        }
        // The adapter is also given null when the list is null.
        adapter?.showItems(updatedCars)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Maps each colour name to its colour value
        colors = resources.getStringArray(2130903045).zip(resources.getStringArray(
            2130903044)).toMap()
        return inflater.inflate(R.layout.fragment_profile_saved_cars, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed each time the screen comes back.
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback gets the tapped car and its row position; the position is kept for
        // carDeleting.
        adapter = SavedCarListAdapter(colors) { car, position ->
            editedCarPosition = position
            showCarPopup(car)
        }

        requireView().findViewById<RecyclerView>(R.id.savedCarsRecycler).adapter = adapter
        requireView().findViewById<Button>(R.id.savedCarsAddFirst).setOnClickListener { showCarPopup(null) }
        requireView().findViewById<TextView>(R.id.savedCarsAdd).setOnClickListener { showCarPopup(null) }
    }

    override fun showFirstCarPopup() {
        listener.notifyFirstCarAdded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ProfileAddCarDialogsListener {
        fun openCarPopup(carListener: AddCarPopupFragment.CarListener?, car: SavedCar?)
        fun notifyFirstCarAdded()
    }
}
