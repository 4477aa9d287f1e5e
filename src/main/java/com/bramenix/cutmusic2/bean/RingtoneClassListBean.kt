package com.bramenix.cutmusic2.bean

/**
 * The KuYin ringtone categories. KuYinListCache keys its page cache by ClassItemBean.
 */
class RingtoneClassListBean(var cols: List<ClassItemBean>? = null) {
    class ClassItemBean(var id: String? = null, var name: String? = null)
}
