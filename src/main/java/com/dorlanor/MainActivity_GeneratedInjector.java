/*
 * Declares a single method taking a MainActivity, which implementers must supply.
 */
package com.dorlanor;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
