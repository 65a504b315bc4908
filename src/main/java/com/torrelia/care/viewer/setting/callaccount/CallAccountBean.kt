package com.torrelia.care.viewer.setting.callaccount

/**
 * account 帐号
 * isSelected 是否被选择
 * isOwner 是否主账号（摄像机创建者）
 */
data class CallAccountBean(
    val account: String = "",
    var isSelected: Boolean = false,
    val isOwner: Boolean = false,
)
