/*
 * Maps two strings to a name; CompositeAdapter's version returns null.
 */
package app.tasks;

public interface NameResolver {
    String resolveName(String str, String str2);
}
