package seeking;

import extractor.SeekMap;
import extractor.SeekPoint;
import util.Util;

import java.math.RoundingMode;

/**
 * A {@link SeekMap} implementation that assumes the input has a constant bitrate and uses it to
 * perform seeks.
 */
public final class CbrSeekMap implements SeekMap {

  public final CbrInfo stream;
  public final int bitrate;
  public final long startPosition;
  public final long durationUs;
  public final long blockCount;

  /**
   * @param stream The {@link CbrInfo} about the data to seek in.
   * @param bitrate The bitrate.
   * @param startPosition The start position of the data to seek in.
   * @param endPosition The end position of the data to seek in.
   */
  public CbrSeekMap(
      CbrInfo stream,
      int bitrate,
      long startPosition,
      long endPosition) {
    this.stream = stream;
    this.bitrate = bitrate;
    this.startPosition = startPosition;
    // Any trailing bytes that do not fill a whole block are dropped, so the duration and the seek
    // points cover only complete blocks. A blockSize of zero throws ArithmeticException here.
    blockCount = (endPosition - startPosition) / stream.blockSize;
    durationUs = bytesToTimeUs(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // The target block is rounded down, then clamped to [0, blockCount - 1], so times before the
    // start or past the end map to the first or last block.
    long blockIndex =
        Util.constrainValue(stream.bytesPerSecond * timeUs / (bitrate * 1000000L), 0,
          blockCount - 1);
    long position = stream.blockSize * blockIndex + startPosition;
    long seekTimeUs = bytesToTimeUs(blockIndex);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
    // When the target lies strictly between two block starts, the following block is offered as a
    // second seek point. The last block has no following block.
    if (seekTimeUs < timeUs && blockIndex != blockCount - 1) {
      long nextBlockIndex = blockIndex + 1;
      long secondPosition = stream.blockSize * nextBlockIndex + startPosition;
      long secondSeekTimeUs = bytesToTimeUs(nextBlockIndex);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondPosition);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekMap.SeekPoints(seekPoint, seekPoint); }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  /**
   * Callers pass a block index or count, not bytes. For example, 2000 blocks at bitrate 4 and
   * bytesPerSecond 8000 gives 2000 * 4 * 1000000 / 8000 = 1000000 us, rounded down.
   */
  public long bytesToTimeUs(long bytes) {
    return Util.scaleLargeValue(bytes * bitrate, 1000000L, stream.bytesPerSecond, RoundingMode.DOWN);
  }
}
