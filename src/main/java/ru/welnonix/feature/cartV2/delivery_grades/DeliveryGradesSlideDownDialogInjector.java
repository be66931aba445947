/*
 * Hilt entry point in the fragment component through which the base dialog injects
 * DeliveryGradesSlideDownDialogV2's members.
 */
package ru.welnonix.feature.cartV2.delivery_grades;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeliveryGradesSlideDownDialogInjector {
    void injectDialog(DeliveryGradesSlideDownDialogV2 destination);
}
