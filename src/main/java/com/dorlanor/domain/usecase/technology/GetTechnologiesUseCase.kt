/*
 * Serves an account's technologies in four forms: a one-shot full list, a live Flow, and lists
 * filtered by research status or by research field. Each read first fetches the static technology
 * map from the data service. It then passes that map, together with the account ID, to the
 * matching repository query. The three suspend queries catch any Exception, log it and return an
 * empty list, so an empty result covers both a failure and an account with no technologies. No
 * state is kept between calls beyond the two injected collaborators.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.repository.TechnologyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

/**
 * 获取科技列表用例
 *
 * **功能**:
 * - 获取用户的所有科技
 * - 支持按状态筛选
 * - 支持按领域筛选
 *
 * @property technologyRepository 科技仓库
 * @property technologyDataService 科技静态数据服务（用于构建科技映射表）
 */
class GetTechnologiesUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val technologyDataService: TechnologyDataService
) {

    /**
     * 获取账户的所有科技
     *
     * **说明**：从 TechnologyDataService 获取所有科技的静态配置映射表，
     * 连同账户ID一起传给 Repository 查询。出错时返回空列表。
     *
     * @param accountId 账户ID
     * @return 科技列表
     */
    suspend operator fun invoke(accountId: String): List<Technology> {
        return try {
            Timber.d("获取科技列表：accountId=$accountId")

            // 获取所有科技的静态配置映射
            val technologyMap = technologyDataService.getTechnologyMap()

            // The map is fetched fresh on every call and handed over with the account ID. The
            // result is returned exactly as the repository produced it, with no filtering or
            // sorting here.
            val technologies = technologyRepository.getAllByAccount(accountId, technologyMap)
            Timber.d("科技列表查询成功：accountId=$accountId, count=${technologies.size}")
            technologies
        } catch (e: Exception) {
            Timber.e(e, "获取科技列表失败：accountId=$accountId")
            // Any Exception from getTechnologyMap or the repository ends here. The caller receives
            // an empty list instead of an error.
            emptyList()
        }
    }

    /**
     * 观察账户的所有科技列表
     *
     * @param accountId 账户ID
     * @return 科技列表Flow
     */
    fun observe(accountId: String): Flow<List<Technology>> {
        // observe is not suspend, so getTechnologyMap runs once, when observe is called. Every
        // later emission of the returned Flow reuses that same map. This method has no try/catch,
        // so an exception from getTechnologyMap is thrown to the caller, and flow errors reach the
        // collector.
        Timber.d("观察科技列表：accountId=$accountId")

        // 获取科技静态配置映射
        val technologyMap = technologyDataService.getTechnologyMap()

        // 每次发射时记录列表大小
        return technologyRepository.observeAllByAccount(accountId, technologyMap)
            .map { technologies ->
                Timber.d("科技列表更新：accountId=$accountId, count=${technologies.size}")
                // The list passes through unchanged; logging the size is the only side effect of
                // each emission.
                technologies
            }
    }

    /**
     * 获取指定状态的科技列表
     *
     * @param accountId 账户ID
     * @param status 研究状态
     * @return 科技列表
     */
    suspend fun getByStatus(accountId: String, status: ResearchStatus): List<Technology> {
        return try {
            Timber.d("获取科技列表（按状态）：accountId=$accountId, status=$status")

            val technologyMap = technologyDataService.getTechnologyMap()

            // Filtering by status is left entirely to the repository; the static map is passed
            // along as in invoke.
            val technologies = technologyRepository.getByStatus(accountId, status, technologyMap)
            Timber.d("科技列表查询成功：status=$status, count=${technologies.size}")
            technologies
        } catch (e: Exception) {
            Timber.e(e, "获取科技列表失败（按状态）：accountId=$accountId, status=$status")
            // As in invoke, a failure shows up only in the log and as an empty list.
            emptyList()
        }
    }

    /**
     * 获取指定领域的科技列表
     *
     * @param accountId 账户ID
     * @param field 研究领域
     * @return 科技列表
     */
    suspend fun getByField(accountId: String, field: ResearchField): List<Technology> {
        return try {
            Timber.d("获取科技列表（按领域）：accountId=$accountId, field=$field")

            val technologyMap = technologyDataService.getTechnologyMap()

            // Filtering by field is likewise delegated to the repository, with the same freshly
            // fetched map.
            val technologies = technologyRepository.getByField(accountId, field, technologyMap)
            Timber.d("科技列表查询成功：field=$field, count=${technologies.size}")
            technologies
        } catch (e: Exception) {
            Timber.e(e, "获取科技列表失败（按领域）：accountId=$accountId, field=$field")
            emptyList()
        }
    }
}
