package com.torrelia.care.viewer.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.framwork.base.BasicActivity
import java.io.File

/**
 * Test screen that opens a typed URL in CloudBuyActivity and loads a fixed local image with Glide.
 */
class TestWebActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_test_web)
        val editText: EditText = findViewById(R.id.webEdit)
        findViewById<TextView>(R.id.webBtn).setOnClickListener {
            // Only empty input is blocked; the text is passed on without any URL check.
            if(editText.text == null || editText.text!!.isEmpty()){
                Toast.makeText(this,"输入的内容不能为null",Toast.LENGTH_SHORT).show()
            }else {
                val intent = Intent(this, CloudBuyActivity::class.java)
                // These extra keys must match the names the target activity reads.
                intent.putExtra("source_page", "测试Web链接")
                intent.putExtra("web_url", editText.text.toString())
                this.startActivity(intent)
            }
        }
        glideImg()
    }

    private fun glideImg() {
        externalCacheDir.toString()
        val file = File("/storage/emulated/0/Android/data/com.hm.library/filess/Care/picture/1200010140eecdb1q/2023-11-232/0/2023-11-23150111.jpg")
        val imageView: ImageView = findViewById(R.id.glide_iv)
        // The cast selects Glide's Context overload of with() instead of the Activity one.
        Glide.with(this as Context).load(file).centerCrop().error(R.mipmap.ic_launcher).into(imageView)
    }

}
