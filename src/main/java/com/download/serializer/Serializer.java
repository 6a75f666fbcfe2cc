/*
 * Contract for building an outgoing packet, with optional extra parameters.
 */
package com.download.serializer;

public interface Serializer {


	Object packet() throws RuntimeException;


	void setExtParam(Object extParams) throws RuntimeException;

}
