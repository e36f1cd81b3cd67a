/*
 * A stateless fragment that shows the splash layout. newInstance only constructs it and passes no
 * arguments.
 */
package com.jalnezo.trainee.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.R;

/**
 * The splash image shown while the launch decides where to go.
 */
public class SplashFragment extends BaseFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false, because the fragment manager attaches the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
