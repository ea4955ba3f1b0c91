/*
 * Fetches the pending treasure chests of one account from the repository. It logs the count on
 * success and logs the exception on failure. The caller receives either the list or the error
 * wrapped in Result, so exceptions are not thrown to it.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.repository.TreasureChestRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * @class GetPendingTreasureChestsUseCase
 * @description 获取待领取宝箱用例
 *
 * 用于获取用户所有待领取的宝箱
 */
class GetPendingTreasureChestsUseCase @Inject constructor(
	private val treasureChestRepository: TreasureChestRepository
) {
	/**
	 * @function invoke
	 * @description 执行获取待领取宝箱
	 *
	 *
	 * @return Result<List<TreasureChest>>
	 * */
	suspend operator fun invoke(accountId: String): Result<List<TreasureChest>> {
		return try {
			val chests = treasureChestRepository.getPendingChests(accountId)
			Timber.d("获取到${chests.size}个待领取宝箱")
			Result.success(chests)
		} catch (e: Exception) {
			Timber.e(e, "获取待领取宝箱失败")
			Result.failure(e)
		}
	}
}
