/*
 * Loads the image at the "imagepath" argument as a bitmap through Glide into a
 * ColorAnalysisTarget, which receives the progress bar, the image view, this fragment and the
 * swatch layout. extractColors builds a palette from a bitmap on a background dispatcher. It then
 * fills the given layout with one row per colour back on the main thread.
 */
package com.briralio.yunyubizhiapp.ui.coloranalysis

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.briralio.yunyubizhiapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 颜色分析：显示图片及其主要颜色
 */
class ColorAnalysisFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_color_analysis, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { requireActivity().finish() }

        // A missing argument gives an empty path rather than null.
        val imagePath = arguments?.getString("imagepath") ?: ""
        Glide.with(this).asBitmap().load(imagePath).into(
            ColorAnalysisTarget(
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.iv_image),
                this,
                view.findViewById(R.id.layout_swatches)
            )
        )
    }

    /**
     * Shows the image's colours, most frequent first, each with its hex value.
     */
    fun extractColors(container: View, bitmap: Bitmap) {
        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Filters cleared so near-black and near-white areas count as colours too.
            val palette = withContext(Dispatchers.Default) {
                Palette.from(bitmap).clearFilters().generate()
            }
            // container must be a LinearLayout, or this cast throws ClassCastException.
            val swatchContainer = container as LinearLayout
            // Cleared first so a repeated call replaces the rows instead of adding to them.
            swatchContainer.removeAllViews()
            for (swatch in palette.swatches.sortedByDescending { it.population }) {
                val item = layoutInflater.inflate(R.layout.item_color_swatch, swatchContainer, false)
                item.findViewById<View>(R.id.view_swatch_color).setBackgroundColor(swatch.rgb)
                // Masking drops the alpha byte so the hex has six digits: 0xFF336699 becomes
                // #336699.
                item.findViewById<TextView>(R.id.tv_swatch_hex).text =
                    String.format("#%06X", swatch.rgb and 0xFFFFFF)
                swatchContainer.addView(item)
            }
        }
    }
}
