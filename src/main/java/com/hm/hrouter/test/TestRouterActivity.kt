/*
 * Shows a full-screen centered text registered at route /test/page. Tapping it navigates through
 * ARouter to /main/test, then finishes this activity so it leaves the back stack.
 */
package com.hm.hrouter.test

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hm.hrouter.facade.annotation.Route
import com.hm.hrouter.launcher.ARouter

@Route(path = "/test/page")
class TestRouterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = TextView(this)
        tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        tv.text = "To Test"
        tv.gravity = Gravity.CENTER
        tv.setOnClickListener {
            ARouter.getInstance()
                    .build("/main/test")
                    .navigation()
            // Navigation is requested before finishing, so the next page is launched from a live
            // activity.
            finish()
        }
        setContentView(tv)
    }
}
