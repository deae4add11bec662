package app.blackscreen.util;

/**
 * Where one splash ad load stands.
 */
public enum AdLoadState {
    PENDING,
    LOADED,
    FAILED
}
