/*
 * Parcelable creator that rebuilds RuntimeEvent objects from a Parcel and allocates RuntimeEvent
 * arrays of the requested size for Android unmarshalling.
 */
package com.alipay.android.app.empty;

import android.os.Parcel;
import android.os.Parcelable;

final class RuntimeEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RuntimeEvent(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RuntimeEvent[size];
    }
}
