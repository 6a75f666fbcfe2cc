/*
 * Rebuilds ResMeta objects from parcels through the package-private overload, whose byte argument
 * only reaches the private reader, and sizes ResMeta arrays.
 */
package com.alipay.mobile.datatunnel.ext.res;

import android.os.Parcel;
import android.os.Parcelable;

final class ResMetaCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ResMeta(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResMeta[size];
    }
}
