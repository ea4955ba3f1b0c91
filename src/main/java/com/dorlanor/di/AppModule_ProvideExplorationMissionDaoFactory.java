package com.dorlanor.di;

import com.dorlanor.data.local.dao.ExplorationMissionDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideExplorationMissionDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideExplorationMissionDaoFactory {
  private AppModule_ProvideExplorationMissionDaoFactory() {
  }

  public static ExplorationMissionDao provideExplorationMissionDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideExplorationMissionDao(database));
  }
}
