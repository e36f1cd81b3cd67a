/*
 * Pages between a company description tab and a recruitment positions tab. Each fragment is
 * created on demand from the text and ids given to the constructor. The page count and titles come
 * from tagList, while the fragment for each page is chosen only by its index.
 */
package com.jalnezo.trainee.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalnezo.trainee.Position.CompanyDescribeFragment;
import com.jalnezo.trainee.Position.RecruitmentPositionFragment;

import java.util.List;

public class CompanyDetailTagPageAdapter extends FragmentStatePagerAdapter {

    private List<String> tagList;
    private String mCompanyDescribe;//公司简介
    private String mPositionId;//岗位id
    private String mCompanyId;//公司id

    public CompanyDetailTagPageAdapter(FragmentManager fm, List<String> tagList, String mCompanyDescribe, String mCompanyId, String mPositionId) {
        super(fm);
        this.tagList = tagList;
        this.mCompanyDescribe = mCompanyDescribe;
        this.mCompanyId = mCompanyId;
        this.mPositionId = mPositionId;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the description fragment and position 1 the fragment for mCompanyId and
        // mPositionId. Any other index returns null.
        switch (position) {
            case 0:
                return CompanyDescribeFragment.newInstance(mCompanyDescribe);
            case 1:
                return RecruitmentPositionFragment.newInstance(mCompanyId, mPositionId);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // getPageTitle reads tagList at the same index, so each title matches its page by
        // position.
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //进行销毁操作
        super.destroyItem(container, position, object);
    }

}
