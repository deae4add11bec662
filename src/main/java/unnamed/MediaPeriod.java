/*
 * Declares the operations of a media period on top of BufferedLoader: preparing with a callback,
 * reporting prepare errors, exposing track groups, selecting tracks into sample streams,
 * discarding buffer, reading discontinuities and seeking.
 */
package unnamed;

public interface MediaPeriod extends BufferedLoader {
  void prepare(MediaPeriodCallback paramCallback, long paramLong);
  
  void maybeThrowPrepareError();
  
  TrackGroupList getTrackGroups();
  
  long selectTracks(TrackSelectionItem[] paramArrayOfSelections, boolean[] paramArrayOfboolean, SampleStreamSource[] paramArrayOfStreams, boolean[] paramArrayOfboolean1, long paramLong);
  
  void discardBuffer(long paramLong);
  
  long readDiscontinuity();
  
  long getAdjustedSeekPositionUs(long paramLong, SeekSettings paramSeekSettings);
  
  long seekToUs(long paramLong);
}
