/*
 * Supplies ResourcePerformanceMonitor instances with no inputs: create always returns the one
 * shared factory, and each get call builds a new monitor through newInstance, so the monitor
 * itself is never cached here.
 */
package com.dorlanor.util.performance;

import dagger.internal.Factory;

public final class ResourcePerformanceMonitor_Factory implements Factory<ResourcePerformanceMonitor> {
  @Override
  public ResourcePerformanceMonitor get() {
    return newInstance();
  }

  public static ResourcePerformanceMonitor_Factory create() {
    // Created when InstanceHolder is first touched, under the JVM's class-loading rules.
    return InstanceHolder.INSTANCE;
  }

  public static ResourcePerformanceMonitor newInstance() {
    return new ResourcePerformanceMonitor();
  }

  private static final class InstanceHolder {
    private static final ResourcePerformanceMonitor_Factory INSTANCE = new ResourcePerformanceMonitor_Factory();
  }
}
