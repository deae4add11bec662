/*
 * Serves several callback roles in one class, with type recording which constructor built it: 1
 * and 2 for the listener-event variants, any int for the plain one. Its listener callbacks only
 * cast their argument. Its extractor source returns a single FormatExtractor, and its constructor
 * source probes FLAC support through reflection.
 */
package app.prefs;

import analytics.PlaybackListener;

import extraction.ExtractorFactory;
import extraction.ExtractorSource;
import extraction.MediaExtractor;

import formats.FormatExtractor;

import listeners.ListenerList;

import result.ResultCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class FlacExtractorLoader implements ResultCallback, ListenerList.Event, ExtractorFactory.Loader.ConstructorSource, ExtractorSource {
    public final int type;

    public FlacExtractorLoader(int i) {
        this.type = i;
    }

    // The listener variants ignore their arguments; only the chosen type matters.
    public FlacExtractorLoader(PlaybackListener.EventInfo eventInfo, String name, long first, long second) {
        this.type = 1;
    }

    public FlacExtractorLoader(PlaybackListener.EventInfo eventInfo, boolean value) {
        this.type = 2;
    }

    public static String concat(int i, String prefix, String suffix) {
        // Puts the number between the two strings; for example, concat(3, "a", "b") gives "a3b".
        return new StringBuilder(prefix).append(i).append(suffix).toString();
    }

    @Override
    public void consume(Object obj) {
        switch (this.type) {
            case 1:
                ((PlaybackListener) obj).getClass();
                break;
            default:
                ((PlaybackListener) obj).getClass();
                break;
        }
    }

    @Override
    public void onFlagChanged(Object obj) {
        ((Boolean) obj).booleanValue();
    }

    @Override
    public MediaExtractor[] createExtractors() {
        return new MediaExtractor[]{new FormatExtractor()};
    }

    @Override
    public Constructor getFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Calls the static FlacLibrary.isAvailable by reflection; only a Boolean.TRUE result
        // returns FlacExtractor's constructor taking one int, and any other result gives null. A
        // missing class or method surfaces as one of the declared exceptions.
        return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaExtractor.class).getConstructor(Integer.TYPE) : null;
    }
}
