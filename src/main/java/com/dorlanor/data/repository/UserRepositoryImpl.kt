package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.UserAccountDao
import com.dorlanor.data.local.entity.AccountStatus
import com.dorlanor.data.local.entity.UserAccount as UserAccountEntity
import com.dorlanor.domain.model.LoginResult
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.repository.UserRepository
import com.dorlanor.util.crypto.BCryptPasswordEncoder
import com.dorlanor.util.crypto.EncryptionService
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * 用户账户数据仓库实现类。
 *
 * 该类是 [UserRepository] 接口的具体实现，负责处理用户账户相关的数据操作。
 * 核心功能包括：
 * - 用户注册（使用 BCrypt 密码哈希）
 * - 用户名唯一性验证
 * - 登录验证和账户锁定机制
 * - 用户名存储和解密
 * - 失败尝试计数管理
 *
 * ## 安全设计
 *
 * ### 1. 密码安全
 * - 使用 BCrypt 算法哈希密码
 * - 密码哈希存储在数据库中
 *
 * ### 2. 用户名安全
 * - 用户名通过 [EncryptionService] 加密存储
 * - 支持使用用户 ID 和用户名进行查询
 *
 * ### 3. 账户锁定机制
 * - 连续 5 次登录失败后，账户锁定 30 秒
 * - 锁定期间无法登录
 *
 * ## 依赖关系
 *
 * - [UserAccountDao]：数据库访问对象（DAO）
 * - [EncryptionService]：加密服务
 * - [BCryptPasswordEncoder]：密码哈希工具
 *
 * ## 设计模式
 *
 * - **仓库模式（Repository Pattern）**：统一数据访问接口
 * - **依赖注入（DI）**：通过构造函数注入依赖
 * - **Result 包装**：创建账户时使用 Result 类型封装返回值
 *
 * @property userAccountDao 用户账户 DAO
 * @property encryptionService 加密服务
 *
 * @see UserRepository 用户账户数据仓库接口
 * @see UserAccountDao 用户账户数据访问接口
 * @see EncryptionService 加密服务
 * @see LoginResult 登录结果
 */
@Singleton
class UserRepositoryImpl @Inject constructor(
    private val userAccountDao: UserAccountDao,
    private val encryptionService: EncryptionService
) : UserRepository {

    companion object {
        /**
         * 最大登录失败尝试次数。
         *
         * 达到此次数后，账户将被锁定。
         */
        private const val MAX_FAILED_ATTEMPTS = 5

        /**
         * 账户锁定持续时间（毫秒）。
         *
         * 默认 30 秒
         */
        private const val LOCK_DURATION_MS = 30_000L
    }

    /**
     * 创建新用户账户。
     *
     * 该方法执行以下步骤：
     * 1. 验证用户名是否已存在
     * 2. 使用 BCrypt 哈希密码
     * 3. 生成用户 ID
     * 4. 插入账户到数据库
     * 5. 通过 encryptionService 单独存储用户名
     * 6. 返回创建的账户
     *
     * @param username 用户名
     * @param password 明文密码
     *
     * @return 创建的用户账户的 Result；用户名已存在时为包含
     * [AccountAlreadyExistsException] 的失败结果
     */
    override suspend fun createAccount(username: String, password: String): Result<UserAccount> {
        // Any exception from hashing, insertion or username storage is returned as a failure
        // rather than thrown.
        return try {
            // 检查用户名是否已存在
            val existingAccount = getAccountByUsername(username)
            // Uniqueness is checked before anything is written, so a duplicate name returns a
            // failure and stores nothing.
            if (existingAccount != null) {
                return Result.failure(
                    AccountAlreadyExistsException(username)
                )
            }

            // 使用 BCrypt 哈希密码
            val passwordHash = BCryptPasswordEncoder.hash(password)

            // 生成用户 ID
            val userId = UUID.randomUUID().toString()

            // 创建账户
            val now = System.currentTimeMillis()
            // usernameEncrypted holds the account id, which keeps the column's unique index
            // satisfied; lookups by name go through encryptionService keyed by the account id.
            val account = UserAccountEntity(
                id = userId,
                usernameEncrypted = userId,  // 用户名在 encryptionService 中单独存储
                passwordHash = passwordHash,
                accountStatus = AccountStatus.ACTIVE,
                createdAt = now,
                lastLoginAt = null,
                failedLoginAttempts = 0,
                lockUntil = null
            )

            // 插入数据库
            userAccountDao.insertAccount(account)

            // 单独存储用户名
            encryptionService.encryptUsername(userId, username)

            // 获取并返回创建的账户
            val createdAccount = userAccountDao.getAccountById(userId)
            // The account is read back after the insert, so the returned model comes from what the
            // DAO stored.
            if (createdAccount != null) {
                Result.success(toDomainModel(createdAccount))
            } else {
                Result.failure(Exception("获取创建的账户失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 通过用户名查询账户。
     *
     * **实现说明**：
     * 1. 获取所有账户
     * 2. 使用 encryptionService 解密每个账户的用户名
     * 3. 比较解密后的用户名与输入用户名，返回第一个匹配的账户
     *
     * @param username 用户名
     *
     * @return 用户账户，如果不存在则返回 null
     */
    override suspend fun getAccountByUsername(username: String): UserAccount? {
        // This scans every account and decrypts each username by id. The cost grows with the
        // number of accounts, and if two accounts match, the first one in DAO order wins.
        return userAccountDao.getAllAccounts()
            .firstOrNull { account ->
                encryptionService.decryptUsername(account.id) == username
            }?.let { toDomainModel(it) }
    }

    /**
     * 通过用户名查询账户的 Flow。
     *
     * 该方法返回一个 Flow，可以持续监听账户变更。
     *
     * 实现说明：
     * - 订阅所有账户的 Flow
     * - 对于每个账户，使用 encryptionService 解密用户名
     * - 过滤出匹配用户名的账户
     * - 返回该账户的 Flow
     *
     * @param username 用户名
     *
     * @return 用户账户的 Flow，可以获取 null 值
     */
    override fun getAccountByUsernameAsFlow(username: String): Flow<UserAccount?> {
        // Every emission decrypts the username of every account, and a change to any account
        // triggers a new emission.
        return userAccountDao.observeAllAccounts()
            .map { accounts ->
                // 找到第一个匹配用户名的账户
                accounts.firstOrNull { account ->
                    val decryptedUsername = encryptionService.decryptUsername(account.id)
                    decryptedUsername == username
                }?.let { toDomainModel(it) }
            }
    }

    /**
     * 通过 ID 查询账户。
     *
     * 实现说明：
     * - 使用 DAO 的 getAccountById 方法
     *
     * @param accountId 用户账户 ID
     *
     * @return 用户账户，如果不存在则返回 null
     */
    override suspend fun getAccountById(accountId: String): UserAccount? {
        val account = userAccountDao.getAccountById(accountId)
        return account?.let { toDomainModel(it) }
    }

    /**
     * 通过 ID 查询账户的 Flow。
     *
     * 实现说明：
     * - 使用 DAO 的 observeAllAccounts 方法获取所有账户
     * - 过滤出指定 ID 的账户
     * - 返回该账户的 Flow
     *
     * @param accountId 用户账户 ID
     *
     * @return 用户账户的 Flow，可以获取 null 值
     */
    override fun getAccountByIdAsFlow(accountId: String): Flow<UserAccount?> {
        // Because the full list is observed, this emits again when other accounts change, and
        // emits null while the id is absent.
        return userAccountDao.observeAllAccounts()
            .map { accounts ->
                accounts.firstOrNull { it.id == accountId }?.let { toDomainModel(it) }
            }
    }

    /**
     * 获取所有用户账户。
     *
     * 实现说明：
     * - 使用 DAO 的 getAllAccounts 方法
     *
     * @return 所有用户账户列表
     */
    override suspend fun getAllAccounts(): List<UserAccount> {
        return userAccountDao.getAllAccounts().map { toDomainModel(it) }
    }

    /**
     * 验证用户登录凭据。
     *
     * 该方法执行以下步骤：
     * 1. 查询用户账户
     * 2. 检查账户是否被锁定
     * 3. 验证密码哈希
     * 4. 处理登录失败或成功的情况
     * 5. 返回相应的 LoginResult
     *
     * **验证顺序说明**：
     * - 首先检查账户锁定：提前返回 AccountLocked，不返回剩余次数
     * - 然后验证密码：登录失败则增加失败计数
     * - 失败次数达到 5 次：立即锁定账户
     *
     * @param username 用户名
     * @param password 明文密码
     *
     * @return login 结果
     */
    override suspend fun verifyCredentials(username: String, password: String): LoginResult {
        // 查询账户
        val account = getAccountByUsername(username)

        // 账户不存在，返回无效凭据错误
        if (account == null) {
            // An unknown username gets the same message as a wrong password and no
            // remainingAttempts, so the two cases cannot be told apart.
            return LoginResult.InvalidCredentials(
                message = "用户名或密码错误"
                // 不返回剩余次数
            )
        }

        // 检查账户是否被锁定
        if (account.isLocked) {
            // A locked account with no stored lockUntil reports 0.
            return LoginResult.AccountLocked(
                message = "账户已锁定，请稍后重试",
                lockedUntil = account.lockUntil ?: 0L
            )
        }

        // 获取原始账户实体以访问密码哈希
        val accountEntity = userAccountDao.getAccountById(account.id)
        // The entity is read again because the domain model carries no password hash.
        if (accountEntity == null) {
            return LoginResult.InvalidCredentials(
                message = "用户名或密码错误"
            )
        }

        // 验证密码
        val isPasswordValid = BCryptPasswordEncoder.verify(password, accountEntity.passwordHash)

        // The increment has to happen before the re-read; otherwise the reported count would lag
        // one failure behind.
        if (!isPasswordValid) {
            // 密码错误，增加失败计数
            userAccountDao.incrementFailedAttempts(account.id)

            // 重新获取账户以查看最新的失败次数
            val updatedAccount = getAccountById(account.id)
            val attemptsRemaining = if (updatedAccount != null) {
                // The count is read back after the increment, so it includes this failure.
                // Failures one to four return 4, 3, 2 and 1 attempts remaining, and the fifth
                // locks the account instead.
                if (updatedAccount.failedLoginAttempts >= MAX_FAILED_ATTEMPTS) {
                    // 达到最大尝试次数，锁定账户
                    val lockUntil = System.currentTimeMillis() + LOCK_DURATION_MS
                    // lockUntil is an absolute epoch time in milliseconds, e.g. now + 30000.
                    userAccountDao.lockAccount(account.id, lockUntil)
                    return LoginResult.AccountLocked(
                        message = "登录失败次数过多，账户已锁定",
                        lockedUntil = lockUntil
                    )
                }
                // Worked example: after the third failure the count is 3, so 5 - 3 = 2 attempts
                // remain.
                MAX_FAILED_ATTEMPTS - updatedAccount.failedLoginAttempts
            } else {
                // If the account cannot be re-read, the full maximum of 5 is reported.
                MAX_FAILED_ATTEMPTS
            }

            return LoginResult.InvalidCredentials(
                message = "用户名或密码错误",
                remainingAttempts = attemptsRemaining
            )
        }

        // 密码验证成功，重置失败次数
        userAccountDao.resetFailedAttempts(account.id)

        // 更新最后登录时间
        val now = System.currentTimeMillis()
        userAccountDao.updateLastLogin(account.id, now)

        // 获取最新的账户信息
        val loggedInAccount = getAccountById(account.id)
        // The account is re-read so the result shows the reset failure count and the new
        // last-login time.
        return LoginResult.Success(loggedInAccount!!)
    }

    /**
     * 更新用户账户信息。
     *
     * 写入以下字段：
     * - 账户状态
     * - 创建时间与最后登录时间
     * - 失败次数
     * - 锁定时间戳
     *
     * **不支持更新的字段**：
     * - 密码哈希：需要单独的更新流程
     * - 用户名：需要单独的更新流程
     *
     * @param account 要更新的用户账户
     *
     * @return 更新成功返回 true，出现异常返回 false
     */
    override suspend fun updateAccount(account: UserAccount): Boolean {
        return try {
            val storedHash = userAccountDao.getAccountById(account.id)?.passwordHash ?: ""
            val accountEntity = toEntity(account).copy(passwordHash = storedHash)
            userAccountDao.updateAccount(accountEntity)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 删除用户账户。
     *
     * 该方法同时删除：
     * 1. 数据库中的账户记录
     * 2. EncryptionService 中存储的用户名
     *
     * @param accountId 用户账户 ID
     *
     * @return 删除成功返回 true；账户不存在或出现异常返回 false
     */
    override suspend fun deleteAccount(accountId: String): Boolean {
        return try {
            // 删除数据库记录
            val account = userAccountDao.getAccountById(accountId) ?: return false
            userAccountDao.deleteAccount(account)

            // 删除存储的用户名
            encryptionService.remove("username_$accountId")
            // The row is deleted before the username entry, which is removed under the key
            // "username_" followed by the id.
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 增加用户账户的登录失败尝试次数。
     *
     * 该方法返回一个 Flow，订阅该账户的数据。
     * 只取第一次收到的账户数据，增加一次账户的失败次数并发出转换后的账户。
     *
     * @param accountId 用户账户 ID
     *
     * @return 用户账户的 Flow；账户不存在时抛出 IllegalArgumentException
     */
    override fun incrementFailedAttempts(accountId: String): Flow<UserAccount> {
        return userAccountDao.observeAccountById(accountId)
            .take(1)
            .map { observedAccount ->
                val accountEntity = observedAccount
                    ?: throw IllegalArgumentException("未找到账户: $accountId")
                // Each emission for the account performs one increment. The model emitted is built
                // from the entity as observed, before that increment.
                userAccountDao.incrementFailedAttempts(accountId)
                toDomainModel(accountEntity)
            }
    }

    /**
     * 重置用户账户的失败尝试次数。
     *
     * @param accountId 用户账户 ID
     */
    override suspend fun resetFailedAttempts(accountId: String) {
        userAccountDao.resetFailedAttempts(accountId)
    }

    /**
     * 锁定用户账户。
     *
     * 锁定截止时间为当前时间加上锁定持续时间。
     *
     * @param accountId 用户账户 ID
     * @param lockDurationMillis 锁定持续时间（毫秒）
     */
    override suspend fun lockAccount(accountId: String, lockDurationMillis: Long) {
        // Worked example: a duration of 30000 at now = 1000 stores lockUntil = 31000.
        val lockUntil = System.currentTimeMillis() + lockDurationMillis
        userAccountDao.lockAccount(accountId, lockUntil)
    }

    /**
     * 解锁用户账户。
     *
     * @param accountId 用户账户 ID
     */
    override suspend fun unlockAccount(accountId: String) {
        userAccountDao.unlockAccount(accountId)
    }

    /**
     * 更新最后登录时间为当前时间。
     *
     * @param accountId 用户账户 ID
     */
    override suspend fun updateLastLoginTime(accountId: String) {
        val now = System.currentTimeMillis()
        userAccountDao.updateLastLogin(accountId, now)
    }

    /**
     * 更新用户账户密码。
     *
     * 该方法执行以下步骤：
     * 1. 哈希新密码
     * 2. 更新数据库记录
     *
     * **注意**：
     * - 只更新密码哈希，不改变其他属性
     * - 新密码使用 BCrypt 哈希
     *
     * @param accountId 用户账户 ID
     * @param newPassword 新密码（明文）
     *
     * @throws IllegalArgumentException 如果账户不存在
     */
    override suspend fun updatePassword(accountId: String, newPassword: String) {
        // 哈希新密码
        val newPasswordHash = BCryptPasswordEncoder.hash(newPassword)

        // 获取现有账户
        val existingAccount = userAccountDao.getAccountById(accountId)
            ?: throw IllegalArgumentException("未找到账户: $accountId")

        // 创建更新的账户实体
        val updatedAccount = existingAccount.copy(passwordHash = newPasswordHash)
        // copy keeps every other field of the stored entity. The new hash is computed before the
        // lookup, so a missing id still pays the hashing cost before the exception.
        userAccountDao.updateAccount(updatedAccount)
    }

    /**
     * 观察所有用户账户。
     *
     * 每当账户列表变化时，将其转换为领域模型列表后发出。
     *
     * @return 所有用户账户列表的 Flow
     */
    override fun observeAllAccounts(): Flow<List<UserAccount>> {
        return userAccountDao.observeAllAccounts()
            .map { accounts ->
                accounts.map { toDomainModel(it) }
            }
    }

    /**
     * 将数据库实体模型转换为领域模型。
     *
     * 该方法需要解密用户名，因此需要调用 encryptionService。
     *
     * @param entity 用户账户数据库实体
     * @return 用户账户领域模型
     */
    private suspend fun toDomainModel(entity: UserAccountEntity): UserAccount {
        // 解密用户名
        val username = encryptionService.decryptUsername(entity.id) ?: "Unknown"

        // When decryption returns null, the username becomes "Unknown".
        return UserAccount(
            id = entity.id,
            username = username,
            createdAt = entity.createdAt,
            lastLoginAt = entity.lastLoginAt,
            accountStatus = when (entity.accountStatus) {
                // The entity status has only these two values; the domain status has more.
                AccountStatus.ACTIVE -> com.dorlanor.domain.model.AccountStatus.ACTIVE
                AccountStatus.LOCKED -> com.dorlanor.domain.model.AccountStatus.LOCKED
            },
            failedLoginAttempts = entity.failedLoginAttempts,
            lockUntil = entity.lockUntil
        )
    }

    /**
     * 将领域模型转换为数据库实体模型。
     *
     * @param model 用户账户领域模型
     * @return 用户账户数据库实体
     */
    private fun toEntity(model: UserAccount): UserAccountEntity {
        return UserAccountEntity(
            id = model.id,
            usernameEncrypted = model.id,  // 用户名在 encryptionService 中单独存储
            passwordHash = "",  // 密码哈希在其他地方处理
            accountStatus = when (model.accountStatus) {
                com.dorlanor.domain.model.AccountStatus.ACTIVE -> AccountStatus.ACTIVE
                // PENDING and SUSPENDED have no entity equivalent and are stored as LOCKED, so
                // they read back as LOCKED.
                com.dorlanor.domain.model.AccountStatus.LOCKED,
                com.dorlanor.domain.model.AccountStatus.PENDING,
                com.dorlanor.domain.model.AccountStatus.SUSPENDED -> AccountStatus.LOCKED
            },
            createdAt = model.createdAt,
            lastLoginAt = model.lastLoginAt,
            failedLoginAttempts = model.failedLoginAttempts,
            lockUntil = model.lockUntil
        )
    }

    /**
     * 账户已存在异常。
     *
     * 当尝试创建已存在用户名的账户时作为失败结果返回。
     */
    class AccountAlreadyExistsException(
        username: String
    ) : Exception("用户名 '$username' 已存在")
}
