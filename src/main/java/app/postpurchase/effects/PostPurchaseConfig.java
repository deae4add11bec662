/*
 * Serializable value object with final fields. It holds the texts shown on the post-purchase
 * screen plus the length of its reveal sequence. equals compares every field, hashCode mixes them
 * through Objects.hash, and toString lists them in declaration order.
 */
package app.postpurchase.effects;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PostPurchaseConfig implements Serializable {
    public final String title;
    public final String titleHighlight;
    public final String description;
    public final List<String> featureLines;
    public final String stampLabel;
    public final String unlockingLabel;
    public final String ctaLabel;
    /**
     * Length of the reveal sequence in milliseconds. It is not a constructor argument, and the
     * seven-argument constructor always sets it to 6000.
     */
    public final long sequenceDurationMs;

    public PostPurchaseConfig() {
        throw null;
    }

    /**
     * hashCode calls hashCode directly on title and featureLines, so those two must be non-null
     * for hashCode to work. titleHighlight is null-checked, and the other fields go through
     * Objects.hash.
     */
    public PostPurchaseConfig(String title, String titleHighlight, String description, List<String> featureLines, String stampLabel, String unlockingLabel, String ctaLabel) {
        this.title = title;
        this.titleHighlight = titleHighlight;
        this.description = description;
        this.featureLines = featureLines;
        this.stampLabel = stampLabel;
        this.unlockingLabel = unlockingLabel;
        this.ctaLabel = ctaLabel;
        this.sequenceDurationMs = 6000;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostPurchaseConfig)) {
            return false;
        }
        PostPurchaseConfig postPurchaseConfig = (PostPurchaseConfig) obj;
        // Intrinsics.areEqual is null-safe, so two configs with null in the same field still
        // compare equal.
        return Intrinsics.areEqual(this.title, postPurchaseConfig.title) && Intrinsics.areEqual(this.titleHighlight, postPurchaseConfig.titleHighlight) && Intrinsics.areEqual(this.description, postPurchaseConfig.description) && Intrinsics.areEqual(this.featureLines, postPurchaseConfig.featureLines) && Intrinsics.areEqual(this.stampLabel, postPurchaseConfig.stampLabel) && Intrinsics.areEqual(this.unlockingLabel, postPurchaseConfig.unlockingLabel) && Intrinsics.areEqual(this.ctaLabel, postPurchaseConfig.ctaLabel) && this.sequenceDurationMs == postPurchaseConfig.sequenceDurationMs;
    }

    @Override
    public final int hashCode() {
        // The title hash times 31 plus the titleHighlight hash (0 when null) becomes the first
        // value given to Objects.hash. For example, a title hash of 2 with a null highlight gives
        // 62.
        int hashCode = this.title.hashCode() * 31;
        String str = this.titleHighlight;
        return Objects.hash(hashCode + (str == null ? 0 : str.hashCode()), this.description, this.featureLines.hashCode(), this.stampLabel, this.unlockingLabel, this.ctaLabel, this.sequenceDurationMs);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PostPurchaseConfig(title=");
        sb.append(this.title);
        sb.append(", titleHighlight=");
        sb.append(this.titleHighlight);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", featureLines=");
        sb.append(this.featureLines);
        sb.append(", stampLabel=");
        sb.append(this.stampLabel);
        sb.append(", unlockingLabel=");
        sb.append(this.unlockingLabel);
        sb.append(", ctaLabel=");
        sb.append(this.ctaLabel);
        sb.append(", sequenceDurationMs=");
        return sb.append(this.sequenceDurationMs).append(")").toString();
    }
}
