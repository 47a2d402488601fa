package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Looks up the library members that the LibraryTypes files reach for their copies of library code
 * and that Java cannot name: private or synthetic members, and members whose JVM names hold a
 * character Java forbids (box-impl, exceptionOrNull-impl).
 */
final class LibraryHandles {
    private LibraryHandles() {
    }

    /** The named method of owner (static or not; a method handle takes the receiver first). */
    static MethodHandle method(Class<?> owner, String name, Class<?>... parameters) {
        try {
            Method method = owner.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return MethodHandles.lookup().unreflect(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name + " is missing", e);
        }
    }

    /** The named method of the class named owner, for owners Java cannot name (package-private). */
    static MethodHandle method(String owner, String name, Class<?>... parameters) {
        return method(type(owner), name, parameters);
    }

    /** owner's constructor taking parameters (synthetic ones too). */
    static MethodHandle constructor(Class<?> owner, Class<?>... parameters) {
        try {
            Constructor<?> constructor = owner.getDeclaredConstructor(parameters);
            constructor.setAccessible(true);
            return MethodHandles.lookup().unreflectConstructor(constructor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "'s constructor is missing", e);
        }
    }

    /** A getter of owner's named field (static or not). */
    static MethodHandle getter(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return MethodHandles.lookup().unreflectGetter(field);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name + " is missing", e);
        }
    }

    /** A setter of owner's named field (static or not). */
    static MethodHandle setter(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return MethodHandles.lookup().unreflectSetter(field);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name + " is missing", e);
        }
    }

    /** A getter of the named field of the class named owner, for owners Java cannot name. */
    static MethodHandle getter(String owner, String name) {
        return getter(type(owner), name);
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is missing", e);
        }
    }

    /**
     * What a minimal type's member throws: it stands for a library class that the minifier merged
     * with others and that the library keeps private, and is only compiled (see its LibraryTypes
     * file).
     */
    static UnsupportedOperationException onlyCompiled(String name) {
        return new UnsupportedOperationException("a minifier-merged library class, only compiled: " + name);
    }

    /** A new instance of the named library class (a compiled lambda), its captures in constructor order. */
    static Object create(String className, Object... captures) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(captures);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("library class " + className + " is missing", e);
        }
    }

    /** Calls handle with arguments, passing on what it throws. */
    static Object call(MethodHandle handle, Object... arguments) {
        try {
            return handle.invokeWithArguments(arguments);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
