/*
 * Empty Moxy presenter that keeps no state and sends no commands.
 */
package ru.welnonix.feature.menu.upsale

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class UpsalesActivityPresenter : MvpPresenter<UpsaleLoadingView>()
