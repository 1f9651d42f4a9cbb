// Stands in for Sophix's hot-fix application shell: loads no patch, creates the real application named by a nested @SophixEntry class and passes it the context and lifecycle.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            attach(realApplication, base);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the real application " + entry.getName(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            // Memory and configuration callbacks that reach this shell go on to the real application.
            registerComponentCallbacks(realApplication);
            realApplication.onCreate();
        }
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    private static void attach(Application application, Context base) throws Exception {
        Method method;
        try {
            // The framework's own hook: attaches the context and the package the application belongs to.
            method = Application.class.getDeclaredMethod("attach", Context.class);
        } catch (NoSuchMethodException e) {
            method = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        }
        method.setAccessible(true);
        method.invoke(application, base);
    }
}
