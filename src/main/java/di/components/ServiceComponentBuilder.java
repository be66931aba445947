/*
 * Fluent builder that takes a Service, then builds the Hilt ServiceComponent.
 */
package di.components;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

/**
 * Builder for ServiceComponent
 */
public interface ServiceComponentBuilder {
    ServiceComponentBuilder setService(Service service);

    ServiceComponent build();
}
