/*
 * Supplies CombatCalculator instances with no inputs: create hands out one shared factory object,
 * while each get call goes through newInstance to build a new calculator.
 */
package com.dorlanor.util.combat;

import dagger.internal.Factory;

public final class CombatCalculator_Factory implements Factory<CombatCalculator> {
  @Override
  public CombatCalculator get() {
    return newInstance();
  }

  public static CombatCalculator_Factory create() {
    // The holder class is loaded only on first use, so the shared factory is created lazily, and
    // JVM class initialization makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  public static CombatCalculator newInstance() {
    return new CombatCalculator();
  }

  private static final class InstanceHolder {
    private static final CombatCalculator_Factory INSTANCE = new CombatCalculator_Factory();
  }
}
