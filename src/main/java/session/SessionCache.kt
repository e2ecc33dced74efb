/*
 * Holds one account in a process-wide field that starts as, and resets to, an empty DataDTO, so
 * getUserEntity never returns null; setUserEntity keeps the passed object itself.
 */
package session

import com.dorlarex.wz.bean.UserInfoEntity

/**
 * The account last loaded, kept for screens that read it before the view model answers.
 */
object SessionCache {
    private var userEntity = UserInfoEntity.DataDTO()

    fun getUserEntity(): UserInfoEntity.DataDTO = userEntity

    fun setUserEntity(entity: UserInfoEntity.DataDTO) {
        userEntity = entity
    }

    fun reset() {
        userEntity = UserInfoEntity.DataDTO()
    }
}
