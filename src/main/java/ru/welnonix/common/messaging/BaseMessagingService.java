/*
 * Firebase messaging service base that lazily builds a Hilt ServiceComponentManager and injects
 * itself once on creation. componentManager uses double-checked locking on componentLock with a
 * volatile field, so concurrent first calls create one manager. onCreate runs injectOnce before
 * super.onCreate, so injection comes before FirebaseMessagingService's own setup.
 */
package ru.welnonix.common.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import notification.NotificationEntryPoint;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

	private volatile ServiceComponentManager componentManagerHolder;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Package-private, so subclasses must live in this package.
	 */
	BaseMessagingService() {}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final ServiceComponentManager componentManager() {
		if (componentManagerHolder == null) {
			synchronized (componentLock) {
				if (componentManagerHolder == null) {
					componentManagerHolder = createComponentManager();
				}
			}
		}
		return componentManagerHolder;
	}

	protected ServiceComponentManager createComponentManager() {
		return new ServiceComponentManager(this);
	}

	/**
	 * The injected flag makes repeat calls do nothing; casting this to GmsPushMessagingService
	 * requires the concrete subclass to be that type.
	 */
	protected void injectOnce() {
		if (!injected) {
			injected = true;
			((NotificationEntryPoint) generatedComponent()).injectService((GmsPushMessagingService) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onCreate() {
		injectOnce();
		super.onCreate();
	}
}
