/*
 * Makes a user's name clickable inside chat text. It draws the name without underline in a fixed
 * colour and passes the clicked user to the listener.
 */
package com.jalnezo.trainee.Live.ChatRoomMsg;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnezo.hacommon.Spannable.SpannableListener;

/**
 * Description :可点击的用户名
 */

public class UserClickSpan extends ClickableSpan {
    private SpannableListener listener;
    private LiveUserModelItem userModelItem;

    public  UserClickSpan(SpannableListener listener,LiveUserModelItem modelItem) {

        this.listener=listener;
        userModelItem=modelItem;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link style first, so the two lines below override its
        // underline and colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);//去除下划线
        // Opaque ARGB value, replacing the link colour set by super.
        ds.setColor(0xffffb81e);//设置颜色
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes taps do nothing instead of throwing.
        if(listener!=null)
        {
            listener.onClickSpannable(userModelItem);
        }
    }
}
