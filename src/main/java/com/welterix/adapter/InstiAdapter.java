/*
 * Supplies a ViewPager with BaseFragment pages and their titles. setOnRefresh swaps both lists and
 * notifies the pager. getItemId ties each page to its fragment object, and getItemPosition reports
 * POSITION_NONE for any fragment no longer in the list, so the pager drops pages that were
 * replaced instead of reusing them by position.
 */
package com.welterix.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welterix.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InstiAdapter extends FragmentPagerAdapter {
    /**
     * May be null; getCount and getItem treat null as no pages, but getItemId calls into it
     * directly.
     */
    private ArrayList<BaseFragment> mFragments;
    /**
     * Set only by setOnRefresh, and getPageTitle calls size() on it, so setOnRefresh has to run
     * before the pager asks for titles.
     */
    private List<String> mTitles;

    /**
     * Swaps the page list without notifying the pager, unlike setOnRefresh.
     */
    public void setmFragments(ArrayList<BaseFragment> mFragments) {
        this.mFragments = mFragments;
    }

    public InstiAdapter(FragmentManager fm, ArrayList<BaseFragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    public void setOnRefresh(List<String> mTitles, ArrayList<BaseFragment> mFragments) {
        this.mTitles = mTitles;
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around by position: with 5 titles, position 7 gets the title at index 2, and
        // an empty list gives "".
        return mTitles.size() > 0 ? mTitles.get(position % mTitles.size()) : "";
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments != null && mFragments.size() > 0 ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments != null && mFragments.size() > 0 ? mFragments.size() : 0;
    }

    /**
     * Pages are kept by their fragment, not their position, so the fragments that setOnRefresh
     * gives replace the pages already made.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still in the list reports its new index; one that is gone, or any fragment
        // when the list is null, gives POSITION_NONE, so the pager removes its page.
        int position = mFragments == null ? -1 : mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }
}
