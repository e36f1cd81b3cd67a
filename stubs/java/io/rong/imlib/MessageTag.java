// Stand-in for the IM SDK's MessageTag: a small working replacement written from this project's callers; names a content type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Object name, e.g. "RC:TxtMsg". */
    String value();
}
