/*
 * The entry activity builds its UserViewModel by hand from four repositories that share one
 * ApiService. It asks for the keyword configuration and starts a splash ad into splashContainer,
 * which is shown while the ad runs and emptied when it ends. Back presses are counted in the
 * ViewModel before the normal back handling.
 */
package com.dorlarex.wz.ui.activity

import ads.SplashAdManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorlarex.wz.network.ApiClient
import com.dorlarex.wz.network.repository.AccountRepository
import com.dorlarex.wz.network.repository.AuthRepository
import com.dorlarex.wz.network.repository.ProductRepository
import com.dorlarex.wz.network.repository.WithdrawalRepository
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.taojindiandianlai.game.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : FragmentActivity(R.layout.activity_main) {
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * The ViewModelProvider calls this only when no UserViewModel is stored yet, so a rotation
     * reuses the existing one together with its ApiService.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // One ApiService, and so one OkHttp client, shared by all four repositories.
            val api = ApiClient.create()
            return UserViewModel(AuthRepository(api), ProductRepository(api), AccountRepository(api), WithdrawalRepository(api)) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel.getProductCloudAttribute(KEYWORD_CONFIG)

        val splashContainer = findViewById<FrameLayout>(R.id.splashContainer)
        // The manager outlives the activity through instance; viewModel is reassigned on each
        // onCreate so it points to this activity's ViewModel, and a new ad is requested each time.
        val splash = SplashAdManager.instance ?: SplashAdManager().also { SplashAdManager.instance = it }
        splash.viewModel = userViewModel
        splash.loadAd(this, splashContainer, object : SplashAdManager.SplashCallback {
            override fun show() {
                splashContainer.visibility = View.VISIBLE
            }

            override fun finish() {
                splashContainer.visibility = View.GONE
                splashContainer.removeAllViews()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // HomeFragment shows an interstitial when it resumes at the third back.
        userViewModel.doCount()
        super.onBackPressed()
    }

    companion object {
        const val KEYWORD_CONFIG = "keyword_config"
    }
}
