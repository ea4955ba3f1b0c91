package com.dorlanor.di;

import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideBuildingUpgradeRecordDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideBuildingUpgradeRecordDaoFactory {
  private AppModule_ProvideBuildingUpgradeRecordDaoFactory() {
  }

  public static BuildingUpgradeRecordDao provideBuildingUpgradeRecordDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildingUpgradeRecordDao(database));
  }
}
