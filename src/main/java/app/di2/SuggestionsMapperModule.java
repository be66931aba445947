package app.di2;

import ru.welnonix.data.network.mapper.SuggestionsMapper;

public abstract class SuggestionsMapperModule implements u3.b_2 {
    /**
     * Needs no inputs. AddressSuggestionModule takes the mapper as a dependency.
     */
    public static SuggestionsMapper provideSuggestionsMapper(AddressFactory addressFactory) {
        return (SuggestionsMapper) u3.e_2.d(addressFactory.createSuggestionsMapper());
    }
}
