/* Stand-in for ViewBindingKTX's ViewBindingUtil (com.github.DylanCaiCoding.ViewBindingKTX), which no
 * registry serves: finds the ViewBinding type argument in the generic superclass chain of an owner
 * (e.g. BaseVBActivity<XBinding>) and calls that binding class's static inflate(...) by reflection. */
package com.dylanc.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {

    private ViewBindingUtil() {
    }

    /** Inflates the owner's binding with XBinding.inflate(LayoutInflater). */
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        Class<?> bindingClass = findBindingClass(genericOwner);
        return invokeInflate(bindingClass, new Class<?>[]{LayoutInflater.class}, layoutInflater);
    }

    /** Inflates the owner's binding with XBinding.inflate(LayoutInflater, ViewGroup, boolean). */
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        Class<?> bindingClass = findBindingClass(genericOwner);
        try {
            bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        } catch (NoSuchMethodException e) {
            // Bindings of <merge> layouts only have inflate(LayoutInflater, ViewGroup); they always attach.
            return invokeInflate(bindingClass, new Class<?>[]{LayoutInflater.class, ViewGroup.class},
                    layoutInflater, parent);
        }
        return invokeInflate(bindingClass, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                layoutInflater, parent, attachToParent);
    }

    /** Walks from the owner's class up to Object; the nearest ViewBinding type argument wins. */
    private static Class<?> findBindingClass(Object genericOwner) {
        if (genericOwner == null) {
            throw new IllegalArgumentException("genericOwner is null");
        }
        Class<?> clazz = genericOwner.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> raw = rawClass(argument);
                    if (raw != null && ViewBinding.class.isAssignableFrom(raw) && raw != ViewBinding.class) {
                        return raw;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("There is no generic of ViewBinding in "
                + genericOwner.getClass().getName());
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            return raw instanceof Class ? (Class<?>) raw : null;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB invokeInflate(Class<?> bindingClass, Class<?>[] types, Object... args) {
        try {
            Method inflate = bindingClass.getMethod("inflate", types);
            return (VB) inflate.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(bindingClass.getName() + " has no usable static inflate method", e);
        }
    }
}
