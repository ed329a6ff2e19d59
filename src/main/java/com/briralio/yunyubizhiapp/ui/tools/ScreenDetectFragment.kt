/*
 * Shows the device's display width and height in pixels, its density in dpi and its
 * width-to-height ratio, then lists five suggested wallpaper sizes derived from those pixel
 * counts. The binding is created in onCreateView, read in onViewCreated and cleared in
 * onDestroyView, so it is non-null only between those callbacks. The size list is built once per
 * view and handed to SizeAdapter, which only displays it.
 */
package com.briralio.yunyubizhiapp.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.FragmentScreenDetectBinding
import o.ScreenSizeItem

/**
 * 屏幕分辨率检测页面
 */
class ScreenDetectFragment : Fragment() {
    
    /**
     * Non-null only while the view exists; every !! read here relies on onCreateView having run
     * before it.
     */
    private var binding: FragmentScreenDetectBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScreenDetectBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val binding = binding!!
        
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        
        // Values come from this fragment's resources, so they describe the display as the app
        // currently sees it.
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val density = displayMetrics.densityDpi
        // The height check keeps a zero height from dividing by zero and shows "--" instead; e.g.
        // 1080x2400 gives 0.45. String.format uses the default locale, so the decimal mark can
        // differ by region.
        val ratio = if (height > 0) String.format("%.2f", width.toFloat() / height) else "--"
        
        binding.tvWidth.text = width.toString()
        binding.tvHeight.text = height.toString()
        binding.tvDensity.text = density.toString()
        binding.tvRatio.text = ratio
        
        // Each entry scales the real pixel counts; for 1080x2400 they are 1080x2400, 2160x4800,
        // 1080x4800, 2160x2400 and 540x1200, and the last one truncates odd values by integer
        // division.
        val sizes = listOf(
            ScreenSizeItem("标准", "${width}x${height}", "最佳适配当前屏幕"),
            ScreenSizeItem("超清", "${width*2}x${height*2}", "2倍分辨率，更清晰"),
            ScreenSizeItem("竖屏壁纸", "${width}x${height*2}", "适合全屏壁纸"),
            ScreenSizeItem("横屏壁纸", "${width*2}x${height}", "适合横屏壁纸"),
            ScreenSizeItem("锁屏", "${width/2}x${height/2}", "省电且清晰")
        )
        
        binding.rvSizes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSizes.adapter = SizeAdapter(sizes)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    /**
     * Binds a fixed list; nothing ever replaces it, so no change notifications are sent.
     */
    inner class SizeAdapter(private val items: List<ScreenSizeItem>) : RecyclerView.Adapter<SizeAdapter.ViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_screen_size, parent, false)
            return ViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.nameView.text = item.name
            holder.sizeView.text = item.size
            holder.descView.text = item.desc
        }
        
        override fun getItemCount() = items.size
        
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameView: TextView = view.findViewById(R.id.tv_name)
            val sizeView: TextView = view.findViewById(R.id.tv_size)
            val descView: TextView = view.findViewById(R.id.tv_desc)
        }
    }
}
