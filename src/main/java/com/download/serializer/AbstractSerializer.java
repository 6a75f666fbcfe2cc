/*
 * Base for serializers that keeps an operation type string and the parameter object.
 */
package com.download.serializer;

public abstract class AbstractSerializer implements Serializer {

	protected String mOperationType;
	protected Object mParams;

	public AbstractSerializer(String operationType, Object obj) {
		this.mOperationType = operationType;
		this.mParams = obj;
	}

}
