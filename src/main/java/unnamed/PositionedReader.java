/*
 * Reader contract that consumes an input source and supports seeking by position.
 */
package unnamed;

import java.io.EOFException;

public interface PositionedReader
{
    long read(final InputSource input) throws EOFException, ParseFailure;

    SeekIndex getStream();

    void seek(final long position);
}
