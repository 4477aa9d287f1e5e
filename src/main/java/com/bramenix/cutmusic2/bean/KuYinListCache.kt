/*
 * Caches ringtone classes and their ringtone pages, fetched over HTTP with OkHttp and parsed with
 * Gson. getRingtoneClzList loads the class list once and puts an empty page map for each class
 * into cacheMap. updateRandomList needs that list already loaded, or it returns without calling
 * back. It picks one random class and draws random pages through getRingtoneList, which returns a
 * cached page that has data or else fetches the page on the IO dispatcher.
 */
package com.bramenix.cutmusic2.bean

import android.util.SparseArray
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.bramenix.cutmusic2.constants.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object KuYinListCache {

    /**
     * Stays null until a load succeeds; once set, getRingtoneClzList returns it without another
     * request.
     */
    var kuyinClzBean: RingtoneClassListBean? = null
    /**
     * Maps each class to its pages by page number; getRingtoneClzList adds an empty array for
     * every class it loads.
     */
    val cacheMap =
        hashMapOf<RingtoneClassListBean.ClassItemBean, SparseArray<RingtoneListBean?>>()

    private const val pageRange = 100

    suspend fun getRingtoneClzList(): RingtoneClassListBean? {
        if (kuyinClzBean != null) {
            return kuyinClzBean
        }
        withContext(Dispatchers.IO) {
            val response = OkHttpClient().newCall(
                Request.Builder()
                    .url("${Constants.KUYIN_API}/p/q_col_sub?tc=testTc&id=318109&px=0&a=YOUR_APP_ID&ps=20")
                    .build()
            ).execute()
            val body = response.body
            kuyinClzBean = if (body == null) null else {
                // Only the "data" member of the response object is mapped to the bean.
                val dataStr = JsonParser.parseString(body.string()).asJsonObject["data"]
                Gson().fromJson(dataStr, RingtoneClassListBean::class.java)
            }
            kuyinClzBean?.cols?.forEach {
                cacheMap[it] = SparseArray()
            }
        }
        return kuyinClzBean
    }

    fun getPageRange() = pageRange

    suspend fun updateRandomList(callback: (item: RingtoneListBean.RingtoneItemBean) -> Unit) {
        val bean = kuyinClzBean?.let {
            // Random index from 0 to size minus one; with 5 classes, 0.99 gives 4.95, truncated to
            // 4.
            it.cols!![(Math.random() * it.cols!!.size).toInt()]
        }
        if (bean == null) {
            return
        }
        var times = 10
        var x = 1
        while (true) {
            val ringtoneList =
                getRingtoneList(bean, (Math.random() * getPageRange()).toInt())
            if (ringtoneList.data.isNullOrEmpty()) {
                // a page without data does not count, so one more page is fetched
                times++
            } else {
                val index = (Math.random() * ringtoneList.data!!.size).toInt()
                callback.invoke(ringtoneList.data!![index])
            }
            // Ends after the tenth page that has data, so the callback runs ten times; pages
            // without data push the end further out, up to ten times pageRange pages in all.
            if (x == times || x == 10 * pageRange) return
            x++
        }
    }

    suspend fun getRingtoneList(
        clz: RingtoneClassListBean.ClassItemBean,
        page: Int
    ): RingtoneListBean {
        val cache = cacheMap[clz]?.get(page)
        // A cached page whose data is null counts as a miss and is fetched again.
        if (cache != null && cache.data != null) return cache
        var fetch: RingtoneListBean? = null
        withContext(Dispatchers.IO) {
            val response = OkHttpClient().newCall(
                Request.Builder().get().url(Constants.ringtoneListUrl(clz, page)).build()
            ).execute()
            fetch = Gson().fromJson(
                response.body?.string(), RingtoneListBean::class.java
            )
        }
        // A missing body or a null parse gives an empty bean, so callers see null data instead of
        // a null result.
        return fetch ?: RingtoneListBean()
    }
}
