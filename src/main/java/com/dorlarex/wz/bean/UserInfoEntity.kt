/*
 * The wxLogin and accountInfo answer: the user's ids, names, headimgurl and city in data, null
 * when the backend sends none.
 */
package com.dorlarex.wz.bean

class UserInfoEntity(var data: DataDTO? = null) : BaseEntity() {
    class DataDTO(
        var openid: String? = null,
        var visitorName: String? = null,
        var nickname: String? = null,
        var wzShortAccountId: Long = 0,
        var wzAccountId: String? = null,
        var headimgurl: String? = null,
        var city: String? = null
    )
}
