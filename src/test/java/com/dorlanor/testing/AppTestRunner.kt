package com.dorlanor.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric runner for tests that start the app from its manifest (DorlaNorApp and its object
 * graph). Robolectric creates the application before any test code runs, so before each test this
 * installs, in the test's sandbox, the in-memory "AndroidKeyStore" that the graph's
 * EncryptionService needs, and clears WorkManager's statics so that the new application
 * initialises its own WorkManager.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private var sandbox: Sandbox? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        this.sandbox = sandbox
        val keyStore = sandbox.bootstrappedClass<Any>(FakeAndroidKeyStore::class.java)
        keyStore.getMethod("install").invoke(keyStore.getField("INSTANCE").get(null))
        sandbox.bootstrappedClass<Any>(Class.forName("com.dorlanor.testing.WorkManagerResetKt"))
            .getMethod("resetWorkManager").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox?.bootstrappedClass<Any>(Class.forName("com.dorlanor.testing.WorkManagerResetKt"))
            ?.getMethod("settleWorkManager")?.invoke(null)
        super.afterTest(method, bootstrappedMethod)
    }
}
