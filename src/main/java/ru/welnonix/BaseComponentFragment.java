package ru.welnonix;

import dagger.hilt.android.flags.FragmentGetContextFix;

import alarm.AlarmEntryPoint;
import alarm.AlarmReceiverEntryPoint;
import app.di.ConfigurationEntryPoint;
import app.di.EarlyAppEntryPoint;
import app.geofence.GeofenceReceiverComponent;
import dagger.hilt.internal.GeneratedComponent;
import singleton.SingletonComponent;

/**
 * AppEntryPoint has no import, so it must resolve in package ru.welnonix. Subclasses implement
 * every method listed here.
 */
public abstract class BaseComponentFragment implements FragmentGetContextFix.a_2, managers.FragmentComponentManager.Builder, managers.ComponentManager.Builder, SingletonComponent, GeneratedComponent, AppEntryPoint, GeofenceReceiverComponent, AlarmEntryPoint, AlarmReceiverEntryPoint, EarlyAppEntryPoint, ConfigurationEntryPoint {}
