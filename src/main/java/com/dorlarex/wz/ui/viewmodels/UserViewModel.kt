/*
 * Holds the user, task, asset, withdrawal and config state that a UI observes, and fills it from
 * four injected repositories. Each public call launches a coroutine in viewModelScope, collects
 * one repository flow of ApiResult values, and hands each result to a private collector. On
 * success, that collector writes the payload into a private MutableStateFlow whose read-only view
 * the screens collect. Logout and withdrawal instead run the repository call in the IO context and
 * pass the caller's callback straight through. Login and account-info results are also written to
 * SessionCache, cloud config entries go to SpUtils, and a back-press counter is kept in LiveData
 * rather than a flow.
 */
package com.dorlarex.wz.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlarex.wz.bean.AssetEntity
import com.dorlarex.wz.bean.AssetLogEntity
import com.dorlarex.wz.bean.BaseEntity
import com.dorlarex.wz.bean.CloudConfigEntity
import com.dorlarex.wz.bean.ProductTaskEntity
import com.dorlarex.wz.bean.RewardGrantEntity
import com.dorlarex.wz.bean.UserInfoEntity
import com.dorlarex.wz.bean.WithdrawalPageTaskEntity
import com.dorlarex.wz.network.repository.AccountRepository
import com.dorlarex.wz.network.repository.AuthRepository
import com.dorlarex.wz.network.repository.ProductRepository
import com.dorlarex.wz.network.repository.WithdrawalRepository
import com.dorlarex.wz.utils.ApiResult
import com.dorlarex.wz.utils.SpUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.SessionCache

/**
 * Dependencies arrive through the injected constructor, and every coroutine launched here is
 * cancelled along with viewModelScope when the ViewModel is cleared, including any collection
 * still in flight.
 */
class UserViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val productRepository: ProductRepository,
    private val accountRepository: AccountRepository,
    private val withdrawalRepository: WithdrawalRepository
) : BaseViewModel() {

    /**
     * Starts as an empty DataDTO, so collectors have a value before login; setUser later replaces
     * it, never with null, because a missing payload becomes a fresh empty DTO.
     */
    private val _userEntityDTO = MutableStateFlow(UserInfoEntity.DataDTO())
    val userEntityDTO: StateFlow<UserInfoEntity.DataDTO> = _userEntityDTO.asStateFlow()

    /**
     * The callback runs only after a successful login has updated SessionCache and userEntityDTO;
     * on an error it is never called, so a caller waiting on it gets no signal.
     */
    fun getLoginWx(code: String, callback: () -> Unit) = viewModelScope.launch {
        authRepository.wxLoginFlow(code).flowOn(Dispatchers.IO).collect(getLoginWxCollector(callback, this@UserViewModel))
    }

    /**
     * The repository receives the callback and decides when and with what value to call it;
     * nothing here switches back to the main thread around that call.
     */
    fun exitLogin(callback: (Boolean) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            authRepository.exitLoginFlow(callback)
        }
    }

    /**
     * Shared by getProductTask, doDailySignIn and getAllProductTask, so whichever request succeeds
     * last decides the list.
     */
    private val _productTaskListDTO = MutableStateFlow(ArrayList<ProductTaskEntity.DataDTO>())
    val productTaskListDTO: StateFlow<List<ProductTaskEntity.DataDTO>> = _productTaskListDTO.asStateFlow()

    private val _accountAssetLog = MutableStateFlow(ArrayList<AssetLogEntity.WithdrawalDTO>())
    val accountAssetLog: StateFlow<List<AssetLogEntity.WithdrawalDTO>> = _accountAssetLog.asStateFlow()

    fun getProductTask(itemCode: String) = viewModelScope.launch {
        productRepository.taskList(itemCode).collect(getProductTaskCollector(this@UserViewModel))
    }

    private fun getAllProductTask() = viewModelScope.launch {
        productRepository.allTaskListFlow().flowOn(Dispatchers.IO).collect(getAllProductTaskCollector(this@UserViewModel))
    }

    /**
     * Typed as SharedFlow but backed by a StateFlow, so a new subscriber gets the latest reward at
     * once, and a reward equal to the current one by the DTO's equals produces no new emission.
     */
    private val _assetIssuedEntityDTO = MutableStateFlow(RewardGrantEntity.DataDTO())
    val assetIssuedEntityDTO: SharedFlow<RewardGrantEntity.DataDTO> = _assetIssuedEntityDTO.asSharedFlow()

    fun getAssetRewards(itemCode: String, ecpm: Float, taskPoolIn: Int = 0) = viewModelScope.launch {
        accountRepository.assetRewardFlow(ecpm, itemCode).flowOn(Dispatchers.IO).collect(getAssetRewardsCollector(this@UserViewModel))
    }

    fun loadAccountAssetLog() = viewModelScope.launch {
        productRepository.productAssetLogFlow().flowOn(Dispatchers.IO)
            .collect(loadAccountAssetLogCollector(this@UserViewModel))
    }

    private val _assetEntityDTO = MutableStateFlow(AssetEntity.DataDTO())
    val assetEntityDTO: StateFlow<AssetEntity.DataDTO> = _assetEntityDTO.asStateFlow()

    fun getAccountAsset() = viewModelScope.launch {
        accountRepository.accountAssetFlow().flowOn(Dispatchers.IO).collect(getAccountAssetCollector(this@UserViewModel))
    }

    /**
     * The result is collected but discarded whether it succeeds or fails; the overload taking a
     * callback is the one that tells the caller about success.
     */
    fun taskReport(itemCode: String, ecpm: Float) = viewModelScope.launch {
        accountRepository.taskReportFlow(ecpm, itemCode).flowOn(Dispatchers.IO).collect(taskReportCollector())
    }

    /**
     * Success and failure both reach the caller only through the callback handed to the
     * repository, not through any flow here; assetDeduction stays null unless given.
     */
    fun doWithdrawal(isWx: Boolean = false, amount: Float, assetDeduction: Float? = null, withdrawCode: String, callback: (ApiResult<BaseEntity>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            withdrawalRepository.withdrawalFlow(callback, amount, withdrawCode, assetDeduction, isWx)
        }
    }

    /**
     * The callback receives true for a success and false for any other result, once for each
     * result the flow emits.
     */
    fun checkAlipayAuth(callback: (Boolean) -> Unit) = viewModelScope.launch {
        authRepository.alipayAuthCheckFlow().flowOn(Dispatchers.IO).collect(checkAlipayAuthCollector(callback))
    }

    fun doAlipayAuth(authCode: String, callback: (Boolean) -> Unit) = viewModelScope.launch {
        authRepository.alipayAuthFlow(authCode).flowOn(Dispatchers.IO).collect(doAlipayAuthCollector(callback))
    }

    /**
     * Here ecpm is passed as a String, unlike the Float ecpm of the reward and report calls, and
     * the reply is ignored.
     */
    fun reportEcpm(sdkName: String?, codeLoc: String?, ecpm: String?, videoType: Int) = viewModelScope.launch {
        productRepository.ecpmReportFlow(sdkName, codeLoc, ecpm, videoType).flowOn(Dispatchers.IO).collect(reportEcpmCollector())
    }

    fun getAccountInfo() = viewModelScope.launch {
        accountRepository.accountInfoFlow().flowOn(Dispatchers.IO).collect(getAccountInfoCollector(this@UserViewModel))
    }

    private val _withdrawPageListDTO = MutableStateFlow(listOf<WithdrawalPageTaskEntity.DataDTO>())
    val withdrawPageListDTO: StateFlow<List<WithdrawalPageTaskEntity.DataDTO>> = _withdrawPageListDTO.asStateFlow()

    fun getWithdrawalTaskList(withdrawCode: String? = null) = viewModelScope.launch {
        withdrawalRepository.withdrawalTaskList(withdrawCode).collect(getWithdrawalTaskListCollector(this@UserViewModel))

    }

    /**
     * Filled by the same repository request as withdrawPageListDTO but held separately, so a list
     * loaded through getWithdrawalTaskList2 never replaces the first one.
     */
    private val _withdrawPageListDTO2 = MutableStateFlow(listOf<WithdrawalPageTaskEntity.DataDTO>())
    val withdrawPageListDTO2: StateFlow<List<WithdrawalPageTaskEntity.DataDTO>> = _withdrawPageListDTO2.asStateFlow()

    fun getWithdrawalTaskList2(withdrawCode: String? = null) = viewModelScope.launch {
        withdrawalRepository.withdrawalTaskList(withdrawCode).collect(getWithdrawalTaskList2Collector(this@UserViewModel))
    }

    /**
     * Holds the last successful config reply as returned, including entries whose key is null and
     * were therefore not saved to SpUtils.
     */
    private val _cloudConfigDTO = MutableStateFlow(listOf<CloudConfigEntity.DataDTO>())
    val cloudConfigDTO: StateFlow<List<CloudConfigEntity.DataDTO>> = _cloudConfigDTO.asStateFlow()

    fun getProductCloudAttribute(key: String) = viewModelScope.launch {
        productRepository.cloudAttributeFlow(key).flowOn(Dispatchers.IO).collect(getProductCloudAttributeCollector(this@UserViewModel))
    }

    private val _drawsProductTaskListDTO = MutableStateFlow(ArrayList<ProductTaskEntity.DataDTO>())
    val drawsProductTaskListDTO: StateFlow<List<ProductTaskEntity.DataDTO>> = _drawsProductTaskListDTO.asStateFlow()

    /**
     * Becomes true on the first successful debug-mode report; nothing in this class sets it back
     * to false.
     */
    private val _reportDebugModeDTO = MutableStateFlow(false)
    val reportDebugModeDTO: StateFlow<Boolean> = _reportDebugModeDTO.asStateFlow()

    fun reportDebugMode(id: String, type: String) = viewModelScope.launch {
        productRepository.debugModeReportFlow(id, type).flowOn(Dispatchers.IO).collect(reportDebugModeCollector(this@UserViewModel))
    }


    private val _fastMoneyTaskListDTO = MutableStateFlow(ArrayList<ProductTaskEntity.DataDTO>())
    val fastMoneyTaskListDTO: StateFlow<List<ProductTaskEntity.DataDTO>> = _fastMoneyTaskListDTO.asStateFlow()

    fun getFastMoneyProductTask(itemCode: String) = viewModelScope.launch {
        productRepository.taskList(itemCode).collect(getFastMoneyProductTaskCollector(this@UserViewModel))
    }


    fun getDrawsProductTask(itemCode: String) = viewModelScope.launch {
        productRepository.taskList(itemCode).collect(getDrawsProductTaskCollector(this@UserViewModel))
    }

    /**
     * Fed by the same reward request as getAssetRewards but kept in its own flow, so the two kinds
     * of reward are observed apart.
     */
    private val _chatAssetIssuedEntityDTO = MutableStateFlow(RewardGrantEntity.DataDTO())
    val chatAssetIssuedEntityDTO: SharedFlow<RewardGrantEntity.DataDTO> = _chatAssetIssuedEntityDTO.asSharedFlow()
    fun getChatAssetRewards(itemCode: String, ecpm: Float, taskPoolIn: Int = 0) = viewModelScope.launch {
        accountRepository.assetRewardFlow(ecpm, itemCode).flowOn(Dispatchers.IO).collect(getChatAssetRewardsCollector(this@UserViewModel))
    }


    /**
     * Refreshes only SessionCache: unlike getAccountInfo, it leaves userEntityDTO untouched, so
     * screens collecting that flow see no change.
     */
    fun getAscribeInfo() = viewModelScope.launch {
        accountRepository.accountInfoFlow().flowOn(Dispatchers.IO).collect(getAscribeInfoCollector(this@UserViewModel))
    }
    /**
     * LiveData's value setter must run on the main thread, so doCount has to be called from it.
     */
    private val _backPressCounter = MutableLiveData(0)
    val backPressCounter: LiveData<Int> = _backPressCounter

    /**
     * Example: from 0, three calls without reset give 1, 2, 3, and doCount(true) returns to 0; if
     * the value were ever null, the safe call would leave it null.
     */
    fun doCount(isReset : Boolean = false) {
        when{
            isReset ->  _backPressCounter.value = 0
            else -> {
                val previousValue = _backPressCounter.value
                println("previousValue: $previousValue")
                _backPressCounter.value = previousValue?.plus(1)
            }
        }
    }

    /**
     * Uses the fixed item code "SignTask" and writes the result into productTaskListDTO, replacing
     * whatever getProductTask last loaded.
     */
    fun doDailySignIn() = viewModelScope.launch {
        productRepository.taskList("SignTask").collect(doDailySignInCollector(this@UserViewModel))
    }

    /**
     * The callback runs only after a successful report; an error skips it without notice.
     */
    fun taskReport(itemCode: String, ecpm: Float, callback: () -> Unit) = viewModelScope.launch {
        accountRepository.taskReportFlow(ecpm, itemCode).flowOn(Dispatchers.IO).collect(taskReportCallbackCollector(callback))
    }

    // Collectors: each puts a success into the flow its name carries; an error changes no flow.
    private fun <T> onSuccess(block: (T) -> Unit) = FlowCollector<ApiResult<T>> { if (it is ApiResult.Success) block(it.data) }

    /**
     * Unlike onSuccess, this reports every result, mapping a success to true and any other
     * ApiResult to false.
     */
    private fun <T> answer(callback: (Boolean) -> Unit) = FlowCollector<ApiResult<T>> { callback(it is ApiResult.Success) }

    private fun getLoginWxCollector(callback: () -> Unit, vm: UserViewModel) = onSuccess<UserInfoEntity> {
        vm.setUser(it)
        callback()
    }

    private fun getAccountInfoCollector(vm: UserViewModel) = onSuccess<UserInfoEntity> { vm.setUser(it) }

    /**
     * SessionCache is written before the flow, so code reacting to the emission can already read
     * the same DTO from the cache.
     */
    private fun setUser(entity: UserInfoEntity) {
        val dto = entity.data ?: UserInfoEntity.DataDTO()
        SessionCache.setUserEntity(dto)
        _userEntityDTO.value = dto
    }

    private fun getAscribeInfoCollector(vm: UserViewModel) = onSuccess<UserInfoEntity> {
        SessionCache.setUserEntity(it.data ?: UserInfoEntity.DataDTO())
    }

    /**
     * Copies into a new ArrayList and treats null data as empty. StateFlow compares by equals and
     * ArrayList equality is by content, so a reply whose tasks match the current list emits
     * nothing.
     */
    private fun tasks(entity: ProductTaskEntity) = ArrayList(entity.data.orEmpty())

    private fun getProductTaskCollector(vm: UserViewModel) = onSuccess<ProductTaskEntity> { vm._productTaskListDTO.value = tasks(it) }

    /**
     * Reuses the product-task collector, so the all-task result lands in productTaskListDTO too.
     */
    private fun getAllProductTaskCollector(vm: UserViewModel) = getProductTaskCollector(vm)

    private fun doDailySignInCollector(vm: UserViewModel) = getProductTaskCollector(vm)

    private fun getFastMoneyProductTaskCollector(vm: UserViewModel) = onSuccess<ProductTaskEntity> { vm._fastMoneyTaskListDTO.value = tasks(it) }

    private fun getDrawsProductTaskCollector(vm: UserViewModel) = onSuccess<ProductTaskEntity> { vm._drawsProductTaskListDTO.value = tasks(it) }

    private fun getAssetRewardsCollector(vm: UserViewModel) = onSuccess<RewardGrantEntity> {
        vm._assetIssuedEntityDTO.value = it.data ?: RewardGrantEntity.DataDTO()
    }

    private fun getChatAssetRewardsCollector(vm: UserViewModel) = onSuccess<RewardGrantEntity> {
        vm._chatAssetIssuedEntityDTO.value = it.data ?: RewardGrantEntity.DataDTO()
    }

    private fun loadAccountAssetLogCollector(vm: UserViewModel) = onSuccess<AssetLogEntity> { vm._accountAssetLog.value = ArrayList(it.data.orEmpty()) }

    private fun getAccountAssetCollector(vm: UserViewModel) = onSuccess<AssetEntity> { vm._assetEntityDTO.value = it.data ?: AssetEntity.DataDTO() }

    private fun taskReportCollector() = onSuccess<BaseEntity> {}

    private fun taskReportCallbackCollector(callback: () -> Unit) = onSuccess<BaseEntity> { callback() }

    private fun checkAlipayAuthCollector(callback: (Boolean) -> Unit) = answer<BaseEntity>(callback)

    private fun doAlipayAuthCollector(callback: (Boolean) -> Unit) = answer<BaseEntity>(callback)

    private fun reportEcpmCollector() = onSuccess<BaseEntity> {}

    private fun reportDebugModeCollector(vm: UserViewModel) = onSuccess<BaseEntity> { vm._reportDebugModeDTO.value = true }

    /**
     * Null data becomes an empty list, which clears any entries loaded earlier rather than keeping
     * them.
     */
    private fun getWithdrawalTaskListCollector(vm: UserViewModel) = onSuccess<WithdrawalPageTaskEntity> { vm._withdrawPageListDTO.value = it.data.orEmpty() }

    private fun getWithdrawalTaskList2Collector(vm: UserViewModel) = onSuccess<WithdrawalPageTaskEntity> { vm._withdrawPageListDTO2.value = it.data.orEmpty() }

    /**
     * Each entry with a non-null key is saved to SpUtils under that key before the flow is set.
     * Example: a reply with one keyed entry and one null-keyed entry gives one SpUtils write and a
     * two-item cloudConfigDTO.
     */
    private fun getProductCloudAttributeCollector(vm: UserViewModel) = onSuccess<CloudConfigEntity> {
        val pairs = it.data.orEmpty()
        pairs.forEach { pair -> pair.key?.let { key -> SpUtils.putString(key, pair.value) } }
        vm._cloudConfigDTO.value = pairs
    }

    companion object {
        private const val TAG = "UserViewModel"
    }
}
