// Replacement of xUtils 2 (com.lidroid.xutils): only what this app calls, written for it.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills the {@link ViewInject} fields of an activity, fragment or view with the views of their
 * ids and sets its {@link OnClick} methods as click listeners, for the handler's class and its
 * own superclasses (not the platform's). An id missing from the layout leaves the field null and
 * gets no listener.
 */
public class ViewUtils {
    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        injectObject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(View view) {
        injectObject(view, view);
    }

    /** For a fragment or holder: views are looked up under root. */
    public static void inject(Object handler, View root) {
        injectObject(handler, root);
    }

    private static void injectObject(final Object handler, View root) {
        for (Class<?> cls = handler.getClass(); cls != null && !isPlatform(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                if (!field.getType().isInstance(view)) {
                    throw new IllegalStateException("ViewInject " + cls.getName() + "." + field.getName()
                            + ": view is a " + view.getClass().getName() + ", not a " + field.getType().getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final Method method : cls.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoke(handler, method, v);
                    }
                };
                for (int id : onClick.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(listener);
                    }
                }
            }
        }
    }

    private static void invoke(Object handler, Method method, View v) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(handler);
            } else {
                method.invoke(handler, v);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPlatform(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}
