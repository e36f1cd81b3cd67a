/*
 * Shows one quiz category as a list of questions, collects one chosen answer per question, submits
 * them and shows the returned score. The category id arrives through newInstance's arguments,
 * picks the title, and is sent with both the list request and the submission. Loading starts half
 * a second after view creation and fills questionModelItemList for a QuestionAdapter, which
 * reports picks back through the Callback methods into answerModelList. After submission the score
 * dialog either reloads the list or pops the fragment, depending on the score and the button
 * pressed.
 */
package com.jalnezo.trainee.Work;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.QuestionAdapter;
import com.jalnezo.trainee.CustomerViews.ExamResultDialog;
import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.AnswerModel;
import com.jalnezo.trainee.Model.QuestionModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamListFragment extends BaseFragment implements QuestionAdapter.Callback {

	@Bind(R.id.refresh_indicator)
	RefreshIndicator refreshIndicator;
	@Bind(R.id.titlebar_title)
	TextView tvTitle;
	@Bind(R.id.titlebar_left)
	ImageView ivTitleBarLeft;
	@Bind(R.id.sc_have_data)
	ScrollView scHaveData;
	@Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
	@Bind(R.id.list_view)
	NoScrollListView mListView;
	@Bind(R.id.bt_submit)
	Button btSubmit;

	private QuestionAdapter mQuestionAdapter;
	/**
	 * Read from the arguments in onCreate; it stays 0 until then, and 0 matches none of the title
	 * cases.
	 */
	private int mItemTypeId = 0;
	/**
	 * Holds the questions from the latest successful load and is passed to each new adapter.
	 */
	private List<QuestionModelItem> questionModelItemList = new ArrayList<>();

	/**
	 * Holds at most one entry per question id, kept so by addQuestionAnswer; its size is compared
	 * with the question count before submitting.
	 */
	private List<AnswerModel> answerModelList = new ArrayList<>();


	public static ExamListFragment newInstance(int itemTypeId){
		ExamListFragment fragment = new ExamListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("item_type_id", itemTypeId);
		fragment.setArguments(bundle);
		return  fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was given arguments, as newInstance does; a missing key yields 0.
		mItemTypeId = getArguments().getInt("item_type_id");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exam_list, container, false);
		ButterKnife.bind(this, view);
		initTitleView();
		initView();
		return view;
	}

	private void initTitleView(){
		// Only the three listed ids set a title; any other id leaves the layout's default text.
		switch (mItemTypeId){
			case 100000:
				tvTitle.setText("基础知识");
				break;
			case 100001:
				tvTitle.setText("实习安全课");
				break;
			case 100002:
				tvTitle.setText("实习普法");
				break;
		}
		ivTitleBarLeft.setImageResource(R.mipmap.back);
	}

	private void initView(){
		// The first load runs 500 ms after view creation, posted to the main thread's Looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getQuestionList(String.valueOf(mItemTypeId));
			}
		}, 500);
	}

	@OnClick({R.id.titlebar_left,R.id.bt_submit})
	public void OnClick(View view){
		if(view.equals(ivTitleBarLeft)){
			popFragment();
		}else if(view.equals(btSubmit)){
			// Example: with 10 questions and 7 recorded answers, the toast reports 3 unanswered
			// and nothing is sent.
			if(answerModelList.size() < questionModelItemList.size()){
				Util.showToast(getActivity(), "还有"+String.valueOf(questionModelItemList.size() - answerModelList.size()) + "题没答",
						R.mipmap.icon_toast_error);
			}else {
				// The two lists stay parallel: position i in each comes from the same AnswerModel,
				// in the order answers were first recorded.
				List<Integer> questionIdList = new ArrayList<>();
				List<Integer> answerIdList = new ArrayList<>();
				for(AnswerModel answerModel:answerModelList){
					questionIdList.add(answerModel.getQuestionId());
					answerIdList.add(answerModel.getAnswerId());
				}
				answerFinish(String.valueOf(mItemTypeId), StringUtils.integerListToString(questionIdList),
						StringUtils.integerListToString(answerIdList));
			}
		}
	}



	private void getQuestionList(String itemTypeId){
		HAHttpTask task = HttpRequest.makeTask(this);
		task.addFilter(refreshIndicator);
		task.request.url = "http://api.internship.example:8080/fieldwork/api/student/question/list";
		task.request.params.put("itemtype_id", itemTypeId);
		task.request.method = HAHttpTask.HttpMethodGet;

		HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
			@Override
			public void onHAHttpTaskCompleted(HAHttpTask task) {
				// A failed task or a nonzero result code leaves the lists and views unchanged;
				// only a nonzero code shows the server message.
				if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
					HttpResult result = (HttpResult) task.result;
					if(result.code == 0){
						JSONArray array = result.data.optJSONArray("list");
						questionModelItemList.clear();
						// Answers are cleared together with the questions, so old picks never
						// count toward a reloaded list and a retry after the score dialog starts
						// fresh.
						answerModelList.clear();
						if(array != null && array.length()>0){
							for(int i = 0; i< array.length(); i++){
								JSONObject obj = array.optJSONObject(i);
								QuestionModelItem questionModelItem = new QuestionModelItem();
								questionModelItem.parseJson(obj);
								questionModelItemList.add(questionModelItem);
							}
						}
						updateUI(questionModelItemList);
					} else {
						Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
					}
				}
			}
		});
	}

	private void answerFinish(String itemTypeId, String questionIds, String answerIds){
		HAHttpTask task = HttpRequest.makeTask(this);
		task.addFilter(refreshIndicator);
		task.request.url = "http://api.internship.example:8080/fieldwork/api/student/question/answer";
		task.request.params.put("itemtype_id", itemTypeId);
		task.request.params.put("question_ids", questionIds);
		task.request.params.put("answer_ids", answerIds);
		task.request.method = HAHttpTask.HttpMethodGet;

		HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
			@Override
			public void onHAHttpTaskCompleted(HAHttpTask task) {
				if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
					HttpResult result = (HttpResult) task.result;
					if(result.code == 0){
						if(result.data != null) {
							int mark = result.data.optInt("mark");
							showExamResult(mark);
						}
					} else {
						Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
					}
				}
			}
		});
	}

	private void updateUI(List<QuestionModelItem> questionModelItemList){
	    if(questionModelItemList.size() > 0){
	    	scHaveData.setVisibility(View.VISIBLE);
	    	btSubmit.setVisibility(View.VISIBLE);
			// Scrolling back to the top stops a reloaded list from opening at the previous
			// position.
			scHaveData.scrollTo(0, 0);
	    	rlNoData.setVisibility(View.GONE);
	    	mQuestionAdapter = new QuestionAdapter(getActivity(), questionModelItemList, this);
	    	mListView.setAdapter(mQuestionAdapter);
		}else {
	    	scHaveData.setVisibility(View.GONE);
	    	btSubmit.setVisibility(View.GONE);
	    	rlNoData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addQuestionAnswer(int questionId, int answerId) {
		AnswerModel answerModel = new AnswerModel();
		answerModel.setQuestionId(questionId);
		answerModel.setAnswerId(answerId);
		// An existing entry for the same question gets its answer replaced; otherwise a new entry
		// is appended. Example: with [(5,2)], a pick (5,3) leaves [(5,3)], while (7,1) gives
		// [(5,2),(7,1)].
		if(answerModelList.size() > 0){
			boolean isUpdate = false;
			for(AnswerModel answerModel1:answerModelList){
				if(answerModel1.getQuestionId() == questionId){
					isUpdate = true;
					answerModel1.setAnswerId(answerId);
				}
			}
			if(!isUpdate)answerModelList.add(answerModel);
		}else {
			answerModelList.add(answerModel);
		}
	}

	@Override
	public void deleteQuestionAnswer(int questionId, int answerId) {

		// Removes only the first entry with this question id, and answerId is not consulted. The
		// break ends the for-each right after the removal, because continuing to iterate over the
		// modified ArrayList would throw ConcurrentModificationException.
		for(AnswerModel answerModel:answerModelList){
			if(answerModel.getQuestionId() == questionId){
				answerModelList.remove(answerModel);
				break;
			}
		}

	}

	private void showExamResult(final int score){
		// Hiding submit blocks a second submission while the result is shown; updateUI shows it
		// again after a reload that returns questions.
		btSubmit.setVisibility(View.GONE);
		final ExamResultDialog examResultDialog = new ExamResultDialog(getContext(), score);
		examResultDialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a score of 60 or more, the positive button reloads and the negative button
				// leaves; below 60 the two roles swap.
				if(score >= 60){
					getQuestionList(String.valueOf(mItemTypeId));
				}else {
					popFragment();
				}
				examResultDialog.dismiss();
			}
		});
		examResultDialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(score >= 60){
					popFragment();
				}else {
					getQuestionList(String.valueOf(mItemTypeId));
				}
				examResultDialog.dismiss();
			}
		});
		examResultDialog.show();
		// Set after show(), the listener dismisses the dialog and pops the fragment on a back
		// press with no repeat, and returns false so the event is not marked as handled.
		examResultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					examResultDialog.dismiss();
					popFragment();
				}
				return false;
			}
		});
	}
}
