/*
 * One fragment serves three image lists, chosen once per view by the listType argument, which sets
 * the title, the data source and whether clearing is offered. loadData reads the chosen list from
 * LocalRepository in the fragment's lifecycleScope. It shows the list in a two-column grid, or the
 * empty text when there is nothing to show. Tapping an image navigates to the detail destination
 * with its path, and clearing history reloads the list afterwards.
 */
package com.briralio.yunyubizhiapp.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.repository.LocalRepository
import kotlinx.coroutines.launch

/**
 * 收藏、浏览历史、下载记录列表页面，由参数 "listType" 区分
 */
class HistoryFragment : Fragment() {

    /**
     * One repository reference per fragment instance, taken from the shared getInstance.
     */
    private val repository = LocalRepository.getInstance()

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvEmpty: TextView

    // "collect", "history" or "download"
    private var listType: String = "collect"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than "history" or "download", including none, behaves as "collect": e.g.
        // "favorites" gets the collect title and list.
        listType = arguments?.getString("listType") ?: "collect"

        view.findViewById<TextView>(R.id.tv_title).setText(
            when (listType) {
                "history" -> R.string.view_history
                "download" -> R.string.download_records
                else -> R.string.my_collect
            }
        )

        view.findViewById<View>(R.id.btn_back).setOnClickListener {
            findNavController().navigateUp()
        }

        // 只有浏览历史可以清空
        val btnClear = view.findViewById<View>(R.id.btn_clear)
        btnClear.visibility = if (listType == "history") View.VISIBLE else View.GONE
        btnClear.setOnClickListener { showClearConfirm() }

        recyclerView = view.findViewById(R.id.rv_content)
        tvEmpty = view.findViewById(R.id.tv_empty)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        loadData()
    }

    fun loadData() {
        lifecycleScope.launch {
            // Each branch yields a list of image strings; for downloads, mapNotNull drops records
            // that are not maps or whose "key" is not a String, e.g. a record with a null key.
            val images = when (listType) {
                "history" -> repository.getViewHistory()
                // 下载记录是 {key, time}，key 为图片地址
                "download" -> repository.getDownloadRecords().mapNotNull { (it as? Map<*, *>)?.get("key") as? String }
                else -> repository.getCollectList()
            }
            // Exactly one of the empty text and the grid is visible after each load.
            tvEmpty.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
            // A fresh adapter per load, so the grid reflects the list just read.
            recyclerView.adapter = ImageAdapter(images)
        }
    }

    private fun showClearConfirm() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.clear_history_confirm)
            .setPositiveButton(android.R.string.ok, ClearHistoryListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun clearHistory() {
        lifecycleScope.launch {
            // The reload follows the clear so the grid shows the emptied history.
            repository.clearViewHistory()
            loadData()
        }
    }

    inner class ImageAdapter(private val items: List<String>) :
        RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.iv_wallpaper)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper_grid, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each item is the string Glide loads; centerCrop fills the cell and trims the
            // overflow.
            val item = items[position]
            Glide.with(this@HistoryFragment)
                .load(item)
                .centerCrop()
                .into(holder.imageView)

            holder.itemView.setOnClickListener {
                // The path goes under "imagepath", the key ColorAnalysisFragment also reads.
                val bundle = Bundle().apply { putString("imagepath", item) }
                findNavController().navigate(R.id.detailFragment, bundle)
            }
        }

        override fun getItemCount() = items.size
    }
}
