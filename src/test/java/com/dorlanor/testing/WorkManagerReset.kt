package com.dorlanor.testing

import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager keeps its instance in statics, which outlive an earlier test's application in the
 * same Robolectric sandbox. Clearing them lets the next application initialise its own.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
