/*
 * Resolves binding objects for the app's 16 data-bound layouts. getDataBinder turns a layout
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's
 * tag is the expected "layout/<name>_0" string, and builds the matching binding class. getLayoutId
 * does the reverse, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString maps
 * variable ids to names through InnerBrLookup. collectDependencies adds the base-adapters mapper
 * as a further source of bindings. Adding a layout needs matching entries in the constants, both
 * lookup tables and the switch.
 */
package com.bramenix.cutmusic2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramenix.cutmusic2.databinding.ActivityHotRecommendBindingImpl;
import com.bramenix.cutmusic2.databinding.ActivityRingtonePlayBindingImpl;
import com.bramenix.cutmusic2.databinding.ActivityRingtonePurchaseBindingImpl;
import com.bramenix.cutmusic2.databinding.ActivityVipBindingImpl;
import com.bramenix.cutmusic2.databinding.DialogRingtonePurchaseBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentMusicIosBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentMusicIosNewBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentMusicNewBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentMusicPlayerBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentRingtoneBindingImpl;
import com.bramenix.cutmusic2.databinding.FragmentYujianBindingImpl;
import com.bramenix.cutmusic2.databinding.ItemRingtoneVideoBindingImpl;
import com.bramenix.cutmusic2.databinding.ItemSongSearchListBindingImpl;
import com.bramenix.cutmusic2.databinding.LayoutRingtoneClassBindingImpl;
import com.bramenix.cutmusic2.databinding.LayoutRingtoneHotBindingImpl;
import com.bramenix.cutmusic2.databinding.MyLikeMusicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key. That lets 0 mean
   * "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYHOTRECOMMEND = 1;

  private static final int LAYOUT_ACTIVITYRINGTONEPLAY = 2;

  private static final int LAYOUT_ACTIVITYRINGTONEPURCHASE = 3;

  private static final int LAYOUT_ACTIVITYVIP = 4;

  private static final int LAYOUT_DIALOGRINGTONEPURCHASE = 5;

  private static final int LAYOUT_FRAGMENTMUSICIOS = 6;

  private static final int LAYOUT_FRAGMENTMUSICIOSNEW = 7;

  private static final int LAYOUT_FRAGMENTMUSICNEW = 8;

  private static final int LAYOUT_FRAGMENTMUSICPLAYER = 9;

  private static final int LAYOUT_FRAGMENTRINGTONE = 10;

  private static final int LAYOUT_FRAGMENTYUJIAN = 11;

  private static final int LAYOUT_ITEMRINGTONEVIDEO = 12;

  private static final int LAYOUT_ITEMSONGSEARCHLIST = 13;

  private static final int LAYOUT_LAYOUTRINGTONECLASS = 14;

  private static final int LAYOUT_LAYOUTRINGTONEHOT = 15;

  private static final int LAYOUT_MYLIKEMUSIC = 16;

  /**
   * Capacity 16 matches the 16 puts in the static block below; keys are R.layout ids and values
   * are the local constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_recommend, LAYOUT_ACTIVITYHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringtone_play, LAYOUT_ACTIVITYRINGTONEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringtone_purchase, LAYOUT_ACTIVITYRINGTONEPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ringtone_purchase, LAYOUT_DIALOGRINGTONEPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_ios, LAYOUT_FRAGMENTMUSICIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_ios_new, LAYOUT_FRAGMENTMUSICIOSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_new, LAYOUT_FRAGMENTMUSICNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_player, LAYOUT_FRAGMENTMUSICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ringtone, LAYOUT_FRAGMENTRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yujian, LAYOUT_FRAGMENTYUJIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ringtone_video, LAYOUT_ITEMRINGTONEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_search_list, LAYOUT_ITEMSONGSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ringtone_class, LAYOUT_LAYOUTRINGTONECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ringtone_hot, LAYOUT_LAYOUTRINGTONEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_like_music, LAYOUT_MYLIKEMUSIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_vip gives 4 and selects the LAYOUT_ACTIVITYVIP case. An id not in
    // the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag on a handled layout throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other non-null tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOTRECOMMEND: {
          if ("layout/activity_hot_recommend_0".equals(tag)) {
            return new ActivityHotRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGTONEPLAY: {
          if ("layout/activity_ringtone_play_0".equals(tag)) {
            return new ActivityRingtonePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringtone_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGTONEPURCHASE: {
          if ("layout/activity_ringtone_purchase_0".equals(tag)) {
            return new ActivityRingtonePurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringtone_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        // The dialog layout resolves the same way as the activity layouts; only the tag and the
        // class differ.
        case  LAYOUT_DIALOGRINGTONEPURCHASE: {
          if ("layout/dialog_ringtone_purchase_0".equals(tag)) {
            return new DialogRingtonePurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ringtone_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICIOS: {
          if ("layout/fragment_music_ios_0".equals(tag)) {
            return new FragmentMusicIosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_ios is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICIOSNEW: {
          if ("layout/fragment_music_ios_new_0".equals(tag)) {
            return new FragmentMusicIosNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_ios_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICNEW: {
          if ("layout/fragment_music_new_0".equals(tag)) {
            return new FragmentMusicNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICPLAYER: {
          if ("layout/fragment_music_player_0".equals(tag)) {
            return new FragmentMusicPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGTONE: {
          if ("layout/fragment_ringtone_0".equals(tag)) {
            return new FragmentRingtoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtone is invalid. Received: " + tag);
        }
        // Tags are compared with equals on the literal, so a null-safe comparison is kept even
        // though null was rejected above.
        case  LAYOUT_FRAGMENTYUJIAN: {
          if ("layout/fragment_yujian_0".equals(tag)) {
            return new FragmentYujianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yujian is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGTONEVIDEO: {
          if ("layout/item_ringtone_video_0".equals(tag)) {
            return new ItemRingtoneVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ringtone_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGSEARCHLIST: {
          if ("layout/item_song_search_list_0".equals(tag)) {
            return new ItemSongSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRINGTONECLASS: {
          if ("layout/layout_ringtone_class_0".equals(tag)) {
            return new LayoutRingtoneClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ringtone_class is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRINGTONEHOT: {
          if ("layout/layout_ringtone_hot_0".equals(tag)) {
            return new LayoutRingtoneHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ringtone_hot is invalid. Received: " + tag);
        }
        // Last case; the switch has no default, so only the 16 listed ids reach it.
        case  LAYOUT_MYLIKEMUSIC: {
          if ("layout/my_like_music_0".equals(tag)) {
            return new MyLikeMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_like_music is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for null or empty input keeps views[0] below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws before the result is returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check, the result is null for every id, the 16 listed layouts included.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_vip_0" gives R.layout.activity_vip, and an unlisted tag gives 0
    // through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent id; 3 gives "vm", and 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds a single entry, the base-adapters mapper, so its bindings are looked up too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 3 match the BR constants; capacity is 5 for 4 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "frag");
      sKeys.put(2, "activity");
      sKeys.put(3, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag literals in getDataBinder exactly, or the two lookups disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_hot_recommend_0", com.bramenix.cutmusic2.R.layout.activity_hot_recommend);
      sKeys.put("layout/activity_ringtone_play_0", com.bramenix.cutmusic2.R.layout.activity_ringtone_play);
      sKeys.put("layout/activity_ringtone_purchase_0", com.bramenix.cutmusic2.R.layout.activity_ringtone_purchase);
      sKeys.put("layout/activity_vip_0", com.bramenix.cutmusic2.R.layout.activity_vip);
      sKeys.put("layout/dialog_ringtone_purchase_0", com.bramenix.cutmusic2.R.layout.dialog_ringtone_purchase);
      sKeys.put("layout/fragment_music_ios_0", com.bramenix.cutmusic2.R.layout.fragment_music_ios);
      sKeys.put("layout/fragment_music_ios_new_0", com.bramenix.cutmusic2.R.layout.fragment_music_ios_new);
      sKeys.put("layout/fragment_music_new_0", com.bramenix.cutmusic2.R.layout.fragment_music_new);
      sKeys.put("layout/fragment_music_player_0", com.bramenix.cutmusic2.R.layout.fragment_music_player);
      sKeys.put("layout/fragment_ringtone_0", com.bramenix.cutmusic2.R.layout.fragment_ringtone);
      sKeys.put("layout/fragment_yujian_0", com.bramenix.cutmusic2.R.layout.fragment_yujian);
      sKeys.put("layout/item_ringtone_video_0", com.bramenix.cutmusic2.R.layout.item_ringtone_video);
      sKeys.put("layout/item_song_search_list_0", com.bramenix.cutmusic2.R.layout.item_song_search_list);
      sKeys.put("layout/layout_ringtone_class_0", com.bramenix.cutmusic2.R.layout.layout_ringtone_class);
      sKeys.put("layout/layout_ringtone_hot_0", com.bramenix.cutmusic2.R.layout.layout_ringtone_hot);
      sKeys.put("layout/my_like_music_0", com.bramenix.cutmusic2.R.layout.my_like_music);
    }
  }
}
