/*
 * Fluent builder that takes a ComponentModule, then builds a ModuleComponent from it.
 */
package di.components;

import components.ModuleComponent;

import modules.ComponentModule;

/**
 * Builder for ModuleComponent.
 */
public interface ModuleComponentBuilder {
    ModuleComponentBuilder setModule(ComponentModule componentModule);
    ModuleComponent build();
}
