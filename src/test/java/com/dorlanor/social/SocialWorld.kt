package com.dorlanor.social

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorlanor.data.local.database.AppDatabase
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.data.repository.BuildingRepositoryImpl
import com.dorlanor.data.repository.SessionRepositoryImpl
import com.dorlanor.data.repository.impl.ResourceRepositoryImpl
import com.dorlanor.di.AppModule
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.UserAccount
import kotlinx.coroutines.runBlocking

/**
 * The social use cases' surroundings on the real database (the app's own builder): accounts with
 * their starting resources, one session that [signIn] switches between them (one device, several
 * players taking turns, as the offline exchanges work).
 */
class SocialWorld {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: AppDatabase
    val sessions = SessionRepositoryImpl()
    val buildings: BuildingRepositoryImpl
    val resources: ResourceRepositoryImpl

    init {
        db = AppModule().provideAppDatabase(context)
        buildings = BuildingRepositoryImpl(db.buildingDao(), db.laborAssignmentDao(), db.buildingUpgradeRecordDao())
        resources = ResourceRepositoryImpl(db.resourceDao(), db.resourceLogDao(), db.productionBuildingDao(), buildings)
    }

    /** A new account (row, starting resources) with [name]; returns its id. */
    fun account(name: String): String = runBlocking {
        val id = java.util.UUID.randomUUID().toString()
        db.userAccountDao().insertAccount(UserAccountEntity(id = id, usernameEncrypted = id, passwordHash = "x", createdAt = 0))
        resources.initializeResources(id).getOrThrow()
        accountNames[id] = name
        id
    }

    fun signIn(id: String) {
        sessions.createSession(UserAccount(id = id, username = accountNames.getValue(id), createdAt = 0))
    }

    fun amount(id: String, type: ResourceType): Long = runBlocking { resources.getResource(id, type)!!.currentAmount }

    fun close() = db.close()

    private val accountNames = mutableMapOf<String, String>()
}
