package com.dorlanor.di;

import android.content.Context;

import com.dorlanor.data.local.database.AppDatabase;

import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideAppDatabase with the application Context. The component memoises the
 * result, so the app holds one database.
 */
public final class AppModule_ProvideAppDatabaseFactory {
  private AppModule_ProvideAppDatabaseFactory() {
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
