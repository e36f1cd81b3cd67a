/*
 * Builds a list-row view from a view-holder class named at run time. The holder is created
 * reflectively and given the listener, context and tag, then asked for its layout resource. It is
 * then initialised against the inflated view, which carries the holder as its view tag so callers
 * can get it back later.
 */
package com.midera.HAUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midera.HAListView.HAListItemViewHolder;

public class HAListItemViewHolderInflater {
    public static View inflateListItemView(Context context, String className, Object tag, HAListItemViewHolder.HAListItemViewListener listener) {
        View view = null;

        try {
            LayoutInflater layoutInflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            HAListItemViewHolder itemViewHolder;
            Class<?> clazz = Class.forName(className);
            itemViewHolder = (HAListItemViewHolder)clazz.newInstance();

            itemViewHolder.setListener(listener);
            itemViewHolder.setContext(context);
            itemViewHolder.setTag(tag);

            view = layoutInflater.inflate(itemViewHolder.getResId(), null);
            view.setTag(itemViewHolder);

            itemViewHolder.init(view);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Stays null when the class cannot be found or instantiated, since those exceptions are
        // only printed.
        return view;
    }
}
