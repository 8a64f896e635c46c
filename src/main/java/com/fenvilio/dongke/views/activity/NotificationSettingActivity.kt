/*
 * Shows whether the app may post notifications and, when it may not, lets the user open the system
 * settings screen from the status text. The top bar gets a title and a back arrow, while the
 * notification check runs in onStart so it is redone each time the screen becomes visible.
 */
package com.fenvilio.dongke.views.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvilio.dongke.R
import com.fenvilio.dongke.autils.NotificationsUtils
import com.fenvilio.dongke.views.base.BaseActivity

class NotificationSettingActivity : BaseActivity() {

    override fun getLayout(): Int {
        return 2130968627
    }

    override fun initView() {
        val topbarTitle: TextView = findViewById(R.id.topbar_title_txt)
        topbarTitle.text = getString(2131230867)
        val topbarBack: ImageView = findViewById(R.id.topbar_back_img)
        topbarBack.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.topbar_back_img).setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * Because onStart runs again when the user comes back from system settings, a changed
     * permission is picked up without reopening this screen.
     */
    override fun onStart() {
        super.onStart()
        if (NotificationsUtils.isNotificationEnabled(this)) {
            val iv: ImageView = findViewById(R.id.iv_notify)
            iv.visibility = View.GONE
            val status: TextView = findViewById(R.id.status_push_notification)
            status.text = getString(2131230868)
            // An empty listener replaces any earlier one, so once notifications are on, tapping
            // the status no longer opens settings.
            status.setOnClickListener { }
        } else {
            val iv: ImageView = findViewById(R.id.iv_notify)
            iv.visibility = View.VISIBLE
            val status: TextView = findViewById(R.id.status_push_notification)
            status.text = getString(2131230968)
            status.setOnClickListener {
                // This opens the general system settings screen, not a page for this app.
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            }
        }
    }
}
