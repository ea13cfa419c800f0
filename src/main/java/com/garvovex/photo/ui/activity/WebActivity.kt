/*
 * Loads the page named by the intent's "url" extra and shows the "title" extra in the toolbar,
 * using empty strings when either is missing. The toolbar click closes the screen.
 */
package com.garvovex.photo.ui.activity

import com.garvovex.photo.base.BaseActivity
import com.garvovex.photo.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {
    private val url by lazy { intent?.getStringExtra("url").orEmpty() }
    private val title by lazy { intent?.getStringExtra("title").orEmpty() }
    
    override fun initViews() {
        binding.webView.loadUrl(url)
        binding.toolBar.title = title
        binding.toolBar.setClickInvoke {
            finish()
        }
    }
}
