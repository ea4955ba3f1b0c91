/*
 * Keeps at most one session in memory, held in a StateFlow that callers can read directly or
 * observe for changes. createSession replaces whatever is stored. updateActivity and endSession
 * swap in the copy that Session returns. With no session stored, those two calls do nothing and
 * isSessionActive reports false.
 */
package com.dorlanor.data.repository

import com.dorlanor.domain.model.Session
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.repository.SessionRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SessionRepositoryImpl @Inject constructor() : SessionRepository {
    private val _sessionFlow = MutableStateFlow<Session?>(null)
    
    override fun createSession(account: UserAccount): Session {
        val session = Session(
            userAccount = account,
            sessionStart = System.currentTimeMillis(),
            lastActivity = System.currentTimeMillis(),
            isActive = true
        )
        // Replaces any previous session outright without ending it first, and observers receive
        // the new value.
        _sessionFlow.value = session
        return session
    }
    
    override fun getCurrentSession(): Session? {
        return _sessionFlow.value
    }
    
    override fun updateActivity() {
        val session = _sessionFlow.value ?: return
        // StateFlow emits the replacement only if it is not equal to the current value, so an
        // update that yields an equal Session reaches no observer.
        _sessionFlow.value = session.updateActivity()
    }
    
    override fun endSession() {
        val session = _sessionFlow.value ?: return
        _sessionFlow.value = session.end()
    }
    
    override fun isSessionActive(): Boolean {
        return _sessionFlow.value?.isActive ?: false
    }
    
    override fun observeSession(): Flow<Session?> {
        return _sessionFlow.asStateFlow()
    }
}
