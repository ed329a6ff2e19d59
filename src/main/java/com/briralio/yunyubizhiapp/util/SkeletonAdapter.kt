/*
 * Fills a RecyclerView with count gray rounded blocks while real content loads. Each block's
 * background is built once per view holder in onCreateViewHolder, and nothing is bound per
 * position.
 */
package com.briralio.yunyubizhiapp.util

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.ItemSkeletonWallpaperBinding

/**
 * 骨架屏适配器：加载时显示 count 个圆角灰色占位块
 */
class SkeletonAdapter(
    private val count: Int,
    private val cornerRadiusDp: Int
) : RecyclerView.Adapter<SkeletonAdapter.ViewHolder>() {

    class ViewHolder(binding: ItemSkeletonWallpaperBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSkeletonWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(parent.context, R.color.skeleton))
            // The radius is given in dp and converted to pixels with the screen density: 8 dp at
            // density 2.0 gives 16 px.
            cornerRadius = cornerRadiusDp * parent.resources.displayMetrics.density
        }
        return ViewHolder(binding)
    }

    // Placeholders carry no data.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    /**
     * A count of zero shows no placeholders.
     */
    override fun getItemCount(): Int = count
}
