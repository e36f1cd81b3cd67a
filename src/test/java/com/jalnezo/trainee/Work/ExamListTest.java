/*
 * Robolectric test of the quiz reached from the Work tab's class grid. It opens item 100000, waits
 * for the four questions, answers them through each row's choice views and checks that the result
 * dialog shows the score the server computed. The grid and fragment helpers come from
 * WorkHomeTest.
 */
package com.jalnezo.trainee.Work;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.CustomerViews.ExamResultDialog;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.jalnezo.trainee.Work.WorkHomeTest.clickItem;
import static com.jalnezo.trainee.Work.WorkHomeTest.openWork;
import static com.jalnezo.trainee.Work.WorkHomeTest.shown;
import static com.jalnezo.trainee.Work.WorkHomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ExamListTest extends AppTestBase {

    /** Taps a choice (ll_one..ll_four) of the question in the row. */
    static void choose(ListView list, int row, int choice) {
        // getChildAt needs laid-out rows, so the test idles the looper before calling this.
        click(list.getChildAt(row).findViewById(choice));
    }

    @Test
    public void quizShowsTheServersScore() throws Exception {
        MainActivity main = openWork(loginToMain());
        clickItem(main, R.id.gv_trainee_class, 100000);
        ExamListFragment exam = (ExamListFragment) shown(main);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the questions load half a second after opening
        final ListView list = (ListView) exam.getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // lays the rows out
        // The server gives four questions, one per row.
        assertEquals(4, list.getAdapter().getCount());

        // the seed's answers are A, B, C, A: three right
        choose(list, 0, R.id.ll_one);
        choose(list, 1, R.id.ll_two);
        choose(list, 2, R.id.ll_three);
        choose(list, 3, R.id.ll_two);
        choose(list, 3, R.id.ll_two); // a second tap clears the choice
        View submit = exam.getView().findViewById(R.id.bt_submit);
        click(submit);
        // With question 4 cleared, submit is refused and the toast counts the one unanswered
        // question.
        assertEquals("还有1题没答", latestToast());
        choose(list, 3, R.id.ll_two);
        click(submit);
        // The result dialog appears only after the server answers, so the test waits for its type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExamResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        // Three right out of four gives 75.
        assertNotNull(withText(result.getWindow().getDecorView(), "75分"));

        // passed: "返回" goes back to the Work tab
        click(withText(result.getWindow().getDecorView(), "返回"));
        assertTrue(!result.isShowing());
        assertTrue(shown(main) instanceof NewWorkFragment);
    }
}
