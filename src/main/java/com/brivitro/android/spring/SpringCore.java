/*
 * Builds a registry that maps service interfaces to single instances and hands out dynamic proxies
 * that forward calls to them. init gathers group classes, either by scanning for class names
 * containing SpringBinding_ or from a given list. Each group adds classes to mGroupsIndex, and
 * createClass then turns the @Service ones into instances in mRealClassCache. get checks that it
 * was given an interface and returns a proxy whose handler looks up an instance by the declaring
 * interface of each called method, then calls the same public method on it. mRealClassCache is a
 * plain HashMap written only during init, so init must finish before proxies are used.
 */
package com.brivitro.android.spring;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.android.spring.annotations.Service;
import com.brivitro.android.spring.utils.ClassUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpringCore {
    private final static String TAG = "SpringCore";

    private Context mContext;

    /**
     * Maps a service interface to the one instance that serves it; only createClass writes it, and
     * findReal reads it on every proxied call.
     */
    private Map<Class<?>, Object> mRealClassCache = new HashMap<>();
    /**
     * Filled only through ISpringGroup.load; createClass walks it in list order.
     */
    @SuppressWarnings("rawtypes")
    private List<Class> mGroupsIndex = new ArrayList<>();


    public SpringCore(Context context) {
        mContext = context;
    }

    public void init() {
        // Any of the three caught exceptions ends the scan at that point, but createClass still
        // runs with the groups registered so far.
        try {
            Set<String> classFileNames = ClassUtils.getFileNameByPackageName(mContext, "com.brivitro.android.spring");

            for (String name : classFileNames) {
                Log.d(TAG, "name = " + name);
                // Only names containing SpringBinding_ are treated as group classes; the list
                // overload of init applies no such filter.
                if (name.contains("SpringBinding_")) {
                    Log.d(TAG, ">>>>>>>>>>>>> = " + name);
                    register(name);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "----create class----");
        Log.d(TAG, "groups index : " + mGroupsIndex.size());
        createClass();
    }

    public void init(List<String> providerClassNames) {
        // Names are used as given; a null list throws NullPointerException here before anything is
        // registered.
        for (String name : providerClassNames) {
            Log.d(TAG, "name = " + name);
            register(name);
        }

        Log.d(TAG, "----create class----");
        Log.d(TAG, "groups index : " + mGroupsIndex.size());
        createClass();
    }

    /**
     * register by class name
     *
     * @param className class name
     */
    private void register(String className) {
        Log.d(TAG, ">>>>>>>>>>>>> = " + className);
        // Null or empty names are skipped without logging an error.
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                // Needs a public no-argument constructor; a missing class, a missing constructor
                // or a throwing constructor ends up in the catch and is only logged.
                Object obj = clazz.getConstructor().newInstance();
                if (obj instanceof ISpringGroup) {
                    registerSpringGroup((ISpringGroup) obj);
                } else {
                    Log.d(TAG, "register failed, class name: " + className
                            + " should implements one of IRouteRoot/IProviderGroup/IInterceptorGroup.");
                }
            } catch (Exception e) {
                Log.e(TAG, "register class error:" + className);
            }
        }
    }

    private void registerSpringGroup(ISpringGroup springGroup) {
        if (springGroup != null) {
            // load receives the shared index list itself, so whatever classes it adds are the ones
            // createClass later instantiates.
            springGroup.load(mGroupsIndex);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void createClass() {
        // Only classes annotated with @Service get an instance. The key is the first interface the
        // class implements directly, or else its nearest base class's, so list the service
        // interface first. A class with none is skipped. A later class with the
        // same first interface replaces the earlier one. If instantiation fails, null is stored
        // and calls return null.
        for (Class clazz : mGroupsIndex) {
            Annotation annotation = clazz.getAnnotation(Service.class);
            if (annotation != null) {
                Log.d(TAG, "add groups index : " + clazz.getName());
                Object instance = null;
                try {
                    instance = clazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Example: @Service class LoginImpl implements ILogin, Serializable is stored
                // under ILogin only.
                Class[] interfaces = clazz.getInterfaces();
                // A class that implements none directly is keyed by its nearest base class's.
                for (Class base = clazz.getSuperclass(); interfaces.length == 0 && base != null; base = base.getSuperclass()) {
                    interfaces = base.getInterfaces();
                }
                if (interfaces.length > 0) {
                    mRealClassCache.put(interfaces[0], instance);
                }
            }
        }

        Log.d(TAG, "----create class end----");
    }

    @SuppressWarnings("rawtypes")
    <T> void validateServiceInterface(Class<T> service) {
        // Proxy.newProxyInstance accepts only interfaces, so a class argument is rejected here
        // before any proxy is built.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        Class[] extendList = service.getInterfaces();
        switch (extendList.length) {
            case 0:
                break;

            case 1:

                break;
        }
    }

    private Object findReal(Class<?> tClass) {
        return mRealClassCache.get(tClass);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final Class<T> service) {
        // Each call builds a new proxy. The instance is resolved later, on each method call, so
        // get does not fail for an interface with no registered instance.
        validateServiceInterface(service);
        return proxy(service, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Log.d(TAG, "----invoke----");
                Log.d(TAG, "invoke method :" + method.getName() + "  class :" + method.getDeclaringClass().getName());
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as toString, hashCode and equals run on this handler
                    // object, not on the registered instance.
                    return method.invoke(this, args);
                }
                // The key is the interface that declares the called method, not the proxied
                // service. A method inherited from a parent interface is looked up under that
                // parent.
                Object o = findReal(method.getDeclaringClass());
                // Without an instance every call returns null; for a method with a primitive
                // return type, the proxy then throws NullPointerException.
                if (o == null) return null;
                Log.d(TAG, "invoke real :" + o.getClass().getName());
                // getMethod finds only public methods with the same name and exact parameter
                // types; if none matches, NoSuchMethodException leaves the handler.
                Method realMethod = o.getClass().getMethod(method.getName(), method.getParameterTypes());
                // Method.invoke wraps any exception from the real method in
                // InvocationTargetException, and this handler does not unwrap it.
                return realMethod.invoke(o, args);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(final Class<T> service, InvocationHandler handler) {

        // The proxy is defined in the service's class loader and implements only that one
        // interface.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, handler);
    }
}
