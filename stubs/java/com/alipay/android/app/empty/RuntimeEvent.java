/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.app.empty.RuntimeEvent.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.app.empty;

import android.os.Parcel;
import android.os.Parcelable;

public class RuntimeEvent implements Parcelable {
	public RuntimeEvent(Parcel parcel) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
