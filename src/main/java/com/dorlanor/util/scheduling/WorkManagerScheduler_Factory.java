/*
 * Builds WorkManagerScheduler objects from a Context provider. create wraps the given provider in
 * a new factory. Each get call then reads the provider and passes the Context to newInstance, so
 * every call produces a new scheduler.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkManagerScheduler_Factory implements Factory<WorkManagerScheduler> {
  private final Provider<Context> contextProvider;

  public WorkManagerScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerScheduler get() {
    // Nothing is cached here, so a second get call builds a second scheduler.
    return newInstance(contextProvider.get());
  }

  public static WorkManagerScheduler_Factory create(Provider<Context> contextProvider) {
    return new WorkManagerScheduler_Factory(contextProvider);
  }

  public static WorkManagerScheduler newInstance(Context context) {
    return new WorkManagerScheduler(context);
  }
}
