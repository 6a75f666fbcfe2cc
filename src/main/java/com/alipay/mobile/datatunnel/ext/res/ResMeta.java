/*
 * Describes one downloadable resource and moves it between processes as a Parcelable.
 * writeToParcel and the private parcel constructor walk the same 26 fields in the same order, so
 * the two must always be changed together. Enums travel as their constant names, the two
 * TunnelRecord values travel through Java serialization, and extraInfo is the one field left out
 * of parcels. toString flattens the fields, the record details and eight fixed keys from each
 * Bundle into one comma-separated line.
 */
package com.alipay.mobile.datatunnel.ext.res;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.alipay.mobile.datatunnel.ext.TunnelRecord;
import com.alipay.mobile.datatunnel.ext.tag.TunnelMarker;

public class ResMeta implements Parcelable {
    private String resId;
    private String url;
    private String tempPath;
    private String filePath;
    /**
     * Defaults to NEW, but the parcel constructor, the only way to build an instance, overwrites
     * it with the decoded value.
     */
    private DownloadState state = DownloadState.NEW;
    private String md5;
    /**
     * Parcelled as an int, so sizes above Integer.MAX_VALUE cannot be held here.
     */
    private int size;
    private String contentType;
    private String etag;
    private StorageLocation storageLocation;
    private String cacheKey;
    private String title;
    private NetworkType networkType;
    private String remark;
    /**
     * Neither written to nor read from parcels, so it is lost on the receiving side; toString
     * prints only its class name.
     */
    private TunnelMarker extraInfo;
    /**
     * Parcelled with writeSerializable; toString dereferences it without a null check, so it must
     * be set before toString is called.
     */
    private TunnelRecord requestInfo;
    /**
     * Besides being parcelled, this bundle supplies eight fixed string keys to toString.
     */
    private Bundle requestExtras;
    private String mimeType;
    private int priority;
    private String localPath;
    private StorageLocation backupStorageLocation;
    private String backupUrl;
    private String backupMd5;
    private NetworkType backupNetworkType;
    private String extra;
    private TunnelRecord responseInfo;
    private Bundle responseExtras;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field tags,
     * so swapping two reads silently assigns values to the wrong fields.
     */
    private ResMeta(Parcel parcel) {
        this.resId = parcel.readString();
        this.url = parcel.readString();
        this.filePath = parcel.readString();
        // valueOf never returns null: a null name throws NullPointerException and an unknown name
        // throws IllegalArgumentException, so every enum field is non-null after decoding.
        this.state = DownloadState.valueOf(parcel.readString());
        this.md5 = parcel.readString();
        this.size = parcel.readInt();
        this.contentType = parcel.readString();
        this.etag = parcel.readString();
        this.storageLocation = StorageLocation.valueOf(parcel.readString());
        this.cacheKey = parcel.readString();
        this.title = parcel.readString();
        this.networkType = NetworkType.valueOf(parcel.readString());
        this.remark = parcel.readString();
        // The cast throws ClassCastException if a different Serializable type was written at this
        // position.
        this.requestInfo = (TunnelRecord)parcel.readSerializable();
        this.requestExtras = parcel.readBundle();
        this.mimeType = parcel.readString();
        this.priority = parcel.readInt();
        this.localPath = parcel.readString();
        // tempPath is read here, after localPath, following the write order rather than the order
        // the fields are declared in.
        this.tempPath = parcel.readString();
        this.backupStorageLocation = StorageLocation.valueOf(parcel.readString());
        this.backupUrl = parcel.readString();
        this.backupMd5 = parcel.readString();
        this.backupNetworkType = NetworkType.valueOf(parcel.readString());
        this.extra = parcel.readString();
        this.responseInfo = (TunnelRecord)parcel.readSerializable();
        this.responseExtras = parcel.readBundle();
    }

    /**
     * Package-private entry point for ResMetaCreator, since the one-argument reader is private;
     * the byte only selects this signature and is ignored.
     */
    ResMeta(Parcel parcel, byte ignored) {
        this(parcel);
    }

    @Override
    public String toString() {
        // Every value, including the last, is followed by a comma, so the line has one comma per
        // value.
        StringBuffer resMetaSb = new StringBuffer();
        // resId, url and filePath have no fallback, so a null prints as the text null, while most
        // later nullable strings print a single space.
        resMetaSb.append(this.resId);
        resMetaSb.append(",");
        resMetaSb.append(this.url);
        resMetaSb.append(",");
        resMetaSb.append(this.filePath);
        resMetaSb.append(",");
        // A null state prints as an empty string, not a space. Example: resId r1, url null,
        // filePath /f, state DOWNLOADING and md5 null start the line as r1,null,/f,DOWNLOADING, ,
        resMetaSb.append((this.state == null) ? "" : this.state.name());
        resMetaSb.append(",");
        resMetaSb.append((this.md5 == null) ? " " : this.md5);
        resMetaSb.append(",");
        // Numbers are appended as decimal text and need no null handling.
        resMetaSb.append(this.size);
        resMetaSb.append(",");
        resMetaSb.append((this.contentType == null) ? " " : this.contentType);
        resMetaSb.append(",");
        resMetaSb.append((this.etag == null) ? " " : this.etag);
        resMetaSb.append(",");
        resMetaSb.append((this.storageLocation == null) ? " " : this.storageLocation.name());
        resMetaSb.append(",");
        resMetaSb.append((this.cacheKey == null) ? " " : this.cacheKey);
        resMetaSb.append(",");
        resMetaSb.append((this.title == null) ? " " : this.title);
        resMetaSb.append(",");
        resMetaSb.append((this.networkType == null) ? " " : this.networkType.name());
        resMetaSb.append(",");
        resMetaSb.append((this.remark == null) ? " " : this.remark);
        resMetaSb.append(",");
        resMetaSb.append((this.mimeType == null) ? " " : this.mimeType);
        resMetaSb.append(",");
        resMetaSb.append(this.priority);
        resMetaSb.append(",");
        resMetaSb.append((this.localPath == null) ? " " : this.localPath);
        resMetaSb.append(",");
        resMetaSb.append((this.tempPath == null) ? " " : this.tempPath);
        resMetaSb.append(",");
        resMetaSb.append(
                (this.backupStorageLocation == null) ? " " : this.backupStorageLocation.name());
        resMetaSb.append(",");
        resMetaSb.append((this.backupUrl == null) ? " " : this.backupUrl);
        resMetaSb.append(",");
        resMetaSb.append((this.backupMd5 == null) ? " " : this.backupMd5);
        resMetaSb.append(",");
        resMetaSb.append((this.backupNetworkType == null) ? " " : this.backupNetworkType.name());
        resMetaSb.append(",");
        resMetaSb.append((this.extra == null) ? " " : this.extra);
        resMetaSb.append(",");
        // Only the class name of extraInfo is shown, never its contents.
        resMetaSb.append(
                (this.extraInfo == null) ? " " : this.extraInfo.getClass().getName());
        resMetaSb.append(",");
        // From here requestInfo is dereferenced directly, so a null requestInfo throws
        // NullPointerException; the inherited booleans print as true or false.
        resMetaSb.append(this.requestInfo.isEnabled() ? "true" : "false");
        resMetaSb.append(",");
        resMetaSb.append(this.requestInfo.isRequired() ? "true" : "false");
        resMetaSb.append(",");
        resMetaSb.append(
                (this.requestInfo.getCode() == null) ? " " : this.requestInfo.getCode());
        resMetaSb.append(",");
        resMetaSb.append(this.requestInfo.getStartTime());
        resMetaSb.append(",");
        resMetaSb.append(this.requestInfo.getEndTime());
        resMetaSb.append(",");
        resMetaSb.append(
                (this.requestInfo.getMessage() == null) ? " " : this.requestInfo.getMessage());
        resMetaSb.append(",");
        resMetaSb.append(
                (this.requestInfo.getData() == null) ? " " : this.requestInfo.getData());
        resMetaSb.append(",");

        // The record's own public fields follow its inherited values, in the order they are
        // declared in TunnelRecord.
        resMetaSb.append(this.requestInfo.retryCount);
        resMetaSb.append(",");

        resMetaSb.append(this.requestInfo.timestamp);
        resMetaSb.append(",");

        resMetaSb.append(this.requestInfo.downloadedBytes);
        resMetaSb.append(",");

        resMetaSb.append(this.requestInfo.totalBytes);
        resMetaSb.append(",");

        // responseInfo is printed with exactly the same layout as requestInfo, so the two blocks
        // line up value for value.
        resMetaSb.append(this.responseInfo.isEnabled() ? "true" : "false");
        resMetaSb.append(",");
        resMetaSb.append(this.responseInfo.isRequired() ? "true" : "false");
        resMetaSb.append(",");
        resMetaSb.append(
                (this.responseInfo.getCode() == null) ? " " : this.responseInfo.getCode());
        resMetaSb.append(",");
        resMetaSb.append(this.responseInfo.getStartTime());
        resMetaSb.append(",");
        resMetaSb.append(this.responseInfo.getEndTime());
        resMetaSb.append(",");
        resMetaSb.append(
                (this.responseInfo.getMessage() == null) ? " " : this.responseInfo.getMessage());
        resMetaSb.append(",");
        resMetaSb.append(
                (this.responseInfo.getData() == null) ? " " : this.responseInfo.getData());
        resMetaSb.append(",");

        resMetaSb.append(this.responseInfo.retryCount);
        resMetaSb.append(",");

        resMetaSb.append(this.responseInfo.timestamp);
        resMetaSb.append(",");

        resMetaSb.append(this.responseInfo.downloadedBytes);
        resMetaSb.append(",");

        resMetaSb.append(this.responseInfo.totalBytes);
        resMetaSb.append(",");

        // Each key prints its value, or a space when the key is absent; a key present with a null
        // or non-string value makes getString return null, which prints as null. requestExtras
        // must be non-null here.
        resMetaSb.append(this.requestExtras.containsKey("PARTNER_ID") ? this.requestExtras.getString("PARTNER_ID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("UTDID") ? this.requestExtras.getString("UTDID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("USER_AGENT") ? this.requestExtras.getString("USER_AGENT") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("APP_VERSION") ? this.requestExtras.getString("APP_VERSION") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("SDK_VERSION") ? this.requestExtras.getString("SDK_VERSION") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("APP_ID") ? this.requestExtras.getString("APP_ID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("APP_NAME") ? this.requestExtras.getString("APP_NAME") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.requestExtras.containsKey("APP_PACKAGE") ? this.requestExtras.getString("APP_PACKAGE") : " ");
        resMetaSb.append(",");

        // The same eight keys, in the same order, for responseExtras.
        resMetaSb.append(this.responseExtras.containsKey("PARTNER_ID") ? this.responseExtras.getString("PARTNER_ID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("UTDID") ? this.responseExtras.getString("UTDID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("USER_AGENT") ? this.responseExtras.getString("USER_AGENT") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("APP_VERSION") ? this.responseExtras.getString("APP_VERSION") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("SDK_VERSION") ? this.responseExtras.getString("SDK_VERSION") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("APP_ID") ? this.responseExtras.getString("APP_ID") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("APP_NAME") ? this.responseExtras.getString("APP_NAME") : " ");
        resMetaSb.append(",");
        resMetaSb.append(this.responseExtras.containsKey("APP_PACKAGE") ? this.responseExtras.getString("APP_PACKAGE") : " ");
        resMetaSb.append(",");

        // The record names are appended last, apart from their record blocks, so every value's
        // position depends on this order.
        resMetaSb.append((this.requestInfo.name == null) ? " " : this.requestInfo.name);
        resMetaSb.append(",");
        resMetaSb.append((this.responseInfo.name == null) ? " " : this.responseInfo.name);
        resMetaSb.append(",");

        return resMetaSb.toString();
    }

    /**
     * Returns 0: no special objects such as file descriptors are flagged in the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 26 parcelled fields in the order the private constructor reads them; flag is not
     * consulted. Enum fields go out through name(), which needs them non-null, as the parcel
     * constructor ensures.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeString(this.resId);
        out.writeString(this.url);
        out.writeString(this.filePath);
        out.writeString(this.state.name());
        out.writeString(this.md5);
        out.writeInt(this.size);
        out.writeString(this.contentType);
        out.writeString(this.etag);
        out.writeString(this.storageLocation.name());
        out.writeString(this.cacheKey);
        out.writeString(this.title);
        out.writeString(this.networkType.name());
        out.writeString(this.remark);
        // writeSerializable and writeBundle both accept null, and the reader gets a null back at
        // that position.
        out.writeSerializable(this.requestInfo);
        out.writeBundle(this.requestExtras);
        out.writeString(this.mimeType);
        out.writeInt(this.priority);
        out.writeString(this.localPath);
        out.writeString(this.tempPath);
        out.writeString(this.backupStorageLocation.name());
        out.writeString(this.backupUrl);
        out.writeString(this.backupMd5);
        out.writeString(this.backupNetworkType.name());
        out.writeString(this.extra);
        out.writeSerializable(this.responseInfo);
        out.writeBundle(this.responseExtras);
    }

    /**
     * Android finds this public static CREATOR field by name to unmarshal ResMeta; it delegates to
     * ResMetaCreator.
     */
    public static final Parcelable.Creator<ResMeta> CREATOR = new ResMetaCreator();
}
