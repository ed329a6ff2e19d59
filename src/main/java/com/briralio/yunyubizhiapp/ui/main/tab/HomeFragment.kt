/*
 * Shows the home tab: a row of category tabs built from the repository's type list, and a
 * three-column grid of wallpapers for the selected type that loads more pages as the user scrolls.
 * onViewCreated fetches the types first, selects the first one, builds the tabs and loads a page
 * behind a skeleton grid; the scroll listener then fetches further pages. All loads share
 * selectedType, page, wallpapers and isLoading, which allows one request at a time. A load that
 * finds selectedType changed while it waited drops its result and calls loadImages for the new
 * type. The adapter reads wallpapers directly, so each change to that list is followed by a notify
 * call.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.model.WallpaperType
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository
import com.briralio.yunyubizhiapp.util.SkeletonAdapter
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * 首页Tab Fragment
 */
class HomeFragment : Fragment() {

    private val repository = WallpaperRepository.getInstance()
    @JvmField var wallpaperTypes: List<WallpaperType> = emptyList()
    /**
     * Type name passed to getList; it stays empty until the types arrive. Each load compares it
     * before and after its request to detect a tab switch.
     */
    @JvmField var selectedType: String = ""
    /**
     * Page number of the latest request. The scroll listener raises it before asking and lowers it
     * again on failure.
     */
    @JvmField var page = 1
    /**
     * Backing list for wallpaperAdapter. Here it is only appended to, and the inserted range is
     * then reported to the adapter.
     */
    @JvmField val wallpapers = mutableListOf<WallpaperImage>()
    /**
     * True while a page request is in flight, so scrolling does not start a second request on top
     * of it.
     */
    @JvmField var isLoading = false

    private lateinit var wallpaperRecycler: RecyclerView
    lateinit var layoutCategoryTabs: LinearLayout
    private lateinit var skeletonFrame: FrameLayout
    private lateinit var skeletonRecycler: RecyclerView
    private lateinit var loadingMoreLayout: LinearLayout

    /**
     * Built with the fragment rather than the view, so it outlives view recreation and keeps
     * reading the same wallpapers list.
     */
    @JvmField val wallpaperAdapter = WallpaperGridAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tab_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A load cut off with an earlier view is started again below.
        isLoading = false

        wallpaperRecycler = view.findViewById(R.id.rv_wallpaper)
        layoutCategoryTabs = view.findViewById(R.id.layout_category_tabs)
        skeletonFrame = view.findViewById(R.id.frame_skeleton)
        skeletonRecycler = view.findViewById(R.id.rv_skeleton)
        loadingMoreLayout = view.findViewById(R.id.layout_loading_more)

        view.findViewById<LinearLayout>(R.id.card_color_analysis).setOnClickListener {
            Toast.makeText(requireContext(), "颜色分析", Toast.LENGTH_SHORT).show()
        }

        // Three columns here match the skeleton grid below, so the placeholder layout lines up
        // with the real one.
        wallpaperRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        wallpaperRecycler.adapter = wallpaperAdapter

        wallpaperRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Fires when the last visible position is within three of the end. For example,
                // with 30 items and position 27 visible, 30 <= 30 starts a load.
                if (!isLoading && totalItemCount <= lastVisible + 3) {
                    isLoading = true
                    loadingMoreLayout.visibility = View.VISIBLE
                    // Raised before the request, so the request asks for the next page and a
                    // repeated scroll event reuses the same number.
                    page++
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Captured so the check after the suspend can tell whether a tab was
                        // tapped while the request ran.
                        val type = selectedType
                        val result = repository.getList(type, page)
                        // Hidden before the type check, so the footer also goes away when the
                        // result is dropped.
                        loadingMoreLayout.visibility = View.GONE
                        // A tab tapped meanwhile started no load of its own: its first page loads now.
                        if (type != selectedType) return@launch loadImages()
                        isLoading = false
                        result.onSuccess { newItems ->
                            val startPos = wallpapers.size
                            wallpapers.addAll(newItems)
                            wallpaperAdapter.notifyItemRangeInserted(startPos, newItems.size)
                        }
                        result.onFailure {
                            // The failed page is asked for again on the next scroll.
                            page--
                            Snackbar.make(requireView(), "加载更多失败", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })

        skeletonRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        skeletonRecycler.adapter = SkeletonAdapter(9, 12)

        // 获取分类
        viewLifecycleOwner.lifecycleScope.launch {
            // Its result fills the tab row; until it succeeds, no wallpaper page is requested.
            val result = repository.getType(1)
            result.onSuccess { types ->
                wallpaperTypes = types
                if (types.isNotEmpty()) {
                    // The first type starts out selected, matching the highlighted first tab built
                    // below.
                    selectedType = types[0].typename

                    // 添加分类Tab
                    layoutCategoryTabs.removeAllViews()
                    for ((index, type) in wallpaperTypes.withIndex()) {
                        val tab = addCategoryTab(type.name, index == 0)
                        tab.setOnClickListener(CategoryTabClickListener(this@HomeFragment, type, index))
                        layoutCategoryTabs.addView(tab)
                        // Spacers go only between tabs, so n tabs get n - 1 spacers of 10 dp each.
                        if (index < wallpaperTypes.size - 1) {
                            val spacer = View(requireContext())
                            spacer.layoutParams = LinearLayout.LayoutParams(dpToPx(10), LinearLayout.LayoutParams.MATCH_PARENT)
                            layoutCategoryTabs.addView(spacer)
                        }
                    }

                    // 加载壁纸列表
                    showSkeleton()
                    // Skips the first load if a scroll load already holds the flag; that scroll
                    // load fills the list instead.
                    if (!isLoading) {
                        isLoading = true
                        viewLifecycleOwner.lifecycleScope.launch {
                            val type = selectedType
                            val result = repository.getList(type, page)
                            if (type != selectedType) return@launch loadImages()
                            isLoading = false
                            result.onSuccess { newWallpapers ->
                                val startPos = wallpapers.size
                                wallpapers.addAll(newWallpapers)
                                wallpaperAdapter.notifyItemRangeInserted(startPos, newWallpapers.size)
                                hideSkeleton()
                            }
                            result.onFailure { error ->
                                hideSkeleton()
                                Snackbar.make(requireView(), "加载失败: ${error.message}", Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            // When the types never arrive, the skeleton is hidden so the empty grid shows under
            // the message.
            result.onFailure {
                Snackbar.make(requireView(), "获取分类失败", Snackbar.LENGTH_SHORT).show()
                hideSkeleton()
            }
        }
    }

    /**
     * Builds one tab styled as selected or normal. The caller attaches the click listener and adds
     * it to the row.
     */
    private fun addCategoryTab(name: String, isSelected: Boolean): TextView {
        val tab = TextView(requireContext())
        tab.text = name
        tab.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            dpToPx(30)
        ).apply { topMargin = 10 }
        tab.gravity = Gravity.CENTER
        tab.setPadding(dpToPx(15), 0, dpToPx(15), 0)
        tab.textSize = 15f
        if (isSelected) {
            tab.setBackgroundResource(R.drawable.bg_category_tab_selected)
            tab.setTextColor(ContextCompat.getColor(tab.context, R.color.tag_selected_text))
        } else {
            tab.setBackgroundResource(R.drawable.bg_category_tab_normal)
            tab.setTextColor(ContextCompat.getColor(tab.context, R.color.text_secondary))
        }
        return tab
    }

    /**
     * Loads the current page of the selected type into the cleared list (after a tab switch).
     */
    fun loadImages() {
        viewLifecycleOwner.lifecycleScope.launch {
            val type = selectedType
            val result = repository.getList(type, page)
            // The call repeats while selectedType keeps changing during a request, and only a
            // result for the type still selected is kept.
            if (type != selectedType) return@launch loadImages()
            // Cleared here, and not by the tab tap, so that further scrolling waits until this
            // first page is in.
            isLoading = false
            result.onSuccess { newWallpapers ->
                wallpapers.addAll(newWallpapers)
                // Inserting at 0 assumes wallpapers was empty before this call, as it is after a
                // tab switch clears it.
                wallpaperAdapter.notifyItemRangeInserted(0, newWallpapers.size)
                hideSkeleton()
            }
            result.onFailure { error ->
                hideSkeleton()
                Snackbar.make(requireView(), "加载失败: ${error.message}", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides the grid while the placeholder shows, so the two are never visible at the same time.
     */
    fun showSkeleton() {
        skeletonFrame.visibility = View.VISIBLE
        wallpaperRecycler.visibility = View.GONE
    }

    private fun hideSkeleton() {
        skeletonFrame.visibility = View.GONE
        wallpaperRecycler.visibility = View.VISIBLE
    }

    /**
     * Converts dp to pixels and truncates toward zero. For example, 10 dp at density 2.75 gives
     * 27.5, which becomes 27.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * 壁纸网格适配器
     */
    inner class WallpaperGridAdapter : RecyclerView.Adapter<WallpaperGridAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper_grid, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Reads the fragment's list by position, so the list and the reported count must
            // change together.
            val wallpaper = wallpapers[position]
            // Binding the request to itemView means Glide cancels it when the view is detached and
            // replaces the earlier image when a recycled holder is bound again.
            Glide.with(holder.itemView)
                .load(wallpaper.img)
                .placeholder(R.drawable.bg_card)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail)
            // The listener is set again on each bind, so a recycled row reports the id of the item
            // it now shows.
            holder.itemView.setOnClickListener {
                Toast.makeText(requireContext(), "点击了 id=${wallpaper.id}", Toast.LENGTH_SHORT).show()

            }
        }

        // Counts the shared list directly; without the notify calls after each append, the grid
        // would not pick up the new rows.
        override fun getItemCount(): Int = wallpapers.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val thumbnail: ImageView = view.findViewById(R.id.iv_wallpaper)
        }
    }
}
