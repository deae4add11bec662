package model;

/**
 * One taps-to-wake option: the number of taps, the id that unlocks it, and whether it needs a
 * purchase.
 */
public final class ModeItem {
    public final int taps;
    public final int id;
    public final boolean premium;

    public ModeItem(int taps, int id, boolean premium) {
        this.taps = taps;
        this.id = id;
        this.premium = premium;
    }
}
