package com.dorlanor.di;

import com.dorlanor.data.local.dao.SecurityQuestionDao;
import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideSecurityQuestionDao for the component, which memoises the result as a singleton.
 */
public final class AppModule_ProvideSecurityQuestionDaoFactory {
  private AppModule_ProvideSecurityQuestionDaoFactory() {
  }

  public static SecurityQuestionDao provideSecurityQuestionDao(AppModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityQuestionDao(database));
  }
}
