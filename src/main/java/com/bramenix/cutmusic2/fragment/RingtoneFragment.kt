/*
 * Shows the ringtone categories in a horizontal strip and, under them, the first page of ringtones
 * for the chosen category, both fetched through KuYinListCache. Loading runs in coroutines on a
 * main-thread scope that onDestroy cancels. When the categories arrive the first one is chosen
 * automatically. A tap on a category chooses it, and a tap on a ringtone opens a
 * RingtonePurchaseDialog for that ringtone's id.
 */
package com.bramenix.cutmusic2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramenix.cutmusic2.R
import com.bramenix.cutmusic2.bean.KuYinListCache
import com.bramenix.cutmusic2.bean.RingtoneClassListBean
import com.bramenix.cutmusic2.bean.RingtoneListBean
import com.bramenix.cutmusic2.databinding.FragmentRingtoneBinding
import com.bramenix.cutmusic2.dialog.RingtonePurchaseDialog
import com.bramenix.cutmusic2.widget.ItemAdapter
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Ringtone page: the KuYin categories and the first page of the chosen one's ringtones; a
 * ringtone opens its purchase dialog.
 */
class RingtoneFragment : PagedFragment() {

    /**
     * MainScope runs on the main dispatcher, so suspended loads resume on the main thread and may
     * update views and adapters directly.
     */
    private val scope = MainScope()
    private var listJob: Job? = null
    private lateinit var binding: FragmentRingtoneBinding

    /**
     * Built together with the fragment, before binding is set; the click handler can only fire
     * after onCreateView has assigned binding.
     */
    private val classAdapter = ItemAdapter<RingtoneClassListBean.ClassItemBean>(R.layout.item_ringtone_class) { view, clz ->
        (view as TextView).text = clz.name
        view.setOnClickListener { choose(clz) }
    }

    private val ringtoneAdapter = ItemAdapter<RingtoneListBean.RingtoneItemBean>(R.layout.item_track) { view, item ->
        view.findViewById<TextView>(R.id.text_title)!!.text = item.title
        view.findViewById<TextView>(R.id.text_singer)!!.text = item.singer
        Glide.with(view).load(item.imgurl).into(view.findViewById<ImageView>(R.id.img_cover)!!)
        // A recycled item_track view is rebound here, so the more button is hidden again on every
        // bind.
        view.findViewById<View>(R.id.bt_more)!!.visibility = View.GONE
        view.setOnClickListener {
            RingtonePurchaseDialog(requireContext()).apply { purchaseIRingtone(item.id!!) }.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ringtone, container, false)
        with(binding.ringtoneClass.listClass) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = classAdapter
        }
        with(binding.ringtoneHot.listRingtone) {
            layoutManager = LinearLayoutManager(context)
            adapter = ringtoneAdapter
        }
        scope.launch {
            val cols = KuYinListCache.getRingtoneClzList()?.cols
            // A null result leaves the category strip empty, and no ringtone list is loaded.
            classAdapter.set(cols)
            cols?.firstOrNull()?.let { choose(it) }
        }
        return binding.root
    }

    /**
     * A newer choice cancels the loading of the previous one.
     */
    private fun choose(clz: RingtoneClassListBean.ClassItemBean) {
        binding.ringtoneHot.textClassName.text = clz.name
        listJob?.cancel()
        // Only page 0 is requested. set replaces the whole list, so the previous category's rows
        // stay visible until the new ones arrive.
        listJob = scope.launch { ringtoneAdapter.set(KuYinListCache.getRingtoneList(clz, 0).data) }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
