/*
 * Calls UserViewModel directly against the test backend and checks its flows, the values handed to
 * callbacks, SessionCache and what the server records. Each test builds MainActivity only through
 * create, and answer() turns a callback call into a value by waiting for it.
 */
package com.dorlarex.wz

import androidx.lifecycle.ViewModelProvider
import com.dorlarex.wz.bean.BaseEntity
import com.dorlarex.wz.ui.activity.MainActivity
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.dorlarex.wz.utils.ApiResult
import com.dorlarex.wz.utils.KeywordUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import session.SessionCache

@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var vm: UserViewModel

    @Before
    fun setUp() {
        server = startBackend()
        vm = ViewModelProvider(Robolectric.buildActivity(MainActivity::class.java).create().get())[UserViewModel::class.java]
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Waits until the callback has run with a non-null value, so a callback that never runs ends
     * in the timeout.
     */
    private fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call { result = it }
        waitUntil { result != null }
        return result!!
    }

    @Test
    fun visitorThenWeChatLoginThenLogout() {
        vm.getAccountInfo()
        waitUntil { vm.userEntityDTO.value.visitorName != null }
        assertNull(vm.userEntityDTO.value.openid)
        // An empty code must never call back; error() would throw if the callback ran.
        vm.getLoginWx("") { error("an empty code logs in") }
        answer<Unit> { done -> vm.getLoginWx("abc") { done(Unit) } }
        assertEquals("o_abc", vm.userEntityDTO.value.openid)
        assertEquals("WeChat abc", vm.userEntityDTO.value.nickname)
        assertSame(vm.userEntityDTO.value, SessionCache.getUserEntity())
        // exitLogin answers true the first time and clears the session account, then false when
        // already logged out.
        assertEquals(true, answer { vm.exitLogin(it) })
        assertNull(SessionCache.getUserEntity().openid)
        assertEquals(false, answer { vm.exitLogin(it) })
    }

    @Test
    fun ascribeInfoGoesToTheSessionAlone() {
        vm.getAscribeInfo()
        waitUntil { SessionCache.getUserEntity().visitorName != null }
        // The view model's account stays empty; only SessionCache gets the visitor.
        assertNull(vm.userEntityDTO.value.visitorName)
    }

    @Test
    fun rewardsRaiseTheAsset() {
        vm.getAssetRewards("video", 12.5f)
        // The backend credits a tenth of the value passed: 12.5 gives 1.25 and 10 gives 1.0, so
        // the asset totals 2.25.
        waitUntil { vm.assetIssuedEntityDTO.replayCache.first().amount == 1.25 }
        vm.getChatAssetRewards("chat", 10f)
        waitUntil { vm.chatAssetIssuedEntityDTO.replayCache.first().amount == 1.0 }
        vm.getAccountAsset()
        waitUntil { vm.assetEntityDTO.value.assetVal == 2.25 }
    }

    @Test
    fun withdrawalWithinTheBalanceIsLoggedAndOnePastItIsRefused() {
        vm.getAssetRewards("video", 50f)
        waitUntil { vm.assetIssuedEntityDTO.replayCache.first().assetVal == 5.0 }
        // 50 credits 5.0; the first 3.0 withdrawal succeeds and leaves 2.0, so the same 3.0 again
        // is refused with code 2001 and the log holds one entry.
        val done = answer<ApiResult<BaseEntity>> { vm.doWithdrawal(amount = 3f, withdrawCode = "W1", callback = it) }
        assertEquals(ApiResult.Success::class, done::class)
        val refused = answer<ApiResult<BaseEntity>> { vm.doWithdrawal(amount = 3f, withdrawCode = "W1", callback = it) }
        assertEquals(2001, (refused as ApiResult.Error).code)
        vm.loadAccountAssetLog()
        waitUntil { vm.accountAssetLog.value.isNotEmpty() }
        assertEquals(listOf(3.0), vm.accountAssetLog.value.map { it.amount })
        vm.getAccountAsset()
        waitUntil { vm.assetEntityDTO.value.assetVal == 2.0 }
    }

    @Test
    fun taskListsPerItemCodeAndTaskReports() {
        vm.getFastMoneyProductTask("fast")
        vm.getDrawsProductTask("draw")
        waitUntil { vm.fastMoneyTaskListDTO.value.size == 3 && vm.drawsProductTaskListDTO.value.size == 3 }
        assertEquals("fast", vm.fastMoneyTaskListDTO.value[0].itemCode)
        assertEquals("draw", vm.drawsProductTaskListDTO.value[0].itemCode)
        vm.doDailySignIn()
        // Signing in loads the task list with SignTask first.
        waitUntil { vm.productTaskListDTO.value.firstOrNull()?.itemCode == "SignTask" }
        answer<Unit> { done -> vm.taskReport("SignTask", 1f) { done(Unit) } }
        // A second report without a callback; settle gives it time to reach the backend, so two
        // tasks are done afterwards.
        vm.taskReport("SignTask", 1f)
        settle()
        vm.getProductTask("SignTask")
        waitUntil { vm.productTaskListDTO.value.count { it.done } == 2 }
    }

    @Test
    fun keywordConfigReachesTheFlowAndKeywordUtils() {
        vm.getProductCloudAttribute("keyword_config")
        // The config holds four entries and stores the payout keyword as the backend's base URL
        // plus payout.
        waitUntil { vm.cloudConfigDTO.value.size == 4 }
        assertEquals(server.baseUrl() + "payout", KeywordUtils.keywordFor(KeywordUtils.Keyword.PAYOUTS_KEY_WORD.key))
    }

    @Test
    fun alipayAuthIsCheckedAfterItIsGiven() {
        // Unauthorised at first, an empty auth code is refused, and a non-empty one is accepted,
        // after which the check passes.
        assertEquals(false, answer { vm.checkAlipayAuth(it) })
        assertEquals(false, answer { vm.doAlipayAuth("", it) })
        assertEquals(true, answer { vm.doAlipayAuth("auth", it) })
        assertEquals(true, answer { vm.checkAlipayAuth(it) })
    }

    @Test
    fun ecpmAndDebugModeReportsReachTheBackend() {
        vm.reportEcpm("pangle", "103335104", "2000", 1)
        vm.reportDebugMode("device", "adb")
        // Waits for both the debug-mode flow and the two server reports, one per kind.
        waitUntil { vm.reportDebugModeDTO.value && server.reports().size == 2 }
        assertEquals(setOf("ecpm", "debug"), server.reports().map { it["kind"].asString }.toSet())
    }

    @Test
    fun withdrawalTiersAllOrByCode() {
        vm.getWithdrawalTaskList()
        vm.getWithdrawalTaskList2("W2")
        // Without a code both tiers come back; with W2 only one, of 5.0.
        waitUntil { vm.withdrawPageListDTO.value.size == 2 && vm.withdrawPageListDTO2.value.size == 1 }
        assertEquals(5.0, vm.withdrawPageListDTO2.value[0].amount, 0.0)
    }

    @Test
    fun aFailedRequestChangesNoFlow() {
        // The server is stopped before any call, so every request fails; the flows keep their
        // defaults and checkAlipayAuth still calls back with false.
        server.stop()
        vm.getAccountInfo()
        vm.getProductTask("video")
        assertEquals(false, answer { vm.checkAlipayAuth(it) })
        settle()
        assertNull(vm.userEntityDTO.value.visitorName)
        assertEquals(0, vm.productTaskListDTO.value.size)
    }
}
