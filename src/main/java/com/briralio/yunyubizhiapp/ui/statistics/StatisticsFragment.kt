/*
 * Shows usage statistics built from the local repository's collect, view-history and download path
 * lists. Once the view exists, a coroutine tied to the view's lifecycle loads the lists and fills
 * three count fields. It then builds a distribution of collected files grouped by file-name prefix
 * and a list of at most 20 recent views. Each list goes to its own inner adapter, and an empty
 * list swaps its RecyclerView for a placeholder text. The binding is held only between
 * onCreateView and onDestroyView.
 */
package com.briralio.yunyubizhiapp.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.repository.LocalRepository
import com.briralio.yunyubizhiapp.databinding.FragmentStatisticsBinding
import common.ActivityItem
import common.TypeDistributionItem
import kotlinx.coroutines.launch

class StatisticsFragment : Fragment() {

    /**
     * Non-null only while the view exists; the `!!` accesses depend on that.
     */
    private var binding: FragmentStatisticsBinding? = null
    private val repository = LocalRepository.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnBack.setOnClickListener { findNavController().navigateUp() }

        // The view-lifecycle scope is cancelled when the view is destroyed, so code after the
        // suspend calls does not reach the binding once it has been nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            val collectedPaths = repository.getCollectList()
            val historyPaths = repository.getViewHistory()
            val downloadPaths = repository.getDownloadRecords()

            binding!!.tvTotalCollect.text = "${collectedPaths.size}"
            binding!!.tvTotalHistory.text = "${historyPaths.size}"
            binding!!.tvTotalDownload.text = "${downloadPaths.size}"

            // Group collected files by the first part of their file name
            val distributions = if (collectedPaths.isEmpty()) emptyList()
                else collectedPaths.groupBy { path ->
                    val parts = path.substringAfterLast('/').split('_', '-')
                    // The key is the file name after the last '/', split on '_' or '-', keeping
                    // the first piece cut to 8 characters; for example "/d/sunset_01.jpg" gives
                    // "sunset". Groups are ordered largest first, and percent is truncated, so 3
                    // of 7 gives 42 and the shares can add up to less than 100.
                    if (parts.isNotEmpty()) parts[0].take(8) else "其他"
                }.entries.sortedByDescending { it.value.size }
                .map { (name, paths) ->
                    TypeDistributionItem(name, paths.size, (paths.size.toFloat() / collectedPaths.size * 100).toInt())
                }

            // This branch is taken only when there are no collected paths, because grouping a
            // non-empty list yields at least one group.
            if (distributions.isEmpty()) {
                binding!!.tvNoDistribution.visibility = View.VISIBLE
                binding!!.rvTypeDistribution.visibility = View.GONE
            } else {
                binding!!.tvNoDistribution.visibility = View.GONE
                binding!!.rvTypeDistribution.visibility = View.VISIBLE
                // A new layout manager and adapter are created on every load; the adapter's list
                // is fixed for its lifetime.
                binding!!.rvTypeDistribution.layoutManager = LinearLayoutManager(requireContext())
                binding!!.rvTypeDistribution.adapter = TypeDistributionAdapter(distributions)
            }

            // Takes the first 20 entries in the repository's order. Each title is the file name
            // without its directory and its last extension, so "/x/cat_1.png" becomes "cat_1" and
            // a name with no dot stays whole.
            val recentItems = historyPaths.take(20).map { path ->
                ActivityItem(path.substringAfterLast('/').substringBeforeLast('.'))
            }

            if (recentItems.isEmpty()) {
                binding!!.tvNoRecent.visibility = View.VISIBLE
                binding!!.rvRecent.visibility = View.GONE
            } else {
                binding!!.tvNoRecent.visibility = View.GONE
                binding!!.rvRecent.visibility = View.VISIBLE
                binding!!.rvRecent.layoutManager = LinearLayoutManager(requireContext())
                binding!!.rvRecent.adapter = ActivityAdapter(recentItems)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; the next onCreateView inflates a
        // new binding.
        binding = null
    }

    /**
     * Renders the recent-view titles, one row each, from a list that never changes.
     */
    inner class ActivityAdapter(private val items: List<ActivityItem>) :
        RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.title
            // The same label is shown on every row; no timestamp is stored in ActivityItem here.
            holder.timeView.text = "最近浏览"
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = itemView.findViewById(R.id.tv_activity_title)
            val timeView: TextView = itemView.findViewById(R.id.tv_activity_time)
        }
    }

    /**
     * Renders one row per prefix group: its name, the text "count (percent%)" and a progress bar.
     */
    inner class TypeDistributionAdapter(private val items: List<TypeDistributionItem>) :
        RecyclerView.Adapter<TypeDistributionAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type_distribution, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.nameView.text = item.name
            holder.countView.text = "${item.count} (${item.percent}%)"
            // The bar takes the same truncated whole-number percent that the text shows.
            holder.progressBar.progress = item.percent
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = itemView.findViewById(R.id.tv_type_name)
            val countView: TextView = itemView.findViewById(R.id.tv_type_count)
            val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        }
    }
}
