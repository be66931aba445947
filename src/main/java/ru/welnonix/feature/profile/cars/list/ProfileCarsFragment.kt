/*
 * Shows the user's saved cars either as a list or as an empty-state footer, and sends taps to
 * ProfileCarsPresenter. The host activity opens the dialogs. onCreateView builds the colour
 * name-to-code map, and onViewCreated then hands that map to the adapter it creates.
 * onActivityCreated gets the host activity as the dialog listener. onResume makes the presenter
 * reload the list, and the presenter answers through the ProfileCarsView callbacks. onPageSelected
 * runs the presenter's deferred analytics action when the pager shows this page.
 */
package ru.welnonix.feature.profile.cars.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import app.insets.applySystemBarInsets
import app.navigation.SlideDownHost

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseFragment

import javax.inject.Inject
import javax.inject.Provider

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import pager.PageSelectListener

import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.databinding.FragmentProfileSavedCarsBinding
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.common.car.AddCarPopupSlideDownDialog

@AndroidEntryPoint(BaseFragment::class)
@StabilityInferred(parameters = 0)
class ProfileCarsFragment : Hilt_ProfileCarsFragment(), ProfileCarsView, AddCarPopupSlideDownDialog.CarChangeListener, PageSelectListener, SlideDownHost {

    /**
     * The host activity implements this. The fragment passes itself as the CarChangeListener, so
     * dialog results come back to it.
     */
    interface ProfileAddCarDialogsListener {
        fun showAddCarDialog(carChangeListener: AddCarPopupSlideDownDialog.CarChangeListener, car: Car?)
        fun showFirstCarAddedPopup()
    }

    @InjectPresenter
    lateinit var presenter: ProfileCarsPresenter

    @Inject
    lateinit var presenterProvider: Provider<ProfileCarsPresenter>

    /**
     * Moxy calls this to build the presenter, so each instance comes from the injected Provider.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileCarsPresenter = presenterProvider.get()


    private val binding: FragmentProfileSavedCarsBinding by viewBinding(FragmentProfileSavedCarsBinding::bind)

    /**
     * This is filled in onCreateView before onViewCreated reads it. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colors: Map<String, String>

    private var adapter: SavedCarListAdapter? = null
    /**
     * Holds the adapter position of the car most recently tapped for editing. carDeleting passes
     * it to notifyItemRemoved.
     */
    private var editedCarPosition: Int = 0

    private lateinit var listener: ProfileAddCarDialogsListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SavedCarListAdapter(colors)  {
            car: Car, position: Int ->
                editedCarPosition = position
                presenter.onEditCarClicked(car)
        }
        binding.itemList.adapter = adapter
        // Both buttons open the same add-car dialog. onCarListUpdated shows the action button only
        // when cars exist, and hides it when the list is empty.
        binding.secondaryButton.setOnClickListener {
            presenter.onAddCarClicked()
        }
        binding.actionButton.setOnClickListener {
            presenter.onAddCarClicked()
        }

        binding.root.applyInsetPadding {
            applySystemBarInsets()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the host does not implement the interface, so showCarPopup and
        // showFirstCarPopup can use listener directly.
        if (activity is ProfileAddCarDialogsListener) {
            listener = activity as ProfileAddCarDialogsListener
        } else {
            throw RuntimeException("Activity should implement ProfileAddCarDialogsListener")
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun carAdding(cars: List<Car>) {
        onCarListUpdated(cars)
        // A list of exactly one car after an add means the first car was just saved. The presenter
        // then decides whether to schedule the popup.
        if (cars.size == 1) presenter.scheduleFirstCarPopup()
    }

    override fun carDeleting(cars: List<Car>) {
        onCarListUpdated(cars)
        adapter?.notifyItemRemoved(editedCarPosition)
    }

    override fun setLoaderVisible(isVisible: Boolean) {
        binding.savedCarsLoader.isVisible = isVisible
    }

    override fun onCarListUpdated(cars: List<Car>?) {
        // A null list and an empty list behave the same way. The footer shows, and the list and
        // action button are hidden.
        if (cars.isNullOrEmpty()) {
            binding.footerRow.visibility = View.VISIBLE
            binding.itemList.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        } else {
            binding.footerRow.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
        }
        adapter?.showItems(cars)
    }

    override fun showCarPopup(car: Car?) = listener.showAddCarDialog(this, car)

    override fun showFirstCarPopup() = listener.showFirstCarAddedPopup()

    // Сопоставляем значения цвета автомобиля с кодами цветов из ресурсов
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val names = resources.getStringArray(R.array.colors)
        val codes = resources.getStringArray(R.array.color_codes)
        // zip pairs the arrays by index and stops at the shorter one, so both arrays must keep the
        // same order. For example, names [a, b] with codes [x, y] give {a=x, b=y}.
        colors = names.zip(codes).toMap()
        return inflater.inflate(R.layout.fragment_pager_list, container, false)
    }

    override fun onPageSelected() {
        // The pager can select this page before Moxy has injected the presenter. In that case
        // nothing runs.
        if (!this::presenter.isInitialized) return
        presenter.runPendingCallback()
    }
}
