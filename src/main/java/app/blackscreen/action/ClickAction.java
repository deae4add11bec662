package app.blackscreen.action;

/**
 * What a long press on the floating button does (setting 64j54565465456kj: "0", "1", "2").
 */
public enum ClickAction {
  DO_NOTHING,
  OPEN_BLACK_SCREEN,
  STOP_BLACK_SCREEN
}
