/*
 * Shows a keyword box above a list of past searches read through DBUtil, and turns either a typed
 * keyword or a tapped history entry into a search. Every search, from either source, goes through
 * search, which stores the keyword, reloads the list and then starts SongActivity with the
 * keyword. loadHistory refills the adapter from the database on each onResume, after a search and
 * after clearing, so the list always follows the stored rows.
 */
package com.bramenix.cutmusic2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.SongActivity;
import com.bramenix.cutmusic2.entity.SearchRecordBean;
import com.bramenix.cutmusic2.util.DBUtil;

import java.util.List;

/**
 * Music search: a keyword box and the search history, newest first. A search opens SongActivity.
 */
public class MusicListFragment extends Fragment {

    /**
     * Created in onCreateView; loadHistory uses it, and the fragment lifecycle only reaches
     * onResume after the view has been created.
     */
    private ArrayAdapter<String> historyAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);
        EditText searchEdit = view.findViewById(R.id.search_edit);
        historyAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView historyList = view.findViewById(R.id.history_list);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener((parent, v, position, id) -> search(historyAdapter.getItem(position)));
        // Typed input is trimmed, so a box holding only spaces counts as empty and only raises the
        // toast.
        view.findViewById(R.id.search_btn).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        view.findViewById(R.id.clear_history).setOnClickListener(v -> {
            DBUtil.deleteAllSearch(App.getDaoSession());
            loadHistory();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        // Cleared first so that a reload replaces the rows instead of appending to them; a null
        // result from DBUtil leaves the list empty.
        historyAdapter.clear();
        List<SearchRecordBean> list = DBUtil.getAllSearch(App.getDaoSession());
        if (list != null) {
            for (SearchRecordBean bean : list) {
                historyAdapter.add(bean.getTitle());
            }
        }
    }

    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        DBUtil.addSearch(App.getDaoSession(), keyword);
        loadHistory();
        Intent intent = new Intent(getActivity(), SongActivity.class);
        // The keyword travels under the extra key searchSongName, so any code reading it must use
        // the same key.
        intent.putExtra("searchSongName", keyword);
        startActivity(intent);
    }
}
