// Stand-in for the IM SDK's call-summary message: a small working replacement written from this project's callers.
package io.rong.calllib.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VCSummary")
public class CallSTerminateMessage extends MessageContent {
}
