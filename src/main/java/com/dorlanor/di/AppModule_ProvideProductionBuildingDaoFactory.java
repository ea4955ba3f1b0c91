package com.dorlanor.di;

import com.dorlanor.data.local.dao.ProductionBuildingDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideProductionBuildingDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideProductionBuildingDaoFactory {
  private AppModule_ProvideProductionBuildingDaoFactory() {
  }

  public static ProductionBuildingDao provideProductionBuildingDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductionBuildingDao(database));
  }
}
