package app.proxy;

import delegate.Delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Factory class for creating dynamic proxy instances whose method calls
 * are dispatched to an invocation handler.
 * <p>
 * {@link DelegatingHandler} forwards such calls to a backing {@code Delegate} instance.
 */
public final class ProxyFactory {

    /**
     * Invocation handler that forwards method calls to a {@link Delegate}.
     * Uses reflection to resolve and invoke the corresponding method on the delegate.
     */
    public static final class DelegatingHandler implements InvocationHandler {
        public final Delegate delegate;

        public DelegatingHandler(Delegate delegate) {
            this.delegate = delegate;
        }

        /**
         * Intercepts method calls on the proxy and delegates them to the backing {@link Delegate}.
         * Loads the method's declaring type through the delegate's class loader and looks up
         * the method by name and parameter types using reflection.
         *
         * @param proxy   The proxy instance.
         * @param method  The method being invoked.
         * @param args    The method arguments.
         * @return The result of the delegate method call.
         * @throws Throwable if the method invocation fails.
         */
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Delegate delegateRef = this.delegate;
            // This is the loader that loaded the Delegate class itself, not the runtime class of
            // the delegate instance.
            ClassLoader delegateClassLoader = Delegate.class.getClassLoader();

            try {
                // Resolve the same method on the declaring type as loaded by the delegate's class loader
                Class<?> loadedDeclaredClass =
                        Class.forName(
                                method.getDeclaringClass().getName(),
                                true,
                                delegateClassLoader);

                // getDeclaredMethod looks only at methods declared on that exact class, not
                // inherited ones. It needs exact parameter types, so a miss throws
                // NoSuchMethodException.
                Class<?>[] parameterTypes = method.getParameterTypes();

                // args is null for methods without parameters, and Method.invoke accepts that.
                return loadedDeclaredClass
                        .getDeclaredMethod(method.getName(), parameterTypes)
                        .invoke(delegateRef, args);
            } catch (InvocationTargetException exception) {
                // Propagate the actual target exception from the invoked method
                throw exception.getTargetException();
            } catch (ReflectiveOperationException exception) {
                // Missing classes, missing methods and access errors become unchecked, with the
                // cause kept.
                throw new RuntimeException(
                        "Reflection failed for method " + method, exception);
            }
        }
    }

    /**
     * Creates a new dynamic proxy implementing the given interface,
     * dispatching method calls to the provided invocation handler.
     *
     * @param interfaceClass The interface type to implement.
     * @param delegate       The invocation handler to dispatch method calls to.
     * @param <T>            The interface type.
     * @return A dynamic proxy implementing the given interface, or null if the handler is null.
     * @throws IllegalArgumentException if the interface is not an interface type.
     */
    public static <T> T createProxy(Class<T> interfaceClass, InvocationHandler delegate) {

        // A null handler returns null instead of letting newProxyInstance throw.
        if (delegate == null) return null;

        // ProxyFactory's loader must be able to see interfaceClass, or newProxyInstance throws
        // IllegalArgumentException. The cast cannot fail because the proxy implements
        // interfaceClass.
        return interfaceClass.cast(
                Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                                       new Class[]{interfaceClass},
                                       delegate
                )
        );

    }
}
