package com.jalnezo.trainee.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnezo.trainee.File.FileListFragment;
import com.jalnezo.trainee.File.TemplateListFragment;

import java.util.List;

/**
 * Tab pager of the file page: tab 0 lists the files (type 100000), tab 1 the templates (type
 * 100001). Titles come from tagList.
 */
public class FileTagPageAdapter extends FragmentPagerAdapter {

    private List<String> tagList;

    public FileTagPageAdapter(FragmentManager fm, List<String> tagList) {
        super(fm);
        this.tagList = tagList;
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment builds its own FileModel ("100000" / "100001") in requireListModel.
        if (position == 0) {
            return FileListFragment.newInstance();
        }
        return TemplateListFragment.newInstance();
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position);
    }
}
