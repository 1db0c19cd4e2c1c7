/*
 * Marks a method for analytics reporting and names its Contansburied event. RUNTIME retention is
 * required because the aspect looks up the annotation by reflection after the method runs.
 */
package com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 埋点注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD}) //@Target指定了注解运用的地方，ElementType是一个枚举类型，它用来指定注解修饰的对象范围。它的值可以是一个或多个  注解只能用在方法上
public @interface Databuried {
    Contansburied value();
}
