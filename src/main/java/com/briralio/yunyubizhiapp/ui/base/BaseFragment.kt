/*
 * Subclasses supply a layout id and override whichever setup hooks they need. The base inflates
 * that layout and runs the hooks once the view exists.
 */
package com.briralio.yunyubizhiapp.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 页面基类：加载 getLayoutId() 的布局，再依次调用 initViews、initObserver、initData
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initViews(view: View) {}

    open fun initObserver() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initObserver()
        initData()
    }
}
