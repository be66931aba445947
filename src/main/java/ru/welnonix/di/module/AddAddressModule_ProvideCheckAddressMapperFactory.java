/*
 * Returns the CheckAddressMapper made by the module's no-argument provideCheckAddressMapper,
 * calling it again on every get() and failing with a NullPointerException if it yields null.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.data.mapper.CheckAddressMapper;

public final class AddAddressModule_ProvideCheckAddressMapperFactory implements Factory<CheckAddressMapper>
{
    private final AddAddressModule module;

    public AddAddressModule_ProvideCheckAddressMapperFactory(AddAddressModule module)
    {
        this.module = module;
    }

    @Override
    public CheckAddressMapper get()
    {
        return Preconditions.checkNotNull(module.provideCheckAddressMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; lets callers obtain the factory through its Factory type.
     */
    public static Factory<CheckAddressMapper> create(AddAddressModule module)
    {
        return new AddAddressModule_ProvideCheckAddressMapperFactory(module);
    }
}
