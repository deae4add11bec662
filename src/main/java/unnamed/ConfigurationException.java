/*
 * Unchecked exception whose message is built from an int code, or taken with a cause.
 */
package unnamed;

public final class ConfigurationException extends RuntimeException {
    public ConfigurationException(int i) {
        super(dd.f(i, "r: ", new StringBuilder(String.valueOf(i).length() + 3)));
    }

    public ConfigurationException(String s, Throwable t) {
        super(s, t);
    }
}
