/*
 * Shows a slide-down list of applications and launches the one the user taps. newInstance stores
 * the from and to coordinates in the fragment arguments. The view model supplies
 * MapRouteApplicationsState, and render turns its applications into adapter rows. It shows one
 * AppController row per application, or a single TitleTextController row when there are none. A
 * tap copies that application's intent, points it at the application's package and activity,
 * starts it and dismisses the dialog.
 */
package ru.welnonix.feature.navigation

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.DisplayUnits
import ru.welnonix.R
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.Gap
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.LinearDividerDrawer
import ru.welnonix.databinding.PopupMapRouteApplicationsBinding
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.navigation.controller.AppController
import ru.welnonix.feature.navigation.controller.MapRouteApplicationsState
import ru.welnonix.feature.navigation.controller.Application as NavigationApp
import ru.welnonix.feature.navigation.controller.TitleTextController
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.surfstudio.android.recycler.decorator.Decorator

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class MapRouteApplicationsSlideDownDialog : Hilt_MapRouteApplicationsSlideDownDialog<MapRouteApplicationsState, MapRouteApplicationsVm>(R.layout.popup_map_route_applications) {

    companion object {
        val TAG = MapRouteApplicationsSlideDownDialog::class.java.simpleName

        /**
         * These are the argument keys that newInstance writes, so any code that reads the
         * coordinates back must use these exact strings.
         */
        const val KEY_ROUTE_FROM_COORDINATES = "key_route_from_coordinates"
        const val KEY_ROUTE_TO_COORDINATES = "key_route_to_coordinates"

        @JvmStatic
        fun newInstance(
            from: Coordinates,
            to: Coordinates
        ): MapRouteApplicationsSlideDownDialog {
            val dialog = MapRouteApplicationsSlideDownDialog()
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // Coordinates must be Parcelable or Serializable for this to work.
            dialog.arguments =
                bundleOf(
                    KEY_ROUTE_FROM_COORDINATES to from,
                    KEY_ROUTE_TO_COORDINATES to to
                )
            return dialog
        }
    }

    private val binding by viewBinding(PopupMapRouteApplicationsBinding::bind)

    private val easyAdapter = EasyAdapter()

    private val notFoundItemController = TitleTextController()
    /**
     * The activity is started before the dialog is dismissed. The safe call skips the dismiss when
     * the fragment has no dialog.
     */
    private val appController = AppController { applicationClicked ->
        startActivity(prepareIntent(applicationClicked))
        dialog?.dismiss()
    }

    override val viewModel: MapRouteApplicationsVm by viewModels()

    override val slideDownView: NewSlideDownView
        get() = binding.chooserContainer

    /**
     * The copy constructor leaves the application's own intent unchanged. setClassName makes the
     * copy explicit, so it resolves to that one activity rather than to any matching app.
     */
    private fun prepareIntent(application: NavigationApp): Intent {
        val intent = Intent(application.intent)
        intent.setClassName(application.appPackageName, application.activityName)
        return intent
    }

    override fun initViews(view: View) {
        super.initViews(view)

        binding.itemsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            // The divider is tied only to the AppController view type, so the not-found row never
            // gets one. All sizes are converted from dp to pixels.
            addItemDecoration(
                Decorator.Builder()
                    .overlay(
                        appController.viewType() to LinearDividerDrawer(
                            Gap(
                                getMaterialAttrColor(R.attr.colorDivider),
                                DisplayUnits.dpToPxRounded(1),
                                DisplayUnits.dpToPxRounded(64),
                                DisplayUnits.dpToPxRounded(32),
                                1
                            )
                        )
                    )
                    .build()
            )
        }
    }

    override fun render(state: MapRouteApplicationsState) {
        super.render(state)

        // With zero applications, addIf adds the not-found row and addAll adds nothing, giving one
        // row. With three applications, the result is three app rows and no not-found row.
        easyAdapter.setItems(
            ItemList.create().addIf(state.applications.isEmpty(), notFoundItemController)
                .addAll(state.applications, appController)
        )
    }
}
