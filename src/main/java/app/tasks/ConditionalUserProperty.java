/*
 * A parcelable record of a conditional user property: app id, origin, property data, creation
 * time, active flag, trigger name and timeout, lifetime, and three events. writeToParcel writes
 * each field under a numbered id from 2 to 12 inside a sized block. ConditionalUserPropertyCreator
 * reads the same ids back, so ids and types must change together in both classes.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import common.EventUtils;
import safeparcel.BaseParcelable;

public final class ConditionalUserProperty extends BaseParcelable {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();
    public String appId;
    public String origin;
    public UserPropertyData property;
    public long createdAt;
    public boolean active;
    public String triggerName;
    /**
     * timeoutEvent, lifetime and expiryEvent are final; the other fields can be changed after
     * construction.
     */
    public final Event timeoutEvent;
    public long triggerTimeout;
    public Event triggerEvent;
    public final long lifetime;
    public final Event expiryEvent;

    /**
     * Copies field references, so the property data and event objects are shared with the source
     * rather than duplicated; the source first goes through EventUtils.checkNotNull.
     */
    public ConditionalUserProperty(ConditionalUserProperty ConditionalUserProperty) {
        EventUtils.checkNotNull(ConditionalUserProperty);
        this.appId = ConditionalUserProperty.appId;
        this.origin = ConditionalUserProperty.origin;
        this.property = ConditionalUserProperty.property;
        this.createdAt = ConditionalUserProperty.createdAt;
        this.active = ConditionalUserProperty.active;
        this.triggerName = ConditionalUserProperty.triggerName;
        this.timeoutEvent = ConditionalUserProperty.timeoutEvent;
        this.triggerTimeout = ConditionalUserProperty.triggerTimeout;
        this.triggerEvent = ConditionalUserProperty.triggerEvent;
        this.lifetime = ConditionalUserProperty.lifetime;
        this.expiryEvent = ConditionalUserProperty.expiryEvent;
    }

    public ConditionalUserProperty(String str, String str2, UserPropertyData property, long j, boolean z, String str3, Event Event, long j2, Event Event2, long j3, Event Event3) {
        this.appId = str;
        this.origin = str2;
        this.property = property;
        this.createdAt = j;
        this.active = z;
        this.triggerName = str3;
        this.timeoutEvent = Event;
        this.triggerTimeout = j2;
        this.triggerEvent = Event2;
        this.lifetime = j3;
        this.expiryEvent = Event3;
    }

    @Override
    public final void writeToParcel(Parcel Parcel, int i) {
        // The start position from writeHeader is handed to finishSizedBlock at the end, so the
        // block is closed only after the last field.
        int start = ParcelWriter.writeHeader(Parcel, 20293);
        ParcelWriter.writeStringField(Parcel, 2, this.appId);
        ParcelWriter.writeStringField(Parcel, 3, this.origin);
        ParcelWriter.writeParcelableField(Parcel, 4, this.property, i);
        long j = this.createdAt;
        // The size argument of each short header matches the bytes written next: 8 for a long, and
        // 4 for the boolean, which is written as the int 1 or 0.
        ParcelWriter.writeShortHeader(Parcel, 5, 8);
        Parcel.writeLong(j);
        boolean z = this.active;
        ParcelWriter.writeShortHeader(Parcel, 6, 4);
        Parcel.writeInt(z ? 1 : 0);
        ParcelWriter.writeStringField(Parcel, 7, this.triggerName);
        ParcelWriter.writeParcelableField(Parcel, 8, this.timeoutEvent, i);
        long j2 = this.triggerTimeout;
        ParcelWriter.writeShortHeader(Parcel, 9, 8);
        Parcel.writeLong(j2);
        ParcelWriter.writeParcelableField(Parcel, 10, this.triggerEvent, i);
        long j3 = this.lifetime;
        ParcelWriter.writeShortHeader(Parcel, 11, 8);
        Parcel.writeLong(j3);
        ParcelWriter.writeParcelableField(Parcel, 12, this.expiryEvent, i);
        ParcelWriter.finishSizedBlock(Parcel, start);
    }
}
