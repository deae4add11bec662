package unnamed;

import java.util.Locale;

/**
 * Language codes as supported_locales and language tags name them.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * Lower case, with the legacy ISO 639 codes that Locale may report (iw, in, ji) mapped to their
     * current ones (he, id, yi).
     */
    public static String normalizeLanguage(String language) {
        String code = language.toLowerCase(Locale.ROOT);
        switch (code) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return code;
        }
    }
}
