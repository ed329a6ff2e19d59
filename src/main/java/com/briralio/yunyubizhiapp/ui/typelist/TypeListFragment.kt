/*
 * Shows the wallpapers of one category in a two-column grid. The category key and display name
 * come from the "type" and "typename" arguments; the title falls back to a string resource when
 * the name is empty, and loading starts only when the key is non-empty. loadData fetches page 1
 * from the shared repository in a coroutine and puts the results into TypeListAdapter, and tapping
 * a cell opens detailFragment with that image's img under "imagepath".
 */
package com.briralio.yunyubizhiapp.ui.typelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.repository.WallpaperRepository
import kotlinx.coroutines.launch

/**
 * 分类列表页面
 */
class TypeListFragment : Fragment() {
    
    private val repository = WallpaperRepository.getInstance()
    
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: View
    
    /**
     * An empty value means no category was passed, and then nothing is fetched.
     */
    private var type: String = ""
    private var typeName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_type_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        type = arguments?.getString("type") ?: ""
        typeName = arguments?.getString("typename") ?: ""
        
        view.findViewById<TextView>(R.id.tv_title).text = typeName.ifEmpty { 
            getString(R.string.category_list) 
        }
        
        view.findViewById<View>(R.id.btn_back).setOnClickListener {
            findNavController().navigateUp()
        }
        
        recyclerView = view.findViewById(R.id.rv_content)
        progressBar = view.findViewById(R.id.progress_bar)
        
        // The adapter is attached here with an empty list, so loadData can cast
        // recyclerView.adapter to TypeListAdapter safely.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = TypeListAdapter(
            onItemClick = { wallpaper ->
                val bundle = Bundle().apply {
                    putString("imagepath", wallpaper.img)
                }
                findNavController().navigate(R.id.detailFragment, bundle)
            }
        )
        
        if (type.isNotEmpty()) {
            loadData()
        }
    }
    
    private fun loadData() {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            progressBar.visibility = View.VISIBLE
            val result = repository.getList(type, 1)
            // Hidden whether the call succeeded or failed, since it runs before the result is
            // inspected.
            progressBar.visibility = View.GONE
            // Only a successful result touches the grid; on failure it keeps whatever items it
            // already had.
            result.onSuccess { wallpapers ->
                recyclerView.visibility = View.VISIBLE
                
                (recyclerView.adapter as TypeListAdapter).apply {
                    // The whole list is replaced, and notifyDataSetChanged redraws every cell
                    // instead of diffing.
                    items = wallpapers
                    notifyDataSetChanged()
                }
            }
        }
    }
    
    inner class TypeListAdapter(
        private val onItemClick: (WallpaperImage) -> Unit
    ) : RecyclerView.Adapter<TypeListAdapter.ViewHolder>() {
        
        /**
         * Starts empty, so the grid shows nothing until the first successful load.
         */
        var items: List<WallpaperImage> = emptyList()
        
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.iv_wallpaper)
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper_list, parent, false)
            return ViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // Glide is tied to the fragment, so its requests follow the fragment's lifecycle, and
            // centerCrop fills the cell by trimming the edges.
            Glide.with(this@TypeListFragment)
                .load(item.img)
                .centerCrop()
                .into(holder.imageView)
            
            // Set again on every bind so that a recycled holder passes its current item, not the
            // one it first showed.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
        
        override fun getItemCount() = items.size
    }
}
