/*
 * Single-method contract for anything that can hand back an Options value.
 */
package unnamed;

public interface OptionsProvider {

    Options getOptions();
}
