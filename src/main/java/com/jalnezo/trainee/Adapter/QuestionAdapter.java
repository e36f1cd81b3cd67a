/*
 * Shows a multiple-choice quiz with four options per question and keeps at most one chosen option
 * per question. mChoices maps a question id to option 1 to 4 and outlives row reuse. getView
 * redraws the checkboxes from it, and each option row's click handler toggles the choice, updates
 * mChoices and then tells the Callback. The checkboxes are made non-clickable, so all input comes
 * through the option rows around them.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.trainee.Model.QuestionModelItem;
import com.jalnezo.trainee.R;

import java.util.List;

public class QuestionAdapter extends BaseMyAdapter<QuestionModelItem> {

    /**
     * Receives every change to a question's answer. add fires when an option becomes the chosen
     * one, and delete fires when the chosen option is tapped again. Switching from one option to
     * another calls only add with the new option; no delete is sent for the old one.
     */
    public interface Callback {
        void addQuestionAnswer(int questionId, int choice);

        void deleteQuestionAnswer(int questionId, int choice);
    }

    private Callback mCallback;
    /**
     * Maps a question id to its chosen option (1 to 4); a missing key means unanswered and reads
     * as 0. It is keyed by id rather than position, so an answer stays with its question even if
     * the list order changes.
     */
    private SparseIntArray mChoices = new SparseIntArray();

    public QuestionAdapter(Context context, List<QuestionModelItem> list, Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_question, null);
            holder.tvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
            holder.llChoiceParent = (LinearLayout) convertView.findViewById(R.id.ll_choice);
            holder.llOne = (LinearLayout) convertView.findViewById(R.id.ll_one);
            holder.cbOne = (CheckBox) convertView.findViewById(R.id.cb_one);
            // The checkbox takes no clicks of its own. Taps land on the enclosing option layout,
            // whose listener keeps the checkbox, mChoices and the callback in step.
            holder.cbOne.setClickable(false);
            holder.tvAnswerOne = (TextView) convertView.findViewById(R.id.tv_answer_one);
            holder.llTwo = (LinearLayout) convertView.findViewById(R.id.ll_two);
            holder.cbTwo = (CheckBox) convertView.findViewById(R.id.cb_two);
            holder.cbTwo.setClickable(false);
            holder.tvAnswerTwo = (TextView) convertView.findViewById(R.id.tv_answer_two);
            holder.llThree = (LinearLayout) convertView.findViewById(R.id.ll_three);
            holder.cbThree = (CheckBox) convertView.findViewById(R.id.cb_three);
            holder.cbThree.setClickable(false);
            holder.tvAnswerThree = (TextView) convertView.findViewById(R.id.tv_answer_three);
            holder.llFour = (LinearLayout) convertView.findViewById(R.id.ll_four);
            holder.cbFour = (CheckBox) convertView.findViewById(R.id.cb_four);
            holder.cbFour.setClickable(false);
            holder.tvAnswerFour = (TextView) convertView.findViewById(R.id.tv_answer_four);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;
        final QuestionModelItem questionModelItem = mList.get(position);
        // Numbering comes from the position, so the first question reads Q1.
        holder.tvQuestion.setText("Q" + String.valueOf(position + 1) + ":" + questionModelItem.question);
        holder.llChoiceParent.setVisibility(View.VISIBLE);
        // A reused row may still show another question's marks, so all four boxes are set from
        // mChoices here. For example, a stored 3 checks only C, and 0 clears every box.
        int chosen = mChoices.get(questionModelItem.id, 0);
        holder.cbOne.setChecked(chosen == 1);
        holder.cbTwo.setChecked(chosen == 2);
        holder.cbThree.setChecked(chosen == 3);
        holder.cbFour.setChecked(chosen == 4);
        holder.tvAnswerOne.setText("A." + questionModelItem.answerA);
        holder.tvAnswerTwo.setText("B." + questionModelItem.answerB);
        holder.tvAnswerThree.setText("C." + questionModelItem.answerC);
        holder.tvAnswerFour.setText("D." + questionModelItem.answerD);
        // Listeners are set anew on every getView call, replacing any left from an earlier
        // question on a reused row. Each one captures this question and this holder.
        final ViewHolder finalHolder = holder;
        holder.llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the checked option clears it, removes the map entry and reports a
                // delete. Tapping any other option checks it alone, overwrites the entry and
                // reports an add. Options 2 to 4 repeat this pattern.
                if (finalHolder.cbOne.isChecked()) {
                    finalHolder.cbOne.setChecked(false);
                    mChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 1);
                } else {
                    selectChoiceCheckBox(finalHolder, 1);
                    mChoices.put(questionModelItem.id, 1);
                    mCallback.addQuestionAnswer(questionModelItem.id, 1);
                }
            }
        });
        holder.llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalHolder.cbTwo.isChecked()) {
                    finalHolder.cbTwo.setChecked(false);
                    mChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 2);
                } else {
                    selectChoiceCheckBox(finalHolder, 2);
                    mChoices.put(questionModelItem.id, 2);
                    mCallback.addQuestionAnswer(questionModelItem.id, 2);
                }
            }
        });
        holder.llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalHolder.cbThree.isChecked()) {
                    finalHolder.cbThree.setChecked(false);
                    mChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 3);
                } else {
                    selectChoiceCheckBox(finalHolder, 3);
                    mChoices.put(questionModelItem.id, 3);
                    mCallback.addQuestionAnswer(questionModelItem.id, 3);
                }
            }
        });
        holder.llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalHolder.cbFour.isChecked()) {
                    finalHolder.cbFour.setChecked(false);
                    mChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 4);
                } else {
                    selectChoiceCheckBox(finalHolder, 4);
                    mChoices.put(questionModelItem.id, 4);
                    mCallback.addQuestionAnswer(questionModelItem.id, 4);
                }
            }
        });
        return v;
    }

    /**
     * Checks the given option and unchecks the other three, so only one box shows as chosen. A
     * value outside 1 to 4 changes nothing.
     */
    private void selectChoiceCheckBox(ViewHolder holder, int choice) {
        switch (choice) {
            case 1:
                holder.cbOne.setChecked(true);
                holder.cbTwo.setChecked(false);
                holder.cbThree.setChecked(false);
                holder.cbFour.setChecked(false);
                break;
            case 2:
                holder.cbTwo.setChecked(true);
                holder.cbOne.setChecked(false);
                holder.cbThree.setChecked(false);
                holder.cbFour.setChecked(false);
                break;
            case 3:
                holder.cbThree.setChecked(true);
                holder.cbOne.setChecked(false);
                holder.cbTwo.setChecked(false);
                holder.cbFour.setChecked(false);
                break;
            case 4:
                holder.cbFour.setChecked(true);
                holder.cbOne.setChecked(false);
                holder.cbTwo.setChecked(false);
                holder.cbThree.setChecked(false);
                break;
        }

    }

    /**
     * Ids are list positions, not question ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views and is cached in the row's tag, so findViewById runs only when a row
     * is first inflated.
     */
    public static class ViewHolder {
        private TextView tvQuestion;
        private LinearLayout llChoiceParent;
        private LinearLayout llOne;
        private CheckBox cbOne;
        private TextView tvAnswerOne;
        private LinearLayout llTwo;
        private CheckBox cbTwo;
        private TextView tvAnswerTwo;
        private LinearLayout llThree;
        private CheckBox cbThree;
        private TextView tvAnswerThree;
        private LinearLayout llFour;
        private CheckBox cbFour;
        private TextView tvAnswerFour;
    }
}
