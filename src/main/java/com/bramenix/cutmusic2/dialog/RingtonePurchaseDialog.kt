/*
 * Shows ringtone search and purchase web pages inside a dialog with a transparent background. The
 * init block inflates the layout, wires the close button, and registers a JavaScript bridge whose
 * two callbacks both dismiss the dialog. Callers load a page through one of the search or purchase
 * methods. Back and stop events are passed to the loaded page as JavaScript calls instead of
 * closing the dialog directly.
 */
package com.bramenix.cutmusic2.dialog

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.bramenix.cutmusic2.R
import com.bramenix.cutmusic2.widget.RingtoneWebView

class RingtonePurchaseDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Nullable because findViewById may return null, so every use below is null-safe and does
     * nothing when the view is absent.
     */
    private var ringtoneWebView: RingtoneWebView? = null

    init {
        window!!.setBackgroundDrawableResource(R.drawable.shape_none)
        setContentView(R.layout.dialog_ringtone_purchase)

        ringtoneWebView = findViewById(R.id.ringtone_web_view)
        findViewById<View>(R.id.bt_close)?.setOnClickListener { dismiss() }

        ringtoneWebView?.let {

            it.setBackgroundColor(Color.TRANSPARENT)
            it.background?.alpha = 0

            it.setJavaScriptInterface(object : RingtoneWebView.ExitInterface {
                override fun backToClient() {
                    dismiss()
                }

                override fun closeWindow() {
                    dismiss()
                }
            })
        }
    }

    /**
     * Super is not called, so Back does not close the dialog; the page is asked to navigate back
     * instead.
     */
    override fun onBackPressed() {
        ringtoneWebView?.loadUrl("javascript:KY.ine.goBack();")
    }

    protected fun onPause() {
        ringtoneWebView?.loadUrl("javascript:KY.ine.stopPlay();")
    }

    // A Dialog has no onPause: onStop runs when the dialog goes away, so the page stops there.
    override fun onStop() {
        super.onStop()
        onPause()
    }

    fun searchRingtone(keyword: String, singer: String?) {
        // Keyword and singer are URL-encoded, so keyword "a b" becomes w=a%20b; the sg parameter
        // is added only when singer is non-null.
        val url = "https://m.diyring.cc/friend/YOUR_SEARCH_PARTNER_ID?w=${Uri.encode(keyword)}" + (if (singer == null) "" else "&sg=${Uri.encode(singer)}")
        ringtoneWebView?.loadUrl(url)
    }

    fun purchaseVRingtone(videoId: String) {
        val url = "https://vring.kuyin123.com/friend/YOUR_PURCHASE_PARTNER_ID?videoId=$videoId"
        ringtoneWebView?.loadUrl(url)
    }

    fun purchaseIRingtone(id: String) {
        // Of the three page loaders, only this one makes the close button visible.
        findViewById<ImageView>(R.id.bt_close)?.visibility = View.VISIBLE
        val url = "https://iring.diyring.cc/friend/YOUR_PURCHASE_PARTNER_ID?wno=$id"
        ringtoneWebView?.loadUrl(url)
    }
}
