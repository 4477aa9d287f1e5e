/*
 * Shows video ringtones in a two-column grid and opens a RingtonePurchaseDialog for the id of a
 * tapped one. Nothing is fetched until the pager first calls onPageResume, and the loaded flag
 * then stops every later call from loading again. Items are appended one at a time as
 * KuYinListCache.updateRandomList delivers them, inside a main-thread scope that onDestroy
 * cancels.
 */
package com.bramenix.cutmusic2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bramenix.cutmusic2.R
import com.bramenix.cutmusic2.bean.KuYinListCache
import com.bramenix.cutmusic2.bean.RingtoneListBean
import com.bramenix.cutmusic2.databinding.FragmentYujianBinding
import com.bramenix.cutmusic2.databinding.ItemRingtoneVideoBinding
import com.bramenix.cutmusic2.dialog.RingtonePurchaseDialog
import com.bramenix.cutmusic2.widget.ItemAdapter
import com.bumptech.glide.Glide
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 遇见 page: random video ringtones, loaded the first time the page is shown; one opens its
 * purchase dialog.
 */
class YuJianFragment : PagedFragment() {

    private val scope = MainScope()
    /**
     * Set before the load starts, so a second resume during loading does not start another one; a
     * failed load is not retried by later resumes.
     */
    private var loaded = false

    /**
     * The adapter lives as long as the fragment, so items added before the view exists are kept
     * and shown once onCreateView attaches the adapter.
     */
    private val videoAdapter = ItemAdapter<RingtoneListBean.RingtoneItemBean>(R.layout.item_ringtone_video) { view, item ->
        val itemBinding = DataBindingUtil.bind<ItemRingtoneVideoBinding>(view)!!
        itemBinding.textTitle.text = item.title
        itemBinding.textSinger.text = item.singer
        Glide.with(view).load(item.imgurl).into(itemBinding.imgCover)
        view.setOnClickListener {
            RingtonePurchaseDialog(requireContext()).apply { purchaseVRingtone(item.id!!) }.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentYujianBinding>(inflater, R.layout.fragment_yujian, container, false)
        binding.listVideo.layoutManager = GridLayoutManager(context, 2)
        binding.listVideo.adapter = videoAdapter
        return binding.root
    }

    override fun onPageResume() {
        if (loaded) return
        loaded = true
        // updateRandomList needs the categories loaded first.
        scope.launch {
            KuYinListCache.getRingtoneClzList()
            KuYinListCache.updateRandomList { videoAdapter.add(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
