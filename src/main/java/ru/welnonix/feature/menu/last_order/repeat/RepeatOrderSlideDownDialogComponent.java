package ru.welnonix.feature.menu.last_order.repeat;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface RepeatOrderSlideDownDialogComponent {
    /**
     * inject() casts the component to this type and calls this method to fill the dialog's fields.
     */
    void injectDialog(RepeatOrderSlideDownDialog RepeatOrderSlideDownDialog);
}
