package ru.welnonix.feature.loyalty.history;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@InstallIn({c_2.class})
@GeneratedEntryPoint
public interface HistoryEntryPoint {
    // Takes the concrete dialog; HistoryBaseFragment casts to it before calling.
    void inject(OperationsHistorySlideDownDialog dialog);
}
