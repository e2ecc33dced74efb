/*
 * Drives the home screen: the user's profile and balance, four group entry points with badges, a
 * withdrawal dialog, a feed ad and an occasional full-screen ad. init first creates the
 * DialogManager, then fills the profile from SessionCache, wires the buttons and builds the
 * groups. onListenInStateFlow subscribes to the view model's asset and user flows, so later
 * emissions go through the same handleUserInfo path. onResume refreshes account info, takes a
 * cached feed ad from ExpressFeedManager and, when backPressCounter equals 3, loads or shows an
 * interstitial. notificationTags is shared between setUpGroupsUI and its click handlers to
 * remember dismissed badges.
 */
package com.dorlarex.wz.ui.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.EventTracker
import ads.ExpressFeedManager
import ads.InterstitialAdManager
import ads.NativeAdManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dorlarex.wz.bean.UserInfoEntity
import com.dorlarex.wz.databinding.FragmentHomeBinding
import com.dorlarex.wz.ui.activity.WebViewActivity
import com.dorlarex.wz.ui.dialog.DialogManager
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.dorlarex.wz.utils.KeywordUtils
import com.dorlarex.wz.utils.ObserveUtils
import com.taojindiandianlai.game.R
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import session.SessionCache

@AndroidEntryPoint
class HomeFragment : AppBaseFragment<FragmentHomeBinding>(), DialogManager.Callback {

    /**
     * Created in init with this fragment as its callback, so it must not be used before init runs.
     */
    private lateinit var dialogManager: DialogManager
    /**
     * Scoped to the activity, so its data outlives this fragment's view.
     */
    private val userViewModel by activityViewModels<UserViewModel>()
    /**
     * Flips to true only once, on the first user info without an openid.
     */
    private var wasSentToLogin: Boolean = false
    /**
     * Pairs of badge view id and true, added on each group click; the field lives on the fragment
     * instance, so it survives view recreation.
     */
    private var notificationTags: MutableList<Pair<Int, Boolean>> = mutableListOf()

    /**
     * Picks one of three outcomes from openid and the login flag, for the cached entity in init
     * and for every flow emission.
     */
    private fun handleUserInfo(dto: UserInfoEntity.DataDTO) {
        Log.d("openid", "handleUserInfo: dto = " + dto.openid)
        // The first empty openid only sets the flag and leaves the views untouched.
        if (dto.openid.isNullOrEmpty() && !wasSentToLogin) {
            wasSentToLogin = true
        } else if (dto.openid.isNullOrEmpty()) {
            binding?.tvUserId?.let {
                it.text = dto.visitorName
            }
        } else {
            binding?.let { binding ->
                binding.loginInLayout.isClickable = false
                binding.tvUserName.text = dto.nickname
                binding.tvUserId.text = dto.wzShortAccountId.toString()

                // The tag holds the account id loaded last time, or "" before any load.
                val uWxId = binding.ivUserProfile.tag ?: ""
                val aWxId = dto.wzAccountId
                // Reload the avatar only when the shown account changed
                if (!TextUtils.equals(uWxId as String, aWxId)) {
                    Glide.with(requireContext())
                        .load(dto.headimgurl)
                        .into(binding.ivUserProfile)
                    // Removes the view's background once an avatar is loaded into it.
                    binding.ivUserProfile.background = null
                }
                // Written every time, so the next comparison uses the current account.
                binding.ivUserProfile.tag = dto.wzAccountId
            }
        }
    }

    /**
     * Writes the balance views only while the binding exists.
     */
    private fun observeAccountAsset() {
        ObserveUtils.observe(
            this, userViewModel.assetEntityDTO
        ) { dto ->
            binding?.let { binding ->
                binding.tvBalance.text = String.format("", dto.assetVal)
                binding.tvCurrency.text = ""
            }
        }
    }

    /**
     * Each user emission goes through handleUserInfo, so the login flag logic applies to it too.
     */
    private fun observeAccountInfo(){
        ObserveUtils.observe(
            this, userViewModel.userEntityDTO
        ) { dto ->
            handleUserInfo(dto)
        }
    }

    @SuppressLint("")
    private fun setUpGroupsUI(): FragmentHomeBinding? {
        val binding = binding ?: return null
        val city = SessionCache.getUserEntity().city
        // An empty city leaves the layout's default text.
        if (!city.isNullOrEmpty()) {
            binding.tvSameCity.text = city
        }

        // Each group view is paired with the key passed to the chat screen; its position must
        // match dummyNotificationViews, because clicks look badges up by index.
        val viewList = listOf(
            Pair(binding.newUserGroup, "new_user_group_message"),
            Pair(binding.sameCityLayout, "tong_cheng_group_message"),
            Pair(binding.fastFingerLayout, "fight_for_speed_group_message"),
            Pair(binding.luckyLayout, "fight_for_luck_group_message")
        )

        val dummyNotificationViews = listOf(
            Pair(binding.newPersonBall, binding.newPersonNotification),
            Pair(binding.sameCityBall, binding.sameCityNotification),
            Pair(binding.fastFingerBall, binding.fastFingerNotification),
            Pair(binding.luckyBall, binding.luckyNotification)
        )
        // Restores badges: a ball whose id is in notificationTags hides it and its notice with
        // GONE, any other shows both.
        dummyNotificationViews.forEach {
            val involved = notificationTags.firstOrNull { x-> x.first == it.first.id }?.second ?: false
            it.first.visibility = if (!involved) View.VISIBLE else View.GONE
            it.second.visibility = if (!involved) View.VISIBLE else View.GONE
        }

        viewList.forEachIndexed { index, pair ->
            pair.first.setOnClickListener {
                val currentElement = dummyNotificationViews[index]
                // Records the dismissal so the badge stays hidden when the view is rebuilt; a
                // click hides with INVISIBLE, a restore hides with GONE.
                notificationTags.add(Pair(currentElement.first.id, true))
                currentElement.first.visibility = View.INVISIBLE
                currentElement.second.visibility = View.INVISIBLE
                // The group key from viewList becomes the navigation argument.
                val action = HomeFragmentDirections.actionHomeFragmentToChatFragment(pair.second)
                findNavController().navigate(action)
            }
        }

        binding.redPackAssistant.text = getString(
            R.string.red_pack_assistant,
            KeywordUtils.keywordFor(KeywordUtils.Keyword.RED_PACK_KEY_WORD.key)
        )
        // Uses the same resource and keyword as redPackAssistant.
        binding.collarRedPack.text = getString(
            R.string.red_pack_assistant,
            KeywordUtils.keywordFor(KeywordUtils.Keyword.RED_PACK_KEY_WORD.key)
        )
        binding.speedRedPackTips.text =
            KeywordUtils.keywordFor(KeywordUtils.Keyword.RED_PACK_KEY_WORD.key)
        binding.luckyRedPackTips.text =
            KeywordUtils.keywordFor(KeywordUtils.Keyword.RED_PACK_KEY_WORD.key)
        return binding
    }

    override fun init() {
        // stateSaved is read once here and not updated later by this code.
        dialogManager = DialogManager(this).apply {
            fragmentManager = requireActivity().supportFragmentManager
            stateSaved = isStateSaved
        }

        binding?.let { binding ->
            val userEntityDTO = SessionCache.getUserEntity()
            handleUserInfo(userEntityDTO)
            binding.btnGoSettings.setOnClickListener {
                findNavController().navigate(R.id.action_homeFragment_to_settingsFragment)
            }
            binding.btnGoWithdrawal.setOnClickListener {
                // A withdrawal click is tracked with item 1, a dismissal of "withdraw_popup" with
                // item 2.
                EventTracker.track("redeem_page_show", JSONObject().apply {
                    put("item", 1)
                })

                // Index 0 opens the withdrawal history; any other index opens WebViewActivity with
                // the payout keyword.
                dialogManager.show { index ->
                    if (index == 0) {
                        findNavController().navigate(R.id.action_homeFragment_to_withdrawHistoryFragment)
                    } else {
                        val payoutKeyword =
                            KeywordUtils.keywordFor(KeywordUtils.Keyword.PAYOUTS_KEY_WORD.key)
                        WebViewActivity.start(requireContext(), "", payoutKeyword)
                    }
                }
            }
            binding.loginInLayout.setOnClickListener {
            }
            binding.tvWallet.text = getString(
                R.string.my_keyword,
                KeywordUtils.keywordFor(KeywordUtils.Keyword.PURSE_KEY_WORD.key)
            )
        }

        // Runs after the binding block; its return value is ignored.
        setUpGroupsUI()
    }

    override fun onDialogDismissed(tag: String) {
        // Only this dialog tag is tracked; others are ignored.
        if (tag == "withdraw_popup") {
            EventTracker.track("redeem_page_show", JSONObject().apply {
                put("item", 2)
            })
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, parent, false)
    }

    override fun onListenInStateFlow() {
        observeAccountAsset()
        observeAccountInfo()
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh account data, which reaches the views through the observers.
        userViewModel.getAccountInfo()
        binding?.let {
            // Creates the shared manager on first use.
            if (ExpressFeedManager.instance == null) {
                ExpressFeedManager.instance = ExpressFeedManager()
            }
            val manager = ExpressFeedManager.instance
            val activity = requireActivity()
            val feedAds = manager!!.ads
            // Take a cached feed ad and request more when the cache runs low
            val loadedAd: TTFeedAd?
            if (feedAds.size > 0) {
                if (feedAds.size == 1) {
                    manager.loadAd(activity)
                }
                loadedAd = feedAds.removeAt(0)
            } else {
                if (!manager.loading) {
                    manager.loadAd(activity)
                }
                loadedAd = null
            }
            if (loadedAd != null) {
                // The view model is set on the shared NativeAdManager before rendering into
                // flContent.
                NativeAdManager.getInstance().viewModel = userViewModel
                NativeAdManager.getInstance()
                    .renderAd(requireActivity(), it.flContent, loadedAd, 2)
            }
        }

        Log.d(TAG, "onResume: value = " + userViewModel.backPressCounter.value)
        // The interstitial path runs only when the counter is exactly 3, and doCount(true) follows
        // whether the ad was loaded or shown.
        if (userViewModel.backPressCounter.value == 3) {
            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = InterstitialAdManager()
            }
            InterstitialAdManager.instance!!.viewModel = userViewModel
            val interstitial = InterstitialAdManager.instance!!
            val activity = requireActivity()
            // Load a new ad if none is available, otherwise show the ready one
            if (interstitial.ad == null && interstitial.cachedAd == null) {
                interstitial.loadAd(activity)
            } else {
                val cachedAd: TTFullScreenVideoAd? = interstitial.cachedAd
                if (cachedAd != null) {
                    // In this branch at least one of ad and cachedAd is non-null, so after
                    // preferring the cached one, ad!! below holds.
                    interstitial.ad = cachedAd
                }
                interstitial.ad!!.setFullScreenVideoAdInteractionListener(interstitial.interactionListener)
                interstitial.ad!!.showFullScreenVideoAd(activity)
            }
            userViewModel.doCount(true)
            println("android-wz:dndmiownioandoinawiond")
        }

    }

    companion object {
        /**
         * Log tag built from the class name.
         */
        private val TAG: String = HomeFragment::class.java.name
    }
}
