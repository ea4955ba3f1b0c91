package com.dorlanor.di;

import com.dorlanor.data.local.dao.TreasureChestDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideTreasureChestDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideTreasureChestDaoFactory {
  private AppModule_ProvideTreasureChestDaoFactory() {
  }

  public static TreasureChestDao provideTreasureChestDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideTreasureChestDao(database));
  }
}
