/*
 * Shows the profile tab. It binds the profile card, the count tiles and the menu rows from
 * fragment_tab_mine. It wires each one to a navigation action, a snackbar, a logout confirmation
 * or an activity. It fills them through loadData, which runs in lifecycleScope when the view is
 * created, when the fragment resumes and after a logout finishes. loadData reads the login state
 * from StorageManager, user info from AuthRepository, and the collect, history and download lists
 * from LocalRepository. The view fields are lateinit and set in onViewCreated, so loadData and the
 * click handlers depend on onViewCreated having run first.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.data.repository.AuthRepository
import com.briralio.yunyubizhiapp.data.repository.LocalRepository
import com.briralio.yunyubizhiapp.ui.gold.GoldActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class MineFragment : Fragment() {

    /**
     * Every view field below is assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivAvatar: ImageView
    lateinit var tvLoginHint: TextView
    lateinit var tvPhone: TextView
    lateinit var userCard: LinearLayout
    lateinit var layoutCollect: LinearLayout
    lateinit var layoutHistory: LinearLayout
    lateinit var layoutDownload: LinearLayout
    lateinit var tvCollectCount: TextView
    lateinit var tvHistoryCount: TextView
    lateinit var tvDownloadCount: TextView
    lateinit var itemCollect: LinearLayout
    lateinit var itemHistory: LinearLayout
    lateinit var itemDownload: LinearLayout
    lateinit var itemTools: LinearLayout
    lateinit var itemFeedback: LinearLayout
    lateinit var itemCustomerService: LinearLayout
    lateinit var btnLogout: Button
    /**
     * Both repositories are fetched through getInstance once, when the fragment is constructed,
     * and kept for its lifetime.
     */
    val userRepository = AuthRepository.getInstance()
    val contentRepository = LocalRepository.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind views
        this.ivAvatar = view.findViewById(R.id.iv_avatar)
        this.tvLoginHint = view.findViewById(R.id.tv_login_hint)
        this.tvPhone = view.findViewById(R.id.tv_phone)
        // The profile card is the avatar's parent layout; only when that parent is null does it
        // fall back to the root view, cast to LinearLayout.
        this.userCard = view.findViewById<View>(R.id.iv_avatar).parent as LinearLayout? ?: view as LinearLayout
        this.layoutCollect = view.findViewById(R.id.layout_collect)
        this.layoutHistory = view.findViewById(R.id.layout_history)
        this.layoutDownload = view.findViewById(R.id.layout_download)
        this.tvCollectCount = view.findViewById(R.id.tv_collect_count)
        this.tvHistoryCount = view.findViewById(R.id.tv_history_count)
        this.tvDownloadCount = view.findViewById(R.id.tv_download_count)
        this.itemCollect = view.findViewById(R.id.item_collect)
        this.itemHistory = view.findViewById(R.id.item_history)
        this.itemDownload = view.findViewById(R.id.item_download)
        this.itemTools = view.findViewById(R.id.item_tools)
        this.itemFeedback = view.findViewById(R.id.item_feedback)
        this.itemCustomerService = view.findViewById(R.id.item_customer_service)
        this.btnLogout = view.findViewById(R.id.btn_logout)

        // Setup click listeners
        this.userCard.setOnClickListener(MineClickListener(this, 0))
        this.layoutCollect.setOnClickListener(MineClickListener(this, 1))
        this.layoutHistory.setOnClickListener { findNavController().navigate(R.id.action_mine_to_history) }
        this.layoutDownload.setOnClickListener { findNavController().navigate(R.id.action_mine_to_download) }
        this.itemCollect.setOnClickListener(MineClickListener(this, 1))
        this.itemHistory.setOnClickListener { findNavController().navigate(R.id.action_mine_to_history) }
        this.itemDownload.setOnClickListener { findNavController().navigate(R.id.action_mine_to_download) }
        this.itemTools.setOnClickListener { findNavController().navigate(R.id.action_mine_to_settings) }
        // Feedback and customer service only show a short snackbar with the in-development string.
        this.itemFeedback.setOnClickListener { Snackbar.make(requireView(), getString(R.string.feature_in_development), Snackbar.LENGTH_SHORT).show() }
        this.itemCustomerService.setOnClickListener { Snackbar.make(requireView(), getString(R.string.feature_in_development), Snackbar.LENGTH_SHORT).show() }
        this.btnLogout.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(android.R.string.ok, LogoutDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // These two rows are looked up without being stored in fields; statistics navigates within
        // the graph, while gold starts GoldActivity as a separate activity.
        view.findViewById<View>(R.id.item_statistics).setOnClickListener { findNavController().navigate(R.id.action_mine_to_statistics) }
        view.findViewById<View>(R.id.item_gold).setOnClickListener { startActivity(Intent(requireContext(), GoldActivity::class.java)) }

        // Load data
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means changes made on other screens, such as logging in or collecting,
        // show up when this tab comes back to the foreground.
        loadData()
    }

    fun loadData() {
        // Each call launches a new coroutine, so overlapping calls, such as from onViewCreated
        // followed by onResume, each write the same views.
        lifecycleScope.launch {
            if (!StorageManager.isLoggedIn()) {
                tvLoginHint.visibility = View.VISIBLE
                tvPhone.visibility = View.GONE
                btnLogout.visibility = View.GONE
            } else {
                tvLoginHint.visibility = View.GONE
                tvPhone.visibility = View.VISIBLE
                btnLogout.visibility = View.VISIBLE

                // Phone and avatar are filled only when getUserInfo returns non-null; a null user
                // leaves the phone view visible with whatever text it held before.
                val user = userRepository.getUserInfo()
                if (user != null) {
                    // Mask the middle four digits of an 11-digit phone number
                    val phoneNumber = user.phone.let {
                        // For example, "12345678901" keeps "123", adds "****", then the substring
                        // from index 7, "8901", giving "123****8901"; any other length is shown
                        // unchanged.
                        if (it.length == 11) it.substring(0, 3) + "****" + it.substring(7)
                        else it
                    }
                    tvPhone.text = phoneNumber
                    val avatarUrl = user.avatar
                    // With a null avatar URL, Glide is not called, so the image view keeps its
                    // current drawable.
                    if (avatarUrl != null) {
                        Glide.with(this@MineFragment)
                            .load(avatarUrl)
                            .circleCrop()
                            .placeholder(R.mipmap.ic_launcher)
                            .into(ivAvatar)
                    }
                }
            }

            // Counts are read whether or not the user is logged in; an empty list shows "0".
            val collectList = contentRepository.getCollectList()
            val historyList = contentRepository.getViewHistory()
            val downloadList = contentRepository.getDownloadRecords()

            tvCollectCount.text = collectList.size.toString()
            tvHistoryCount.text = historyList.size.toString()
            tvDownloadCount.text = downloadList.size.toString()
        }
    }

    fun navigateToCollect() {
        lifecycleScope.launch {
            // A logged-out user gets a snackbar and is sent to login instead of the collect
            // screen.
            if (!StorageManager.isLoggedIn()) {
                Snackbar.make(requireView(), getString(R.string.please_login_first), Snackbar.LENGTH_SHORT).show()
                findNavController().navigate(R.id.action_mine_to_login)
            } else {
                findNavController().navigate(R.id.action_mine_to_collect)
            }
        }
    }

    fun navigateToLoginIfLoggedOut() {
        lifecycleScope.launch {
            // Does nothing when the user is already logged in.
            if (!StorageManager.isLoggedIn()) {
                findNavController().navigate(R.id.action_mine_to_login)
            }
        }
    }

    fun performLogout() {
        lifecycleScope.launch {
            // The repository logout runs first, then the local auth data is cleared, then loadData
            // runs, so the refresh reads the cleared login state.
            userRepository.logout()
            StorageManager.clearAuthData()
            Snackbar.make(requireView(), getString(R.string.logged_out), Snackbar.LENGTH_SHORT).show()
            loadData()
        }
    }
}
