package com.dorlanor.di;

import com.dorlanor.data.local.dao.BuildingDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideBuildingDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideBuildingDaoFactory {
  private AppModule_ProvideBuildingDaoFactory() {
  }

  public static BuildingDao provideBuildingDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildingDao(database));
  }
}
