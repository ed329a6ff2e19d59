/*
 * Placeholder page for features that are not built yet. It inflates a fixed layout, shows the
 * title passed in its arguments and goes back up the navigation stack from its back button.
 */
package com.briralio.yunyubizhiapp.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.briralio.yunyubizhiapp.R

/**
 * 意见反馈、联系客服页面：功能开发中
 */
class InDevelopmentFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_in_development, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.btn_back).setOnClickListener { findNavController().navigateUp() }
        // A missing "title" argument leaves the header empty rather than failing.
        view.findViewById<TextView>(R.id.tv_title).text = arguments?.getString("title") ?: ""
    }
}
