package com.jalnezo.hacommon.BaseClass;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.R;

/**
 * A fragment in a stack: pushed fragments go into the same container, over the one that pushes them.
 * The entries of one container share its back-stack name, so a pop stays in that stack.
 */
public class BaseFragment extends Fragment {

    private String stackName() {
        return "stack" + getId();
    }

    /**
     * The fragment's requests (made with makeTask(this)) end with its views.
     */
    @Override
    public void onDestroyView() {
        HttpRequest.getInstance().cancelTaskByCanceler(this);
        super.onDestroyView();
    }

    public void pushFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .add(getId(), fragment, fragment.getClass().getName())
                .hide(this)
                .addToBackStack(stackName())
                .commitAllowingStateLoss();
    }

    public void popFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void popToRootFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack(stackName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void showSystemKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void toast(String message) {
        Util.showToast(getActivity(), message, R.mipmap.icon_toast_error);
    }
}
