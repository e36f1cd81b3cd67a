/*
 * Shows schools fetched from the server and returns the one the user taps as the activity result.
 * onCreate builds an empty name adapter and starts a single GET request. The completion callback
 * appends each returned object to universities and its name to the adapter in the same order, so a
 * tapped position indexes the matching object. Tapping a row sets the result and finishes. The
 * title bar's left view finishes without setting any result.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校: returns the chosen school's university_id and university_name.
 */
public class SelectUniversityActivity extends BaseActivity {

    /**
     * Runs parallel to the adapter: entry i is the object whose name is shown in row i. Both lists
     * must always be appended together.
     */
    private final List<JSONObject> universities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_university);
        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        // Starts empty, and rows appear only after a successful response.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // optString returns an empty string when the field is absent, so the caller can
                // receive empty extras.
                intent.putExtra("university_id", universities.get(position).optString("id"));
                intent.putExtra("university_name", universities.get(position).optString("name"));
                setResult(LoginFragment.RESULT_OK, intent);
                finish();
            }
        });
        loadUniversities();
    }

    private void loadUniversities() {
        // Created with this activity, the same object that BaseActivity.onDestroy passes to
        // cancelTaskByCanceler.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/university/list";
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task is examined. Any other status shows no message and leaves
                // the list empty.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // Rows are added only when code is 0 and data is present. Code 0 with null
                    // data therefore also shows the message toast. A response with no list array
                    // adds no rows and shows no toast.
                    if (result.code == 0 && result.data != null) {
                        JSONArray list = result.data.optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            universities.add(list.optJSONObject(i));
                            adapter.add(list.optJSONObject(i).optString("name"));
                        }
                    } else {
                        Util.showToast(SelectUniversityActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
}
