/*
 * Runs the first-run walkthrough, paging ImageAdapter's views in a ViewFlow linked to a
 * CircleFlowIndicator. A switch listener toggles between the indicator and the open label. At
 * position 3 it also makes that page open LoginFragment when tapped, pushing it onto the back
 * stack.
 */
package com.jalnezo.trainee.Account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.trainee.Adapter.ImageAdapter;
import com.jalnezo.trainee.CustomerViews.CircleFlowIndicator;
import com.jalnezo.trainee.CustomerViews.ViewFlow;
import com.jalnezo.trainee.R;

public class WelcomeFragment extends BaseFragment {


    @Bind(R.id.viewflow)
    ViewFlow viewFlow;
    @Bind(R.id.viewflowindic)
    CircleFlowIndicator circleFlowIndicator;
    @Bind(R.id.tv_open)
    TextView tvOpen;

    public WelcomeFragment(){

    }

    public static WelcomeFragment newInstance(){
        WelcomeFragment fragment = new WelcomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView(){
        circleFlowIndicator.setStrokeColor(getResources().getColor(R.color.gray_E0));
        circleFlowIndicator.setFillColor(getResources().getColor(R.color.blue_1D));
        ImageAdapter imageAdapter = new ImageAdapter(getActivity());
        viewFlow.setAdapter(imageAdapter);
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // Position 3 hides the dots and shows the open label. Any other position reverses
                // this, so swiping back from position 3 brings the dots back.
                if(position == 3){
                    circleFlowIndicator.setVisibility(View.GONE);
                    tvOpen.setVisibility(View.VISIBLE);
                    // The listener goes on the page view itself, so a tap anywhere on that page
                    // opens login. The else branch does not remove it, so it stays on that view.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The commit is tagged and placed on the back stack under
                            // LoginFragment's class name, so back returns to the walkthrough.
                            // commitAllowingStateLoss avoids an exception if state has already
                            // been saved, but the commit can be lost on restore.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, LoginFragment.newInstance(), LoginFragment.class.getName()).addToBackStack(LoginFragment.class.getName()).commitAllowingStateLoss();
                        }
                    });
                }
                else {
                    circleFlowIndicator.setVisibility(View.VISIBLE);
                    tvOpen.setVisibility(View.GONE);
                }
            }
        });
    }
}
