/*
 * A menu page that sends each entry to a destination in the navigation graph: back pops the stack,
 * and the screen-detect, feedback and customer-service entries navigate by destination id. The
 * binding follows the usual pattern of being set in onCreateView and cleared in onDestroyView.
 */
package com.briralio.yunyubizhiapp.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.FragmentToolsBinding

/**
 * 工具页面
 */
class ToolsFragment : Fragment() {
    
    /**
     * Only valid between onCreateView and onDestroyView, which the !! in onViewCreated depends on.
     */
    private var binding: FragmentToolsBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentToolsBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val binding = binding!!
        
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        
        // Each target id must exist in the current navigation graph, or navigate throws.
        binding.itemScreenDetect.setOnClickListener {
            findNavController().navigate(R.id.screenDetectFragment)
        }
        
        binding.itemFeedback.setOnClickListener {
            findNavController().navigate(R.id.feedbackFragment)
        }
        
        binding.itemCustomerService.setOnClickListener {
            findNavController().navigate(R.id.customerServiceFragment)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
