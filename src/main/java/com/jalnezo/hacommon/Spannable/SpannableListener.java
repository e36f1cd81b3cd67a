/*
 * Callback for clicks on spannable text, passing the clicked item's model.
 */
package com.jalnezo.hacommon.Spannable;

import com.midera.HAModel.HAModel;

public interface SpannableListener {
  public void onClickSpannable(HAModel itemData);
}
