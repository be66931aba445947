package app.di2;

import repository.DishOptionsRepository;
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;

public abstract class DishDetailsSourceProvider implements u3.b_2 {
  /**
   * Despite the name, returns DishOptionsRepository built from the dish details remote source.
   */
  public static DishOptionsRepository provide(
      DishOptionsModule dishOptionsModule,
      DishDetailsRemoteDataSource dishDetailsSource) {
    return u3.e_2.d(dishOptionsModule.provideDishOptionsRepository(dishDetailsSource));
  }
}
