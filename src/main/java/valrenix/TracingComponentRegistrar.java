/*
 * Rewrites a Firebase registrar's component list so that creating each named component runs inside
 * a trace section labelled with that name. The list keeps its order and size, and tracing happens
 * when the container calls a factory, not during processing.
 */
package valrenix;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    private static Object instantiateTraced(String componentName, Component originalComponent, ComponentContainer container) {
        try {
            TraceSection.begin(componentName);
            return originalComponent.getFactory().create(container);
        } finally {
            TraceSection.end();
        }
    }

    // Named components get a factory that traces their creation; unnamed ones are kept as they are.
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> original = registrar.getComponents();
        List<Component> wrapped = new ArrayList<>();

        for (Component component : original) {
            String name = component.getName();
            // The lambda captures name and the original component, so each new factory delegates
            // to its own component's original factory.
            Component wrappedComponent = name == null ? component : component.withFactory(
                    container -> instantiateTraced(name, component, container)
            );
            wrapped.add(wrappedComponent);
        }

        return wrapped;
    }
}
