package com.dorlanor.di;

import com.dorlanor.data.local.dao.MilitaryUnitDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideMilitaryUnitDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideMilitaryUnitDaoFactory {
  private AppModule_ProvideMilitaryUnitDaoFactory() {
  }

  public static MilitaryUnitDao provideMilitaryUnitDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideMilitaryUnitDao(database));
  }
}
