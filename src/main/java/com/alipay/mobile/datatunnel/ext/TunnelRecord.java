/*
 * Serializable entity adding a name, retry count, timestamp and byte counts to BaseEntity; ResMeta
 * sends it whole through parcels by serialization.
 */
package com.alipay.mobile.datatunnel.ext;

import com.alipay.common.data.model.base.core.entity.BaseEntity;
import java.io.Serializable;

public final class TunnelRecord extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = -6290846753472832470L;
	
	public String name;
	public int retryCount;
	public long timestamp;
	public long downloadedBytes;
	public long totalBytes;
}
