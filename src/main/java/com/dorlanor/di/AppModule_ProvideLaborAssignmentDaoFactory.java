package com.dorlanor.di;

import com.dorlanor.data.local.dao.LaborAssignmentDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideLaborAssignmentDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideLaborAssignmentDaoFactory {
  private AppModule_ProvideLaborAssignmentDaoFactory() {
  }

  public static LaborAssignmentDao provideLaborAssignmentDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideLaborAssignmentDao(database));
  }
}
