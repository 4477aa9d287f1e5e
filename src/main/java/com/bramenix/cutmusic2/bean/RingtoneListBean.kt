package com.bramenix.cutmusic2.bean

/**
 * One page of a category's ringtones; data is null for a page past the end.
 */
class RingtoneListBean(var data: List<RingtoneItemBean>? = null) {
    class RingtoneItemBean(
        var id: String? = null,
        var title: String? = null,
        var singer: String? = null,
        var audiourl: String? = null,
        var imgurl: String? = null
    )
}
