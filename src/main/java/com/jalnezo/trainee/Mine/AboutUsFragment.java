/*
 * Shows the about screen. It inflates fragment_about_us, puts the about_us title and a back arrow
 * in the title bar, and writes the version as "V" followed by AppConst.VERSION_NAME.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.trainee.R;

/**
 * About page pushed from the settings: app icon, name and installed version.
 */
public class AboutUsFragment extends BaseFragment {

    /**
     * Takes no arguments, because the page needs only resources and the constant version name.
     */
    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((TextView) view.findViewById(R.id.titlebar_title)).setText(R.string.about_us);
        ImageView ivTitleBarLeft = (ImageView) view.findViewById(R.id.titlebar_left);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // The left title-bar icon works as back and leaves the page through BaseFragment's
        // popFragment.
        ivTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        ((TextView) view.findViewById(R.id.tv_version)).setText("V" + AppConst.VERSION_NAME);
        return view;
    }
}
