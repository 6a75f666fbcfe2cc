/*
 * Turns a JSON response string into an instance of the target class. It raises RpcException when
 * resultStatus is not 1000, using the tips text as the message, or empty text when tips is absent.
 */
package com.download.serializer;

import com.download.http.RpcException;
import com.download.util.JsonUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class OrJsonDeserializer extends AbstractDeserializer {

	public OrJsonDeserializer(Type type, String string) {
		super(type, string);
	}

	@Override
	public Object parser() throws RuntimeException {

		try {
			JSONObject object = new JSONObject(mData);
			int status = object.getInt("resultStatus");
			String note = "";
			try {
				note = object.getString("tips");
			} catch (Throwable ignore) {

			}
			if (status != 1000) {
				RpcException ex = new RpcException(status, note);
				throw ex;
			}
			Object class_object = null;
			// Only a plain Class target is built, through its no-argument constructor, and filled
			// from the "result" string parsed as JSON; any other Type returns null.
			if (mType instanceof Class<?>) {
				class_object = ((Class<?>) mType).newInstance();
				JSONObject result = new JSONObject(object.getString("result"));
				JsonUtil.fill(result, class_object);
			}
			return class_object;
		} catch (RpcException e) {
			throw e;
		} catch (Exception e1) {
			// Every other failure becomes code 10, carrying the raw response and the cause
			// message.
			throw new RpcException(10, "response  =" + mData + ":" + (e1 == null ? "" : e1.getMessage()));
		}
	}

}
