package com.obnonia.commonlibs.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a JSON text into an object of the given class or type.
 */
public final class JSONParser {
	private static final JSONParser INSTANCE = new JSONParser();
	private final Gson gson = new Gson();

	public static JSONParser getInstance() {
		return INSTANCE;
	}

	public <T> T parser(Class<T> clazz, String json) {
		return gson.fromJson(json, clazz);
	}

	public <T> T parser(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
