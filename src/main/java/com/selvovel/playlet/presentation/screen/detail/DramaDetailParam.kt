package com.selvovel.playlet.presentation.screen.detail

import kotlinx.serialization.Serializable

/**
 * 短剧详情页面参数
 *
 * @property id 短剧 ID
 * @property thirdId 第三方平台剧 ID
 * @property source 入口来源
 */
@Serializable
data class DramaDetailParam(
    val id: Long,
    val thirdId: Long = 0L,
    val source: Source = Source.DEFAULT
)

/** 入口来源 */
@Serializable
enum class Source { DEFAULT }
