/*
 * Weaves analytics reporting into every method marked with @Databuried. The around advice runs the
 * original method first, then reads the annotation's Contansburied constant and works out a
 * Context from the object the method ran on. It then reports the constant's code, key and keyValue
 * through AppBuriedClickAgent.
 */
package com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 切面
 */
@Aspect
public class BuriedpointAspectj {
    private static final String TAG = "BuriedpointAspectj";
    //确定切点  使用@pointcut注解，所有被@Databuried注解注释的方法都会被代理增加功能
    @Pointcut("execution(@com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint.Databuried * *(..))")
    public void buriedPoint() {
    }

    /**
     * @param joinPoint JoinPoint————从字面意思来理解是接入点，所谓的接入点是指程序能够织入切面的地方
     *                  ProceedingJoinPoint 可以控制是否执行切面
     * @throws Throwable
     */

    @Around("buriedPoint()")  //在连接点进行方法替换
    public void buried(ProceedingJoinPoint joinPoint) throws Throwable {
        //获取注解标记的对象，如果是Fragment就是一个对象,如果是view需要通过view.getContext获取
        Object object = joinPoint.getThis();
        //获取切面方法代理点，并执行原方法内容
        joinPoint.proceed();
        //通过代理方法获取注解对象
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // proceed() has already run, so an event is sent only after the method returns normally;
        // if the method throws, the exception leaves the advice before this line and nothing is
        // reported.
        Databuried databuried = methodSignature.getMethod().getAnnotation(Databuried.class);
        if(databuried!=null){
            //获取Context
            Context context = getContext(object);
            // A Fragment that is not attached returns null from getActivity(), and in that case
            // the event is dropped silently.
            if(context!=null){
                //发送埋点信息
                SlLog.d(TAG,"AOP埋点请求code====" + databuried.value().code);
                // The keyValue is read at report time, so a value changed earlier through
                // setKeyValue on the constant is the one sent.
                AppBuriedClickAgent.get().onEvent(context,databuried.value().code,databuried.value().key,databuried.value().keyValue);
            }
        }
    }

    /**
     * The order matters only for the Activity, Fragment and View cases; anything else, including
     * null from a static method, falls back to the application instance.
     */
    private Context getContext(Object object){
        if(object instanceof Activity){
            return (Activity)object;
        }else if(object instanceof Fragment){
            return ((Fragment)object).getActivity();
        }else if(object instanceof View){
            return ((View)object).getContext();
        }
        return BaseApplication.getInstance();
    }
}
