/*
 * Routes an app launch either away from the splash screen or into a splash flow with a privacy
 * dialog, a progress bar and a splash ad. onCreate first checks a parked intent and the
 * launch-source extra. When one of those routes starts another screen, it still calls
 * super.onCreate and then finishes without showing any UI. Otherwise it builds a full-screen
 * layout and hands four callbacks to a SplashAdController wrapped in a SplashAdHandle, which
 * decides when each one runs. The lifecycle overrides reach into that controller's handler,
 * runnables and flags to cancel pending work, record leaves for retention and forward resumes, so
 * each one first checks that splashController is initialized.
 */
package com.briralio.yunyubizhiapp.ui.splash

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.vapro.vae.stringfog.StringFogRuntime
import com.wbyazta.sdk.core.AdConfigService
import com.wbyazta.sdk.core.JuheAdSdk
import com.wbyazta.sdk.core.attributed.AttributedHomeActivity
import com.wbyazta.sdk.core.retention.RetentionMonitor
import com.wbyazta.sdk.core.retention.RetentionState
import com.wbyazta.sdk.core.splash.SplashAdController
import com.wbyazta.sdk.core.splash.SplashAdHandle
import common.AdLoadCallback
import common.ClickListener
import common.LaunchRouter
import common.PendingIntentHolder
import common.PrivacyPrefs
import common.ProcessChecker
import common.SpanHelper
import common.SplashTimeoutTask
import kotlinx.coroutines.CoroutineScope

class SplashActivity : AppCompatActivity() {

    /**
     * Assigned only at the end of onCreate's normal path. On the early-finish path it stays
     * uninitialized, so every lifecycle override checks isInitialized before touching it.
     */
    lateinit var splashController: SplashAdHandle
    /**
     * Holds the current dialog, so privacyUiStarted can skip building another while one is showing
     * and onDestroy can dismiss it.
     */
    var privacyDialog: AlertDialog? = null
    /**
     * Replaced each time splashShown runs. It is cancelled before a new animation starts, in
     * progressCompleted and in onDestroy, so two animators never drive the bar at once.
     */
    var progressAnimator: ObjectAnimator? = null

    companion object {
        /** Suspend block used by the privacy dialog; calls into [StorageManager]. */
        val savePrivacyAgreement: suspend CoroutineScope.() -> Unit = {
            StorageManager.setAgreement()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val originIntent: Intent? = intent
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        // Runs on every launch with the original intent, before any routing decision is made.
        LaunchRouter.handleLaunchIntent(this, originIntent)
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")

        var shouldFinish = false
        // All four conditions must hold. Because && short-circuits, the SDK config and service are
        // queried only when ProcessChecker allows this process. When this is false, only the later
        // launch-source check can reroute the launch.
        val attributionReady = ProcessChecker.isAllowed(applicationContext) &&
                JuheAdSdk.getInstance().config != null &&
                AdConfigService.getInstance().initialized &&
                JuheAdSdk.getInstance().isAttributionEnabled()

        if (attributionReady) {
            // A parked intent is only restored when retention allows it
            var parkedIntent: Intent? = PendingIntentHolder.pendingIntent
            // The holder is cleared before the retention check, so this launch consumes a parked
            // intent even when that intent is then discarded.
            PendingIntentHolder.pendingIntent = null
            if (parkedIntent != null) {
                if (!RetentionState.canRestore()) {
                    parkedIntent = null
                }
            }

            // Restoring a parked intent takes precedence: the launch-source check in the else
            // branch runs only when nothing was restored.
            if (parkedIntent != null) {
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                startActivity(parkedIntent)
                shouldFinish = true
            } else {
                // Blank extras become null; for example, "  " trims to "" and takeIf drops it.
                val launchSource = originIntent?.getStringExtra("juhe_ad_launch_source")
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }

                // launchSource must equal one of two values returned by StringFogRuntime.decrypt
                // for the attributed route to be considered.
                val matchesAttribution = launchSource == StringFogRuntime.decrypt(byteArrayOf(), "", "xor") ||
                        launchSource == StringFogRuntime.decrypt(byteArrayOf(), "", "xor")

                if (matchesAttribution) {
                    val config = JuheAdSdk.getInstance().config
                    val skipForAttributed: Boolean
                    // Skipping needs both the skipSplashAdForAttributedUser flag in the config and
                    // AdConfigService reporting the user as attributed. A missing config means no
                    // skip.
                    if (config == null || !config.skipSplashAdForAttributedUser) {
                        skipForAttributed = false
                    } else {
                        skipForAttributed = AdConfigService.getInstance().attributed
                        if (skipForAttributed) {
                            AdConfigService.getInstance().attributionSource
                        }
                    }

                    if (skipForAttributed) {
                        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                        StringFogRuntime.decrypt(byteArrayOf(), "", "xor") + launchSource
                        JuheAdSdk.getInstance()
                        // The fallback applies only when launchSource is null. The resolved value
                        // is passed on under the same extra key, so AttributedHomeActivity
                        // receives the source.
                        val resolvedSource = launchSource ?: StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                        val verifyIntent = Intent(this, AttributedHomeActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP reuses an existing AttributedHomeActivity in
                        // the task and clears the activities above it instead of stacking a new
                        // copy.
                        verifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        verifyIntent.putExtra("juhe_ad_launch_source", resolvedSource)
                        startActivity(verifyIntent)
                        shouldFinish = true
                    }
                }
            }
        }

        // This check runs whether or not attribution was ready, but only when no earlier route was
        // taken. A match opens the home screen through LaunchRouter.
        if (!shouldFinish) {
            StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
            val launchSource = originIntent?.getStringExtra("juhe_ad_launch_source")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            if (launchSource == StringFogRuntime.decrypt(byteArrayOf(), "", "xor")) {
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                LaunchRouter.openHome(this)
                shouldFinish = true
            }
        }

        // On a routed launch, super.onCreate is still called so the activity lifecycle stays
        // valid. finish with overridePendingTransition(0, 0) then closes the activity with no
        // transition animation, and neither the layout nor the splash controller is created.
        if (shouldFinish) {
            super.onCreate(savedInstanceState)
            finish()
            overridePendingTransition(0, 0)
            return
        }

        super.onCreate(savedInstanceState)
        // Set before any callback can run, so later readers of PrivacyPrefs.preferences get this
        // file.
        PrivacyPrefs.preferences = getSharedPreferences("yunyu_privacy_prefs", Context.MODE_PRIVATE)
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        // Draws edge to edge with a transparent, hidden status bar. A swipe shows the bars
        // temporarily.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        setContentView(R.layout.activity_splash)

        // The controller invokes this to show the privacy dialog. The null or isShowing check
        // prevents a second dialog from stacking on top when it is invoked again.
        val privacyUiStarted: () -> Unit = {
            val currentDialog = privacyDialog
            if (currentDialog == null || !currentDialog.isShowing) {
                val dialogView = layoutInflater.inflate(R.layout.dialog_privacy_juhe, null)
                val tvContent = dialogView.findViewById<TextView>(R.id.tv_privacy_content)

                val agreementText = this.getString(R.string.privacy_link_agreement)
                val privacyText = this.getString(R.string.privacy_link_privacy)
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                // The content string is formatted with both link texts, so applyLink can locate
                // each one inside fullMessage.
                val fullMessage = this.getString(R.string.privacy_dialog_content_splash, agreementText, privacyText)
                val spannableMessage = SpannableString(fullMessage)
                val linkColorValue = -0x1fbf78
                SpanHelper.applyLink(spannableMessage, fullMessage, agreementText, this, agreementText, linkColorValue, true)
                SpanHelper.applyLink(spannableMessage, fullMessage, privacyText, this, privacyText, linkColorValue, false)
                tvContent.text = spannableMessage
                // LinkMovementMethod makes the link spans clickable, and the transparent highlight
                // color removes the tap highlight.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                tvContent.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
                dialogView.findViewById<View>(R.id.tv_privacy_refuse).setOnClickListener(ClickListener(this, 13))
                dialogView.findViewById<View>(R.id.tv_privacy_agree).setOnClickListener(PrivacyAgreeClickListener(this))
                // Not cancelable, so back presses and outside taps cannot close it. It closes only
                // through the refuse or agree listeners.
                val dialog = AlertDialog.Builder(this, R.style.PrivacyDialogTheme)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create()
                privacyDialog = dialog
                dialog.show()
                // Applied after show(). The dialog sits at the bottom of the screen at full width,
                // with its window and decor backgrounds transparent.
                privacyDialog?.window?.let { currentWindow ->
                    currentWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    currentWindow.setGravity(Gravity.BOTTOM)
                    currentWindow.decorView.setBackgroundColor(Color.TRANSPARENT)
                    val params = currentWindow.attributes
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    currentWindow.attributes = params
                }
            }
        }

        // Shows the loading group and animates the bar linearly from 0 to 95 over 4500 ms, leaving
        // the last 5 for progressCompleted.
        val splashShown: () -> Unit = {
            findViewById<View>(R.id.splash_loading_group)?.visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.splash_progress)?.let { progressBar ->
                progressAnimator?.cancel()
                progressBar.progress = 0
                progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 95).apply {
                    duration = 4500
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }

        // Hides the splash content. Unless the controller already shows an ad or its activity is
        // finishing, it then requests a splash ad into splash_ad_container.
        val adShown: () -> Unit = {
            findViewById<View>(R.id.splash_content)?.visibility = View.GONE
            val splashAdContainer = findViewById<ViewGroup>(R.id.splash_ad_container)
            StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
            val adController = splashController.controller
            StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
            if (!adController.adShown) {
                val activity = adController.activity
                if (!activity.isFinishing) {
                    val handler = adController.handler
                    // Any earlier timeout is removed before the new one is posted, so only one is
                    // ever pending. It fires 15000 ms later unless removed, for example by
                    // onDestroy.
                    adController.timeoutRunnable?.let { handler.removeCallbacks(it) }
                    val timeoutRunnable = SplashTimeoutTask(adController, 0)
                    adController.timeoutRunnable = timeoutRunnable
                    handler.postDelayed(timeoutRunnable, 15000)
                    JuheAdSdk.getInstance().loadSplashAd(
                        activity,
                        splashAdContainer,
                        AdLoadCallback(adController, 17)
                    )
                }
            }
        }

        // Cancels the 0-to-95 animation and runs a 200 ms animation from wherever the bar stopped
        // up to 100; for example, from 60 if the bar was cut short.
        val progressCompleted: () -> Unit = {
            findViewById<ProgressBar>(R.id.splash_progress)?.let { progressBar ->
                progressAnimator?.cancel()
                ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, 100).apply {
                    duration = 200
                    start()
                }
            }
        }

        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
        StringFogRuntime.decrypt(byteArrayOf(), "", "xor")

        // Created last, after setContentView, so the callbacks can find their views. The
        // controller decides when each callback runs.
        splashController = SplashAdHandle(SplashAdController(
            this,
            privacyUiStarted,
            splashShown,
            adShown,
            progressCompleted
        ))
    }

    /**
     * Cancels the animation and dismisses the dialog. It then removes the timeout, delay and
     * pending runnables from the controller's handler so none of them runs after destruction. The
     * controller cleanup is skipped when the launch was routed early.
     */
    override fun onDestroy() {
        progressAnimator?.cancel()
        privacyDialog?.dismiss()
        privacyDialog = null
        if (::splashController.isInitialized) {
            val adController = splashController.controller
            val handler = adController.handler
            adController.timeoutRunnable?.let { handler.removeCallbacks(it) }
            adController.delayRunnable?.let { handler.removeCallbacks(it) }
            adController.pendingRunnable?.let { handler.removeCallbacks(it) }
            adController.pendingRunnable = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later getIntent calls return the new intent.
        setIntent(intent)
        if (::splashController.isInitialized) {
            StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
            val adController = splashController.controller
            StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
            val activity = adController.activity
            // Applies the same routing as onCreate to the new intent: a matching source opens home
            // and finishes the controller's activity without a transition.
            LaunchRouter.handleLaunchIntent(activity, intent)
            val launchSource = intent.getStringExtra("juhe_ad_launch_source")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            if (launchSource == StringFogRuntime.decrypt(byteArrayOf(), "", "xor")) {
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                StringFogRuntime.decrypt(byteArrayOf(), "", "xor")
                LaunchRouter.openHome(activity)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Records a leave only when retention is enabled. If the ad is shown, it records an ad leave.
     * If the ad was requested but not yet shown, it records a splash leave. Nothing is recorded
     * before a request.
     */
    override fun onPause() {
        if (::splashController.isInitialized) {
            val adController = splashController.controller
            val activity = adController.activity
            if (adController.adShown) {
                if (JuheAdSdk.getInstance().isRetentionEnabled()) {
                    RetentionMonitor.recordAdLeave(activity)
                }
            } else if (adController.adRequested) {
                if (JuheAdSdk.getInstance().isRetentionEnabled()) {
                    RetentionMonitor.recordSplashLeave(activity)
                }
            }
        }
        super.onPause()
    }

    override fun onUserLeaveHint() {
        if (::splashController.isInitialized) {
            val adController = splashController.controller
            // Records a splash leave when the user leaves while the ad is requested but not yet
            // shown and retention is enabled.
            if (!adController.adShown && adController.adRequested) {
                if (JuheAdSdk.getInstance().isRetentionEnabled()) {
                    RetentionMonitor.recordSplashLeave(adController.activity)
                }
            }
        }
        super.onUserLeaveHint()
    }

    /**
     * Forwarded after super.onResume, and only once the controller exists.
     */
    override fun onResume() {
        super.onResume()
        if (::splashController.isInitialized) {
            splashController.onResume()
        }
    }
}
