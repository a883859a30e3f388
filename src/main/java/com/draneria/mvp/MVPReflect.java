package com.draneria.mvp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a screen gives its MVP base class and creates them: the presenter
 * through its no-argument constructor, the binding through its static inflate method.
 */
final class MVPReflect {

  private MVPReflect() {
  }

  /** The actual type arguments of base as extended somewhere above clazz. */
  static Type[] typeArguments(Class<?> clazz, Class<?> base) {
    Class<?> current = clazz;
    while (current.getSuperclass() != base) {
      current = current.getSuperclass();
    }
    return ((ParameterizedType) current.getGenericSuperclass()).getActualTypeArguments();
  }

  @SuppressWarnings("unchecked")
  static <T> T newInstance(Type type) {
    try {
      return ((Class<T>) type).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create " + type, e);
    }
  }

  /** Calls the binding class's static inflate with the given parameter types and arguments. */
  @SuppressWarnings("unchecked")
  static <T> T inflate(Type type, Class<?>[] parameterTypes, Object... args) {
    try {
      return (T) ((Class<?>) type).getMethod("inflate", parameterTypes).invoke(null, args);
    } catch (InvocationTargetException e) {
      // inflate itself failed (a layout problem): rethrow that failure as it is.
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      if (e.getCause() instanceof Error) {
        throw (Error) e.getCause();
      }
      throw new RuntimeException("Cannot inflate " + type, e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot inflate " + type, e);
    }
  }
}
