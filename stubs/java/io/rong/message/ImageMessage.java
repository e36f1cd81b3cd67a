// Stand-in for the IM SDK's ImageMessage: a small working replacement written from this project's callers.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
