// Stand-in for the RongCloud IM SDK's MessageTag: the type name and storage flags of a message class.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither stored nor counted: a signal the app only handles on arrival. */
    int NONE = 0;
    /** Kept in its conversation. */
    int ISPERSISTED = 1;
    /** Counted as unread until the conversation is read. */
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
