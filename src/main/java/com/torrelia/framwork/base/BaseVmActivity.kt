/*
 * Activity base that creates its view model in onCreate and then has the subclass register its
 * observers.
 */
package com.torrelia.framwork.base

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

abstract class BaseVmActivity<VM : BaseViewModel> : BasicActivity() {
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewModel is assigned before createObserver runs, so observers may use it; because it
        // is lateinit, reading it before onCreate throws.
        mViewModel = createViewModel()
        createObserver()
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(ViewModelClassUtil.getVmClass(this))
    }

    /**
     * 创建liveData观察者
     */
    abstract fun createObserver()
}
