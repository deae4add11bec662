package model;

import java.io.Serializable;

/**
 * One entry of a picker list: a font or drawable resource, the id that unlocks it, and whether it
 * needs a purchase. Serializable because a locked item travels in an intent extra.
 */
public final class ImageItem implements Serializable {
    public final int resId;
    public final int id;
    public final boolean premium;

    public ImageItem(int resId, int id, boolean premium) {
        this.resId = resId;
        this.id = id;
        this.premium = premium;
    }
}
