/*
 * Builds the list of installed apps that can open a route between two points and publishes it as
 * screen state. In init, both points are read from the saved state, and the start point is dropped
 * when isDefault() reports true. Four map intent providers then give one Intent each, and every
 * intent is resolved against the package manager. The results are merged, deduplicated by label
 * and sorted into a single state update.
 */
package ru.welnonix.feature.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import app.navigation.ActivityProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.map.provider.GoogleMapIntentProvider
import ru.welnonix.common.map.provider.MapIntentProvider
import ru.welnonix.common.map.provider.PetalMapIntentProvider
import ru.welnonix.common.map.provider.TwoGisMapIntentProvider
import ru.welnonix.common.map.provider.YandexMapIntentProvider
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.feature.navigation.controller.Application
import ru.welnonix.feature.navigation.controller.MapRouteApplicationsState
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class MapRouteApplicationsVm @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val savedInstanceState: SavedStateHandle,
) : BaseViewModel<MapRouteApplicationsState>() {

    /**
     * This is declared above init so it is already set when init replaces the empty starting
     * state. Property initializers run in textual order, so moving it below init would leave it
     * null there.
     */
    override val stateHub: StateHub<MapRouteApplicationsState> =
        createStateHub(this, StateHub, MapRouteApplicationsState())

    init {
        val (from, to) = getCoordinates(savedInstanceState)
        // A start point that isDefault() reports true for is passed to the providers as null
        // instead of as a value.
        val fromNotDefault = if (from.isDefault()) {
            null
        } else {
            from
        }
        val navigationApps = findNavigationApps(from = fromNotDefault, to = to)
        stateHub.setState(
            MapRouteApplicationsState(
                applications = navigationApps,
            ),
        )
    }

    private fun findNavigationApps(from: Coordinates?, to: Coordinates): List<Application> {
        // With no current activity there is no package manager to query, so the state ends up
        // holding an empty list.
        val activity = activityProvider.get() ?: return emptyList()

        val intentsProvider: List<MapIntentProvider> = listOf(
            GoogleMapIntentProvider(from = from, to = to),
            PetalMapIntentProvider(from = from, to = to),
            YandexMapIntentProvider(from = from, to = to),
            TwoGisMapIntentProvider(from = from, to = to),
        )

        val intents = intentsProvider.map { it.get() }

        val packageManager = activity.packageManager

        // distinctBy keeps the first entry for each label in provider order. If two intents both
        // resolve to an app labelled "Maps", only the one from the earlier provider survives,
        // along with its intent, and the survivors are then ordered by label.
        return intents
            .map { intent -> resolveApps(intent = intent, packageManager = packageManager) }
            .flatten()
            .distinctBy { it.name }
            .sortedBy { it.name }
    }

    private fun getCoordinates(
        savedInstanceState: SavedStateHandle,
    ): Pair<Coordinates, Coordinates> {
        // Both keys must be present, because a missing one makes checkNotNull throw
        // IllegalStateException and the ViewModel fails during construction.
        val fromCoordinates: Coordinates = checkNotNull(
            savedInstanceState.get<Coordinates>("key_route_from_coordinates"),
        ) { "Must not be null" }
        val toCoordinates: Coordinates = checkNotNull(
            savedInstanceState.get<Coordinates>("key_route_to_coordinates"),
        ) { "Must not be null" }
        return fromCoordinates to toCoordinates
    }

    private fun resolveApps(intent: Intent, packageManager: PackageManager): List<Application> {
        // API 33 and up use the ResolveInfoFlags overload with MATCH_ALL, while older versions use
        // the int overload with no flags.
        val apps: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()),
            )
        } else {
            packageManager.queryIntentActivities(intent, 0)
        }
        return apps.map {
            // Each matching activity becomes one Application that keeps the intent it was resolved
            // from; its id comes from the ResolveInfo hash code.
            Application(
                id = it.hashCode().toString(),
                name = it.loadLabel(packageManager).toString(),
                icon = it.loadIcon(packageManager),
                appPackageName = it.activityInfo.applicationInfo.packageName,
                activityName = it.activityInfo.name,
                intent = intent,
            )
        }
    }
}
