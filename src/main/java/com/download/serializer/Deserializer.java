/*
 * Contract for turning stored input into a result object.
 */
package com.download.serializer;

public interface Deserializer {
	public Object parser() throws RuntimeException;
}
