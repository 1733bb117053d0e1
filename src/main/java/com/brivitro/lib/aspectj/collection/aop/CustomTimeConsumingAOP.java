/*
 * Times each execution of a method annotated with TimeConsuming and logs it through MyLogger as a
 * custom time-consuming entry. The pointcut selects those executions and the around advice wraps
 * each one. The advice reads the declaring class's simple name, the method name and the
 * annotation's description, runs the method, and logs the elapsed milliseconds. It then returns
 * the method's result unchanged.
 */
package com.brivitro.lib.aspectj.collection.aop;

import com.brivitro.lib.aspectj.collection.annotation.TimeConsuming;
import com.brivitro.lib.aspectj.collection.log.MyLogger;
import com.brivitro.lib.aspectj.collection.type.AllType;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 耗时切面类</p>
 */
@Aspect
public class CustomTimeConsumingAOP {

    //fields
    private final String TAG = "AspectJ_TimeConsuming";

    @Pointcut("execution(@com.brivitro.lib.aspectj.collection.annotation.TimeConsuming * *(..))")
    public void methodTimeconsuming() {
    }

    @Around("methodTimeconsuming()")
    public Object onMethodTimeconsuming(ProceedingJoinPoint joinPoint) throws Throwable {

        try {
            //start method information
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            String className = methodSignature.getDeclaringType().getSimpleName();
            String methodName = methodSignature.getName();
            // The annotation is certain to be present because the pointcut matched on it; the
            // empty default leaves a blank segment, as in "Foo-bar--12ms".
            String describe = methodSignature.getMethod().getAnnotation(TimeConsuming.class).value();

            long startTime = System.currentTimeMillis();
            // proceed method
            Object result = joinPoint.proceed();
            long endTime = System.currentTimeMillis();

            // Wall-clock difference in milliseconds: a start of 1000 and an end of 1035 give 35,
            // logged as "Foo-bar-load-35ms".
            long costTime = endTime - startTime;

            MyLogger.log(AllType.CUSTOM_TIME_CONSUMING, className + "-" + methodName + "-" + describe + "-" + costTime + "ms");
            return result;

        } catch (Exception e) {
            // A throw from the advised method goes on to its caller, with no timing logged.
            e.printStackTrace();
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }
}
