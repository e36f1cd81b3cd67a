/*
 * Binds the forget-password fragment's views and click handlers to a layout root. bind looks up
 * each view by resource id and casts it into the matching field of the target. For the back image,
 * the get-code button, the confirm button and the school row, it also attaches a debounced
 * listener that forwards to target.onClick. unbind clears the same eleven fields that bind sets,
 * so both lists must stay in step with the fragment's @Bind fields.
 */
package com.jalnezo.trainee.Account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

/**
 * ForgetPasswordFragment的ViewBinder,自动生成
 */
public class ForgetPasswordFragment$$ViewBinder<T extends ForgetPasswordFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the view the finder searches. findRequiredView fails with the quoted description
     * when an id is missing, so a layout that lacks any of these ids stops binding at that field.
     */
    @Override
    //绑定view
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //通过ID获取视图对象，并赋值给目标对象
        target.refreshIndicator = finder.castView(finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"),
                R.id.titlebar_title, "field 'tvTitle'");

        //绑定控件事件
        View view;
        // The view is kept in a local so one lookup serves both the field assignment and the
        // listener, and the description names both uses.
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
            // being handled, so a quick double tap calls onClick once.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etPhoneNumber  = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"),
                R.id.et_phone_number,"field 'etPhoneNumber'");
        target.etVerify = finder.castView((View) finder.findRequiredView(source,R.id.et_verify,"field 'etVerify'"),
                R.id.et_verify,"field 'etVerify'");
        // The get-code button shares the fragment's single onClick, which tells the views apart by
        // identity.
        view = (View) finder.findRequiredView(source, R.id.bt_get_verify, "field 'btGetVerify' and method 'onClick'");
        target.btGetVerify = finder.castView(view,R.id.bt_get_verify,"field 'btGetVerify'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = finder.castView((View) finder.findRequiredView(source,R.id.et_password,"field 'etPassword'"),
                R.id.et_password,"field 'etPassword'");
        target.cbPwdShowStatus = finder.castView((View) finder.findRequiredView(source,R.id.cb_pwd_show_status,"field 'cbPwdShowStatus'"),
                R.id.cb_pwd_show_status,"field 'cbPwdShowStatus'");
        // The confirm click goes to the same onClick and leads to the password-change request.
        view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view,R.id.bt_confirm,"field 'btConfirm'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The school row is a clickable layout rather than a button, but it is wired the same way
        // as the buttons.
        view = (View) finder.findRequiredView(source, R.id.ll_choose_university, "field 'llChooseUniversity' and method 'onClick'");
        target.llChooseUniversity = finder.castView(view, R.id.ll_choose_university, "field 'llChooseUniversity'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvUniversityName = finder.castView((View) finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'"),
                R.id.tv_university_name, "field 'tvUniversityName'");
    }

    /**
     * Nulls every field that bind assigned, so the fragment stops referencing the view tree.
     * Listeners already set on the views are left in place.
     */
    @Override
    //解除绑定的view，避免内存泄漏
    public void unbind(T target) {
        //将目标对象置空，释放内存
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.etPhoneNumber  = null;
        target.etVerify = null;
        target.btGetVerify = null;
        target.etPassword = null;
        target.cbPwdShowStatus = null;
        target.btConfirm = null;
        target.llChooseUniversity = null;
        target.tvUniversityName = null;
    }
}
