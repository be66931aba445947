/*
 * Gets SuggestionsMapper from AddressFactory with no inputs. AddressSuggestionModule consumes it,
 * and a null result throws NullPointerException.
 */
package app.di2;

import ru.welnonix.data.network.mapper.SuggestionsMapper;

public abstract class SuggestionsMapperModule implements dagger.internal.Factory {
    public static SuggestionsMapper provideSuggestionsMapper(AddressFactory addressFactory) {
        return (SuggestionsMapper) dagger.internal.Preconditions.checkNotNullFromProvides(addressFactory.createSuggestionsMapper());
    }
}
