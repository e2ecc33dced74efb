/*
 * Exercises the home screen of MainActivity against the test backend with the keyword preferences
 * seeded: the account shown after login, labels built from keywords, the group chats, settings and
 * contact, and the withdraw popup with its analytics. destination() reads the NavController's
 * current destination, and each step waits for it before acting.
 */
package com.dorlarex.wz

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorlarex.wz.ui.activity.MainActivity
import com.dorlarex.wz.ui.activity.WebViewActivity
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.dorlarex.wz.utils.SpUtils
import com.taojindiandianlai.game.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: BackendServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = startBackend()
        // Stored by an earlier start's keyword config, as home reads them when it is built.
        mapOf("red_pack_key_word" to "red packet", "purse_key_word" to "wallet", "wx_key_word" to "wz_service")
            .forEach { (key, value) -> SpUtils.putString(key, value) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun destination() = navController(activity).currentDestination!!.id

    @Test
    fun homeShowsTheVisitorThenTheWeChatAccount() {
        waitUntil { text(R.id.tvUserId).startsWith("Visitor") }
        // A login with code abc; the empty callback ignores the result, so the test waits on the
        // view instead.
        ViewModelProvider(activity)[UserViewModel::class.java].getLoginWx("abc") {}
        waitUntil { text(R.id.tvUserName) == "WeChat abc" }
        val account = ViewModelProvider(activity)[UserViewModel::class.java].userEntityDTO.value
        // The ID label shows wzShortAccountId, while the avatar carries the full wzAccountId as
        // its tag and has no background.
        assertEquals(account.wzShortAccountId.toString(), text(R.id.tvUserId))
        val avatar = activity.findViewById<ImageView>(R.id.ivUserProfile)
        assertEquals(account.wzAccountId, avatar.tag)
        assertNull(avatar.background)
    }

    @Test
    fun labelsCarryTheConfiguredKeywords() {
        // The purse keyword goes after My, the red packet keyword before assistant, and the tip
        // shows it alone, so wallet gives My wallet.
        assertEquals("My wallet", text(R.id.tvWallet))
        assertEquals("red packet assistant", text(R.id.redPackAssistant))
        assertEquals("red packet", text(R.id.luckyRedPackTips))
    }

    @Test
    fun eachGroupOpensItsChatAndLosesItsDot() {
        listOf(
            Triple(R.id.newUserGroup, R.id.newPersonBall, "new_user_group_message"),
            Triple(R.id.sameCityLayout, R.id.sameCityBall, "tong_cheng_group_message"),
            Triple(R.id.fastFingerLayout, R.id.fastFingerBall, "fight_for_speed_group_message"),
            Triple(R.id.luckyLayout, R.id.luckyBall, "fight_for_luck_group_message")
        ).forEach { (group, ball, key) ->
            activity.findViewById<View>(group).performClick()
            // Each group click opens chatFragment showing that group's message key, and returning
            // home must hide that group's dot.
            waitUntil { destination() == R.id.chatFragment }
            assertEquals(key, text(R.id.tvMessageKey))
            activity.onBackPressed()
            waitUntil { destination() == R.id.homeFragment }
            assertEquals(View.GONE, activity.findViewById<View>(ball).visibility)
        }
    }

    @Test
    fun settingsLeadToContactUsWhoseBackReturns() {
        activity.findViewById<View>(R.id.btnGoSettings).performClick()
        waitUntil { destination() == R.id.settingsFragment }
        activity.findViewById<View>(R.id.btnContactUs).performClick()
        waitUntil { destination() == R.id.contactUsFragment }
        // The contact line is the wx keyword seeded in setUp after a fixed prefix.
        assertEquals("Customer service: wz_service", text(R.id.wxCustomer))
        // The page's own back control goes one step, to settings, not home.
        activity.findViewById<View>(R.id.back).performClick()
        waitUntil { destination() == R.id.settingsFragment }
    }

    @Test
    fun withdrawPopupLeadsToTheHistoryOrThePayoutPage() {
        val vm = ViewModelProvider(activity)[UserViewModel::class.java]
        // A reward and then a 0.5 withdrawal under code W1 give the history one line to show.
        vm.getAssetRewards("video", 10f)
        waitUntil { vm.assetIssuedEntityDTO.replayCache.first().amount > 0 }
        vm.doWithdrawal(amount = 0.5f, withdrawCode = "W1") {}
        // The payout keyword comes from the backend's keyword config, not from setUp, so this wait
        // makes sure it is stored before the popup's second item is used.
        waitUntil { SpUtils.getString("payouts_key_word").isNotEmpty() }

        activity.findViewById<View>(R.id.btnGoWithdrawal).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Opening the popup logs redeem_page_show with item 1; choosing the history logs it again
        // with item 2.
        assertEquals("redeem_page_show {\"item\":1}", analytics().last())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitUntil { destination() == R.id.withdrawHistoryFragment && text(R.id.tvWithdrawals) == "W1 0.5" }
        assertEquals("redeem_page_show {\"item\":2}", analytics().last())

        activity.onBackPressed()
        waitUntil { destination() == R.id.homeFragment }
        activity.findViewById<View>(R.id.btnGoWithdrawal).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The second item starts WebViewActivity with the stored payout address, the backend's
        // base URL plus payout.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(server.baseUrl() + "payout", started.getStringExtra("url"))
    }
}
