/*
 * Binds the main screen and links its bottom navigation bar to the controller of the nested
 * NavHostFragment, so picking an item switches the child destination. The binding exists only
 * between initViews and onDestroyView. The MainViewModel is created lazily, on the first resume.
 */
package com.briralio.yunyubizhiapp.ui.main

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.briralio.yunyubizhiapp.R
import com.briralio.yunyubizhiapp.databinding.FragmentMainBinding
import com.briralio.yunyubizhiapp.ui.base.BaseFragment

class MainFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_main

    private val viewModel: MainViewModel by viewModels()
    private var binding: FragmentMainBinding? = null

    override fun initViews(view: View) {
        binding = FragmentMainBinding.bind(view)
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHostFragment.navController
        binding!!.bottomNav.setupWithNavController(navController)

        // 重复点击底部导航项时不做处理
        binding!!.bottomNav.setOnItemReselectedListener { }
    }

    override fun onResume() {
        super.onResume()
        // 触发 ViewModel 初始化
        viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. The !! calls in initViews
        // rely on it being set again there.
        binding = null
    }
}
