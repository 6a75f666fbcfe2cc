/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.common.data.model.base.core.entity.BaseEntity.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.common.data.model.base.core.entity;

public abstract class BaseEntity {
	public boolean isEnabled() {
		return false;
	}

	public boolean isRequired() {
		return false;
	}

	public String getCode() {
		return null;
	}

	public long getStartTime() {
		return 0;
	}

	public long getEndTime() {
		return 0;
	}

	public String getMessage() {
		return null;
	}

	public String getData() {
		return null;
	}
}
