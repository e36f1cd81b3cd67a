/*
 * Supplies a view pager with one weekly-report list page per entry of a tag list, each page built
 * by WeeklyReportListFragment.newInstance from the shared year and that entry. The tab title is
 * the entry followed by 月, so an entry "3" gives the title "3月".
 */
package com.jalnezo.trainee.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalnezo.trainee.Work.Weekly.WeeklyReportListFragment;

import java.util.List;

public class WeeklyReportListTagPageAdapter extends FragmentStatePagerAdapter{

    private List<String> tagList;
    private String mYear = "";

    public WeeklyReportListTagPageAdapter(FragmentManager fm, String mYear,List<String> list) {
        super(fm);
        // The caller's list is kept as given, so the page count and titles follow any later
        // changes made to it.
        this.tagList = list;
        this.mYear = mYear;
    }

    @Override
    public Fragment getItem(int position) {
        return WeeklyReportListFragment.newInstance(this.mYear,this.tagList.get(position));
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position) + "月";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
