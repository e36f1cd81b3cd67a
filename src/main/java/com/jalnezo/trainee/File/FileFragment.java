/*
 * Shows a titled screen with a back button and a tab strip over a ViewPager with two pages,
 * labelled 文件 and 模版. The constructor creates the tag list, and onCreate fills it. onCreateView
 * then inflates and binds the views before setting up the title bar and the pager. The back button
 * pops this fragment.
 */
package com.jalnezo.trainee.File;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.Adapter.FileTagPageAdapter;
import com.jalnezo.trainee.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

import java.util.ArrayList;
import java.util.List;

public class FileFragment extends BaseFragment {
    @Bind(R.id.titlebar_title)
    TextView         tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView        ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.view_pager)
    ViewPager            viewPager;

    private FileTagPageAdapter mFileTagPageAdapter;
    private List<String>       mTagsList;

    public FileFragment() {
        // Created in the constructor so the list exists before onCreate adds the tags.
        mTagsList = new ArrayList<>();
    }

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these adds is the tab order, and FileTagPageAdapter receives this list.
        mTagsList.add("文件");
        mTagsList.add("模版");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // Binding must come before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar() {
        tvTitle.setText("制度模版");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        tabs.setTextColorResource(R.color.gray_44);
        // A colour of 0x00 has zero alpha, so the dividers are invisible.
        tabs.setDividerColor(0x00);
        // Uses the child fragment manager, so pages created by the adapter are managed under this
        // fragment.
        mFileTagPageAdapter = new FileTagPageAdapter(getChildFragmentManager(), mTagsList);
        viewPager.setAdapter(mFileTagPageAdapter);
        // The strip is attached after the adapter is set on the pager.
        tabs.setViewPager(viewPager);
        // A limit of 1 keeps one page on each side alive, so with two tabs both pages stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        // Only the back image triggers popFragment; other views passed in are ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
