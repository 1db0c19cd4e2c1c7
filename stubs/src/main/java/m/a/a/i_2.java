/*
 * Stand-in for an obfuscated name of an event-bus subscriber annotation that the code uses (no
 * registry serves it under this name): marks a one-argument method that m.a.a.c_2 delivers to.
 */
package m.a.a;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface i_2 {

    ThreadMode threadMode() default ThreadMode.POSTING;
}
