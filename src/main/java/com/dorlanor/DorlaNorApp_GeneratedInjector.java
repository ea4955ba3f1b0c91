package com.dorlanor;

/**
 * Implemented by the singleton component. Hilt_DorlaNorApp calls it once to fill the
 * application's injected fields.
 */
public interface DorlaNorApp_GeneratedInjector {
  void injectDorlaNorApp(DorlaNorApp dorlaNorApp);
}
