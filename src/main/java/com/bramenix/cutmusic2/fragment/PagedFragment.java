package com.bramenix.cutmusic2.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the home screen's pager: MainActivity calls onPagePause on the page it leaves and then
 * onPageResume on the page it shows.
 */
public class PagedFragment extends Fragment {
    public void onPageResume() {
    }

    public void onPagePause() {
    }
}
