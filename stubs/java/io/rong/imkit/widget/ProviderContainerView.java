// Stand-in for the IM SDK's ProviderContainerView: a small working replacement written from this project's callers; holds a provider's view.
package io.rong.imkit.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {
    private IContainerItemProvider current;

    public ProviderContainerView(Context context) {
        super(context);
    }

    /** The provider's view, made once and reused while the same provider is shown. */
    public View inflate(IContainerItemProvider provider) {
        if (current != provider || getChildCount() == 0) {
            removeAllViews();
            addView(provider.newView(getContext(), this));
            current = provider;
        }
        return getChildAt(0);
    }
}
