/*
 * Base for deserializers that keeps the target type and the raw string to parse.
 */
package com.download.serializer;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer implements Deserializer {
	protected Type mType;
	protected String mData; // 需要解析的数据
	public AbstractDeserializer(Type type, String data) {
		this.mType = type;
		this.mData = data;
	}

}
