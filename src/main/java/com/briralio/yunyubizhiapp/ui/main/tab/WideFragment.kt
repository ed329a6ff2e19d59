/*
 * Shows a wallpaper tab with a list of random featured images above a list of categories, and
 * turns taps into navigation to the detail screen or a category list. The two requests run
 * independently once the view is created, and each fills its own RecyclerView adapter. The
 * featured area moves between three states: loading, data shown with the state layout hidden, and
 * a message that reloads when tapped. The category list is also kept in the fragment so that the
 * header click can look up category id 2. The views are lateinit, so startFeaturedLoad only works
 * after onViewCreated.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.model.WallpaperType
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository

import kotlinx.coroutines.launch

/**
 * 推荐 Tab：顶部是推荐卡片列表，下面是分类列表。
 */
class WideFragment : Fragment() {

    private lateinit var featuredRecyclerView: RecyclerView   // 顶部推荐卡片列表
    private lateinit var categoryRecyclerView: RecyclerView   // 下面分类列表
    private lateinit var featuredStateLayout: LinearLayout     // 推荐列表的加载状态布局
    private lateinit var featuredProgress: ProgressBar          // 推荐列表的加载动画
    private lateinit var featuredMessage: TextView              // 推荐列表的提示文字
    // 推荐图片 Header（点击跳转到对应分类）
    private lateinit var recommendHeaderLayout: LinearLayout

    /**
     * One repository reference is held for the whole fragment, and both requests below go through
     * it.
     */
    private val repository = WallpaperRepository.getInstance()
    /**
     * Holds the latest category result for the header click. It stays empty until getType
     * succeeds, so an early header tap falls back to defaults.
     */
    private var categories: List<WallpaperType> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tab_wide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        featuredRecyclerView = view.findViewById(R.id.rv_featured)  // 顶部推荐卡片列表
        categoryRecyclerView = view.findViewById(R.id.rv_categories)  // 下面分类列表
        featuredStateLayout = view.findViewById(R.id.layout_featured_state) // 推荐列表的加载状态布局
        featuredProgress = view.findViewById(R.id.progress_featured)  // 推荐列表的加载动画
        featuredMessage = view.findViewById(R.id.tv_featured_message) // 推荐列表的提示文字
        recommendHeaderLayout = view.findViewById(R.id.layout_recommend_header)

        // The featured adapter gets a callback, so the fragment decides where a featured tap goes
        // while the adapter only binds rows.
        featuredRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Featured taps open the detail screen with "imagepath"; category taps open the category
        // list instead.
        featuredRecyclerView.adapter = FeaturedAdapter { image ->
            findNavController().navigate(
                R.id.action_wide_to_detail,
                bundleOf("imagepath" to image.img)
            )
        }

        categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        categoryRecyclerView.adapter = CategoryAdapter()

        /**
         * 给“推荐图片”标题栏加点击，进入分类ID=2的分类页
         */
        recommendHeaderLayout.setOnClickListener {
            // Category id 2 is looked up in the loaded list. Before the list arrives, or if no
            // entry has id 2, "type" is null and "typename" is "推荐图片".
            val imageCategoryId = 2
            val categoryName = categories.find { it.id == imageCategoryId }?.name ?: "推荐图片"
            findNavController().navigate(
                R.id.action_wide_to_type_list,
                bundleOf(
                    "type" to categories.find { it.id == imageCategoryId }?.typename,
                    "typename" to categoryName
                )
            )
        }

        // 请求分类列表
        lifecycleScope.launch {
            // The list is requested with the argument 2. Only success is handled: on failure the
            // category list stays empty and shows no message or retry.
            repository.getType(2)
                .onSuccess { list ->
                    categories = list
                    (categoryRecyclerView.adapter as CategoryAdapter).apply {
                        // The adapter keeps its own copy of the list, separate from the fragment's
                        // field, so both must be assigned. notifyDataSetChanged is used because
                        // the whole list is replaced.
                        this.categories = list
                        notifyDataSetChanged()
                    }
                }
        }

        // 加载顶部推荐列表（带 loading / 错误重试 UI）
        startFeaturedLoad()
    }

    /**
     * 启动推荐列表加载：显示 loading，成功后隐藏状态并展示数据，
     * 失败时显示文字提示 + 点击重新加载。
     */
    fun startFeaturedLoad() {
        featuredStateLayout.visibility = View.VISIBLE
        featuredProgress.visibility = View.VISIBLE
        featuredMessage.text = "加载中..."
        // The retry listener is removed while loading, so a tap during a request cannot start a
        // second one.
        featuredStateLayout.setOnClickListener(null)

        // The request runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            repository.getRand()
                .onSuccess { list ->
                    if (list.isNotEmpty()) {
                        featuredStateLayout.visibility = View.GONE
                        // Clears any retry listener left from an earlier failure, because the
                        // hidden layout should not react to taps.
                        featuredStateLayout.setOnClickListener(null)
                        (featuredRecyclerView.adapter as FeaturedAdapter).apply {
                            images = list
                            notifyDataSetChanged()
                        }
                    } else {
                        showFeaturedMessage("暂无推荐")
                    }
                }
                .onFailure {
                    showFeaturedMessage("加载失败，点击重试")
                }
        }
    }

    /**
     * This is an inner class so that its click handler can reach the fragment's findNavController.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        var categories: List<WallpaperType> = emptyList()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
            val nameText: TextView = itemView.findViewById(R.id.tv_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category_card, parent, false)
            )

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val category = categories[position]

            Glide.with(holder.itemView)
                .load(category.backimg)// 加载分类封面图
                .placeholder(R.drawable.bg_card)// 加载时显示的图片
                .transition(DrawableTransitionOptions.withCrossFade())// 渐显动画
                .into(holder.coverImage)// 显示到封面图上
            holder.nameText.text = category.name // 显示分类名称

            // A category row sends the same two keys as the header click, "type" from typename and
            // "typename" from the display name. The type list screen is therefore opened the same
            // way from either place.
            holder.itemView.setOnClickListener { // 点击时进入对应分类详情页
                findNavController().navigate(
                    R.id.action_wide_to_type_list,
                    bundleOf(
                        "type" to category.typename,
                        "typename" to category.name
                    )
                )
            }
        }
    }

    /**
     * Holds the tap callback given by the fragment, and replaces its images wholesale in
     * startFeaturedLoad.
     */
    inner class FeaturedAdapter(
        private val onItemClick: (WallpaperImage) -> Unit
    ) : RecyclerView.Adapter<FeaturedAdapter.ViewHolder>() {

        var images: List<WallpaperImage> = emptyList()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
            val titleText: TextView = itemView.findViewById(R.id.tv_title)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_vertical, parent, false)
            )

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) { // 绑定每个item的数据，在这里处理图片加载和点击事件
            val item = images[position]
            Glide.with(holder.itemView)
                .load(item.img)
                .placeholder(R.drawable.bg_rounded_card)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverImage)

            // 处理标题显示，如果标题为空或只有空白字符，就隐藏
            if (item.title.isNullOrBlank()) {
                holder.titleText.visibility = View.GONE
            } else {
                // Visibility is set back explicitly because a recycled holder may still be hidden
                // from an earlier item with a blank title.
                holder.titleText.visibility = View.VISIBLE
                holder.titleText.text = item.title
            }

            // 处理图片点击
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * 在推荐列表区域显示提示文字并开启点击重试。
     */
    private fun showFeaturedMessage(message: String) {
        // Used for both the empty case and the failure case. A tap calls startFeaturedLoad, which
        // shows the progress again and removes this listener before requesting. For example:
        // failure, then a tap, then loading, then success hides the layout.
        featuredStateLayout.visibility = View.VISIBLE
        featuredProgress.visibility = View.GONE
        featuredMessage.text = message
        featuredStateLayout.setOnClickListener { startFeaturedLoad() }
    }
}
