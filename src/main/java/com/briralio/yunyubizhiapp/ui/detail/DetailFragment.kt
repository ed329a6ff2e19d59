/*
 * Shows one wallpaper, chosen by the "imagepath" argument, and lets the user share it, download
 * it, collect it or open colour analysis on it. onViewCreated binds the views, wires the buttons
 * and starts three independent jobs: reading the collected state, loading the image and fetching
 * related wallpapers. The collected flag is read from LocalRepository, flipped by toggleCollect
 * and mirrored onto the button by updateCollectUi. Share and download first go through
 * PermissionRequester and show a loading overlay while they run.
 */
package com.briralio.yunyubizhiapp.ui.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ToastUtils
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.core.utils.DownloadUtil
import com.briralio.yunyubizhiapp.core.utils.PermissionRequester
import com.briralio.yunyubizhiapp.core.utils.downloadWallpaperJob
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.repository.LocalRepository
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository
import com.briralio.yunyubizhiapp.ui.coloranalysis.ColorAnalysisActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 壁纸详情页 - 查看、下载、分享
 */
class DetailFragment : Fragment() {

    private val imageRepository: WallpaperRepository = WallpaperRepository.getInstance()
    private val collectRepository: LocalRepository = LocalRepository.getInstance()

    private lateinit var ivWallpaper: ImageView
    private lateinit var tvImageSize: TextView
    private lateinit var btnBack: FrameLayout
    private lateinit var btnShare: View
    private lateinit var btnDownload: View
    private lateinit var btnCollect: View
    private lateinit var ivCollect: ImageView
    private lateinit var tvCollect: TextView
    private lateinit var btnColorAnalysis: View
    private lateinit var rvRelated: RecyclerView
    private lateinit var layoutLoading: View

    /**
     * Filled from the "imagepath" argument and used as the key for loading, collecting, sharing
     * and downloading; it stays empty when the argument is missing.
     */
    @JvmField var imagePath: String = ""
    /**
     * Cached copy of the stored collected state; it is false until the coroutine started in
     * onViewCreated returns.
     */
    private var collected = false
    private var relatedList: List<WallpaperImage> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, which is caught by the isEmpty check further
        // down.
        imagePath = arguments?.getString("imagepath") ?: ""

        ivWallpaper = view.findViewById(R.id.iv_wallpaper)
        tvImageSize = view.findViewById(R.id.tv_image_size)
        btnBack = view.findViewById(R.id.btn_back)
        btnShare = view.findViewById(R.id.btn_share)
        btnDownload = view.findViewById(R.id.btn_download)
        btnCollect = view.findViewById(R.id.btn_collect)
        ivCollect = view.findViewById(R.id.iv_collect)
        tvCollect = view.findViewById(R.id.tv_collect)
        btnColorAnalysis = view.findViewById(R.id.btn_color_analysis)
        rvRelated = view.findViewById(R.id.rv_related)
        layoutLoading = view.findViewById(R.id.layout_loading)

        btnBack.setOnClickListener { findNavController().navigateUp() }
        // Share, download and collect each get a DetailClickListener that holds this fragment and
        // a distinct code: 0, 1 and 2 in that order.
        btnShare.setOnClickListener(DetailClickListener(this, 0))
        btnDownload.setOnClickListener(DetailClickListener(this, 1))
        btnCollect.setOnClickListener(DetailClickListener(this, 2))
        btnColorAnalysis.setOnClickListener {
            val intent = Intent(requireContext(), ColorAnalysisActivity::class.java)
            intent.putExtra("imagepath", imagePath)
            startActivity(intent)
        }

        // Related wallpapers scroll horizontally in a single row.
        rvRelated.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvRelated.adapter = RelatedAdapter { image ->
            // 点击相关壁纸，替换当前详情内容
            findNavController().popBackStack(R.id.detailFragment, true)
            // The pop is inclusive, so the current detail entry is removed before the new one is
            // pushed, and detail pages do not pile up on the back stack. For example, list →
            // detail A → tap B leaves list → detail B.
            findNavController().navigate(R.id.detailFragment, Bundle().apply {
                putString("imagepath", image.img)
            })
        }

        // Runs separately from image loading; until it finishes, the collect button shows the
        // layout's default look.
        lifecycleScope.launch {
            collected = collectRepository.isCollected(imagePath)
            updateCollectUi()
        }

        // An empty path only shows a message, and no load is attempted.
        if (imagePath.isEmpty()) {
            Snackbar.make(requireView(), "图片路径无效", Snackbar.LENGTH_SHORT).show()
        } else {
            // The bitmap target gets the decoded pixels so the real resolution can be shown, for
            // example "1080 × 1920". onLoadCleared does nothing.
            Glide.with(this).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ivWallpaper.setImageBitmap(resource)
                    tvImageSize.text = "${resource.width} × ${resource.height}"
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

            Glide.with(this).load(imagePath).into(ivWallpaper)
        }

        lifecycleScope.launch {
            val result = imageRepository.getRand()
            // Only success is handled, so a failed fetch leaves the row empty. The current image
            // is filtered out before take(6): ten results that include it become nine, and six are
            // shown. Fewer than six are all shown.
            result.onSuccess { list ->
                relatedList = list.filter { it.img != imagePath }.take(6)
                // This is the RelatedAdapter assigned above. Its whole list is replaced, so every
                // row is redrawn.
                val adapter = rvRelated.adapter as RelatedAdapter
                adapter.items = relatedList
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Branches on the cached flag. The repository call comes before the flag and UI change, so if
     * it throws, both keep their old state and no message appears.
     */
    fun toggleCollect() {
        lifecycleScope.launch {
            if (collected) {
                collectRepository.removeCollect(imagePath)
                collected = false
                updateCollectUi()
                Snackbar.make(requireView(), R.string.collect_cancelled, Snackbar.LENGTH_SHORT).show()
            } else {
                collectRepository.addCollect(imagePath)
                collected = true
                updateCollectUi()
                Snackbar.make(requireView(), R.string.collect_success, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Collected shows the filled icon and label in red. Not collected shows the outline icon and
     * label in the primary text colour.
     */
    private fun updateCollectUi() {
        if (collected) {
            ivCollect.setImageResource(R.drawable.ic_collect_fill)
            ivCollect.setColorFilter(ContextCompat.getColor(requireContext(), R.color.red))
            tvCollect.setText(R.string.collected)
            tvCollect.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        } else {
            ivCollect.setImageResource(R.drawable.ic_collect)
            ivCollect.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_primary))
            tvCollect.setText(R.string.collect)
            tvCollect.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        }
    }

    /**
     * The first lambda runs once storage permission is granted, and the second runs on denial. The
     * finally block hides the overlay even if sharing throws.
     */
    fun shareWallpaper() {
        PermissionRequester.requestStorageIfNeeded(this, {
            lifecycleScope.launch {
                layoutLoading.visibility = View.VISIBLE
                try {
                    DownloadUtil.shareWallpaper(requireActivity(), imagePath)
                } finally {
                    layoutLoading.visibility = View.GONE
                }
            }
        }, {
            ToastUtils.showShort("未授权,无法分享壁纸")
        })
    }

    /**
     * The download job runs on the IO dispatcher while the overlay stays visible. The finally
     * block hides it on success or failure.
     */
    fun downloadWallpaper() {
        PermissionRequester.requestStorageIfNeeded(this, {
            lifecycleScope.launch {
                layoutLoading.visibility = View.VISIBLE
                try {
                    withContext(Dispatchers.IO) { downloadWallpaperJob(requireActivity(), imagePath) }
                } finally {
                    layoutLoading.visibility = View.GONE
                }
            }
        }, {
            ToastUtils.showShort("未授权,无法下载壁纸")
        })
    }

    // ─── 相关壁纸 Adapter ──────────────────────────────────────────────

    private inner class RelatedAdapter(
        val onItemClick: (WallpaperImage) -> Unit
    ) : RecyclerView.Adapter<RelatedAdapter.ViewHolder>() {

        /**
         * Replaced as a whole from onViewCreated, and never changed item by item.
         */
        var items: List<WallpaperImage> = emptyList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_related_wallpaper, parent, false)
            return ViewHolder(view)
        }

        /**
         * Glide is tied to the fragment, so thumbnail requests follow its lifecycle. The click
         * listener is set again on each bind, so a recycled holder reports the image it currently
         * shows.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val image = items[position]
            Glide.with(this@DetailFragment).load(image.img).centerCrop().into(holder.thumbnail)
            holder.itemView.setOnClickListener { onItemClick(image) }
        }

        override fun getItemCount(): Int = items.size
    }
}
