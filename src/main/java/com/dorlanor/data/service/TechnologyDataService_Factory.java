/*
 * Builds TechnologyDataService, which takes no dependencies. create() therefore returns one shared
 * factory, while get() and newInstance() construct a new service each time.
 */
package com.dorlanor.data.service;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TechnologyDataService_Factory implements Factory<TechnologyDataService> {
  @Override
  public TechnologyDataService get() {
    return newInstance();
  }

  public static TechnologyDataService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TechnologyDataService newInstance() {
    return new TechnologyDataService();
  }

  // The holder defers building the shared factory until create() first touches it, and the JVM's
  // class initialisation makes that setup happen once.
  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final TechnologyDataService_Factory INSTANCE = new TechnologyDataService_Factory();
  }
}
