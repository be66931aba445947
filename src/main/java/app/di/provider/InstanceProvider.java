package app.di.provider;

/**
 * Provider bound to a specific instance.
 */
public interface InstanceProvider extends ProviderBinding {

}
