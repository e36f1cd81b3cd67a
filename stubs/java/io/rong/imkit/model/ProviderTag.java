// Stand-in for the IM SDK's ProviderTag: a small working replacement written from this project's callers; ties a provider to its content class.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean showProgress() default true;

    boolean showWarning() default true;

    boolean showReadState() default false;

    boolean showSummaryWithName() default true;
}
