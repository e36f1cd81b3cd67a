/*
 * Lists the positions an enterprise offers, loaded from a server into a non-scrolling list.
 * newInstance stores the enterprise id and the current position id as arguments, onCreate reads
 * them back, and onCreateView binds the views and starts a GET request. A successful, non-empty
 * reply replaces the kept item list, rebuilds the adapter and posts the item count under
 * UPDATE_POSITION_NUMBER. Tapping the row of the position already shown pops the fragment, while
 * any other row opens its detail.
 */
package com.jalnezo.trainee.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.RecruitmentPositionAdapter;
import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecruitmentPositionFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.list_view)
    NoScrollListView nestedScrollingListView;

    private RecruitmentPositionAdapter mRecruitmentPositionAdapter;
    /**
     * Id of the current position, compared with tapped rows to choose between popping and pushing.
     */
    private String mPositionId;
    private String mCompanyId;
    /**
     * Keeps the parsed rows between loads; updateUI hands this same list to the adapter.
     */
    private List<PositionModelItem> positionModelItemList = new ArrayList<>();

    public static RecruitmentPositionFragment newInstance(String enterpriseId,String positionId) {
        RecruitmentPositionFragment fragment = new RecruitmentPositionFragment();

        Bundle arguments = new Bundle();
        // The enterprise id is stored under company_id and later sent to the server as
        // enterprise_id.
        arguments.putString("company_id", enterpriseId);
        arguments.putString("position_id", positionId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns non-null only when the fragment was created through newInstance, so
        // creating it another way fails here.
        mCompanyId = getArguments().getString("company_id");
        mPositionId = getArguments().getString("position_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recrumitment_position, container, false);

        ButterKnife.bind(this, rootView);

        // The request uses refreshIndicator, so loading starts only after ButterKnife.bind has
        // filled it.
        initView();

        return rootView;
    }

    private void initView() {
        getRecruitmentPosition(mCompanyId);
    }

    private void getRecruitmentPosition(String enterpriseId) {

        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.trainee.example:8080/fieldwork/api/student/job/list";
        task.request.params.put("enterprise_id",enterpriseId);
        // GET
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    // request completed
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult)task.result;
                        // Only code 0 counts as success. Other codes show the server message as an
                        // error toast, and failed tasks change nothing on screen.
                        if(result.code == 0) {
                            JSONArray positionList = result.data.optJSONArray("list");
                            // A missing or empty list leaves the previous rows and count
                            // untouched, so an empty reply never clears the screen.
                            if(positionList != null && positionList.length() > 0) {
                                positionModelItemList.clear();
                                for(int i = 0; i < positionList.length(); i++) {
                                    JSONObject itemJson = positionList.optJSONObject(i);
                                    PositionModelItem item = new PositionModelItem();
                                    item.parseJson(itemJson);
                                    // Items are appended to the field list, which is cleared
                                    // before the loop.
                                    positionModelItemList.add(item);
                                }

                                updateUI(positionModelItemList);
                            }

                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;

                    case HAHttpTask.HttpTaskStatusFailed:
                        break;

                    default:
                        break;
                }
            }
        });

    }

    private void updateUI(List<PositionModelItem> positionModelItemList) {

        // A new adapter is built on every successful load, and the item click listener is attached
        // again with it.
        mRecruitmentPositionAdapter = new RecruitmentPositionAdapter(getActivity(),positionModelItemList);
        nestedScrollingListView.setAdapter(mRecruitmentPositionAdapter);
        nestedScrollingListView.setOnItemClickListener(this);
        // The count is posted as a string; for example, three parsed rows post "3".
        String number = String.valueOf(positionModelItemList.size());
        HANotificationCenter.getInstance().postNotification("UPDATE_POSITION_NUMBER",number);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are read back through the adapter, so position indexes follow the list passed to
        // updateUI.
        PositionModelItem modelItem = (PositionModelItem) mRecruitmentPositionAdapter.getItem(position);
        if(null != modelItem){
            // mPositionId must be non-null here. Tapping the current position pops this fragment
            // rather than pushing another detail for the same id.
            if(mPositionId.equals(modelItem.id)){
                popFragment();
            }else{
                // Every other row opens its detail from the row's own id and source.
                pushFragment(PositionDetailFragment.newInstance(modelItem.id,modelItem.source));
            }

        }
    }
}
