/*
 * Empty marker type; ResMeta holds one as extraInfo but never parcels it.
 */
package com.alipay.mobile.datatunnel.ext.tag;

public interface TunnelMarker
{
	/*
	 * 标记接口
	 */
}
