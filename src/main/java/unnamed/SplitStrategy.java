/*
 * Splits a character sequence into an iterator of parts for a given splitter.
 */
package unnamed;

import java.util.Iterator;

public interface SplitStrategy {
  Iterator split(TextSplitter paramSplitter, CharSequence paramCharSequence);
}
