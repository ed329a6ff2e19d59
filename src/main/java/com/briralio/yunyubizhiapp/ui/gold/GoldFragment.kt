/*
 * Shows the user's gold balance and reward history, and grants gold for daily sign-in, sharing and
 * inviting. Each reward action runs in a lifecycleScope coroutine that writes through
 * StorageManager first and then refreshes the screen from storage, so what is shown always comes
 * from the stored values. Four buttons pass this fragment and an index to GoldClickListener, while
 * the back, withdraw and exchange buttons are handled inline. loadData rebuilds the list with a
 * fresh GoldRecordAdapter each time it runs.
 */
package com.briralio.yunyubizhiapp.ui.gold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.briralio.yunyubizhiapp.databinding.FragmentGoldBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import common.GoldRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoldFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentGoldBinding? = null
    private val binding get() = _binding!!

    /**
     * Minute-precision timestamp for new records, so two rewards in the same minute get the same
     * time text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGoldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮
        binding.btnBack.setOnClickListener {
            requireActivity().finish()
        }

        // 记录按钮
        binding.btnRecords.setOnClickListener(GoldClickListener(this, 0))

        // 签到按钮
        binding.btnSign.setOnClickListener(GoldClickListener(this, 1))

        // 分享按钮
        binding.btnShare.setOnClickListener(GoldClickListener(this, 2))

        // 邀请好友按钮
        binding.btnInvite.setOnClickListener(GoldClickListener(this, 3))

        // 提现与兑换按钮
        binding.btnWithdraw.setOnClickListener {
            Snackbar.make(binding.root, "余额不足 30 金币", Snackbar.LENGTH_SHORT).show()
        }

        binding.btnExchange.setOnClickListener {
            Snackbar.make(binding.root, "暂无可兑换的奖品", Snackbar.LENGTH_SHORT).show()
        }

        // 加载数据
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to the destroyed view
        // hierarchy.
        _binding = null
    }

    /**
     * Reads the balance and records from storage, then shows either the empty-state text or the
     * list. It runs when the view is created and after every reward.
     */
    fun loadData() {
        lifecycleScope.launch {
            // 加载金币余额
            val balance = StorageManager.getGoldBalance()
            binding.tvBalance.text = balance.toString()

            // 加载金币记录
            val records = StorageManager.getGoldRecords()
            if (records.isEmpty()) {
                binding.tvNoRecords.visibility = View.VISIBLE
                binding.rvRecords.visibility = View.GONE
            } else {
                binding.tvNoRecords.visibility = View.GONE
                binding.rvRecords.visibility = View.VISIBLE
                // The layout manager and adapter are replaced on each reload, so the list always
                // matches the latest stored records.
                binding.rvRecords.layoutManager = LinearLayoutManager(requireContext())
                binding.rvRecords.adapter = GoldRecordAdapter(records)
            }
        }
    }

    /**
     * Allows at most one sign-in per calendar day, comparing yyyy-MM-dd strings in the device's
     * default time zone.
     */
    fun performSignIn() {
        lifecycleScope.launch {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Date())
            val lastSignDate = StorageManager.getLastSignDate()

            // The same-day check runs before any write, so a second tap on the same day changes
            // nothing.
            if (lastSignDate == today) {
                Snackbar.make(binding.root, "今天已签到", Snackbar.LENGTH_SHORT).show()
                return@launch
            }

            // 计算连续天数奖励
            val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
            // A last sign-in equal to the date string for now minus 86,400,000 ms counts as
            // consecutive and earns 10; any other value, including none, earns 5. For example, a
            // sign-in yesterday gives 10 and one two days ago gives 5.
            val reward = if (lastSignDate == yesterday) 10 else 5

            // The date is stored before the gold is added.
            StorageManager.setLastSignDate(today)
            StorageManager.addGoldBalance(reward)
            val now = dateFormat.format(Date())
            StorageManager.addGoldRecord(GoldRecord("每日签到", reward, now))

            // The balance is re-read from storage rather than computed locally; loadData then
            // refreshes it again along with the list.
            binding.tvBalance.text = StorageManager.getGoldBalance().toString()
            Snackbar.make(binding.root, "签到成功 +${reward} 金币", Snackbar.LENGTH_SHORT).show()
            loadData()
        }
    }

    /**
     * Credits a fixed 50 on every call, with no per-day limit, unlike sign-in.
     */
    fun shareToFriends() {
        lifecycleScope.launch {
            val reward = 50
            StorageManager.addGoldBalance(reward)
            val now = dateFormat.format(Date())
            StorageManager.addGoldRecord(GoldRecord("分享好友奖励", reward, now))

            binding.tvBalance.text = StorageManager.getGoldBalance().toString()
            loadData()
            Snackbar.make(binding.root, "分享成功 +${reward} 金币", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as shareToFriends, with a fixed 100 on every call.
     */
    fun inviteFriends() {
        lifecycleScope.launch {
            val reward = 100
            StorageManager.addGoldBalance(reward)
            val now = dateFormat.format(Date())
            StorageManager.addGoldRecord(GoldRecord("邀请好友奖励", reward, now))

            binding.tvBalance.text = StorageManager.getGoldBalance().toString()
            loadData()
            Snackbar.make(binding.root, "邀请成功 +${reward} 金币", Snackbar.LENGTH_SHORT).show()
        }
    }

    fun showRecords() {
        lifecycleScope.launch {
            // The count comes from storage, not from the adapter currently shown.
            val count = StorageManager.getGoldRecordCount()
            Snackbar.make(binding.root, "共 $count 条记录", Snackbar.LENGTH_SHORT).show()
        }
    }

    // 记录适配器
    class GoldRecordAdapter(
        private val records: List<GoldRecord>
    ) : RecyclerView.Adapter<GoldRecordAdapter.ViewHolder>() {

        /**
         * Looks up the three row views once per holder, so binding a row does not search the
         * layout again.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.tv_title)
            val timeView: TextView = view.findViewById(R.id.tv_time)
            val amountView: TextView = view.findViewById(R.id.tv_amount)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gold_record, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val record = records[position]
            holder.titleView.text = record.title
            holder.timeView.text = record.time
            // The amount is shown as "+" followed by the stored number.
            holder.amountView.text = "+${record.amount}"
            holder.amountView.setTextColor(holder.itemView.context.getColor(R.color.brand_color))
        }

        override fun getItemCount() = records.size
    }
}
