/*
 * Copies JSON values into object fields by reflection, and renders objects, lists and arrays as
 * JSON text.
 */
package com.download.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
	public static void fill(JSONObject object, Object model) {
		try {
			// Only fields declared on the model's own class are considered. An exception anywhere
			// ends the loop, so later fields stay unset.
			Field[] fields = model.getClass().getDeclaredFields();
			for (Field field : fields) {
				if (object.has(field.getName())) {
					field.setAccessible(true);
					Object temp = object.get(field.getName());
					if (temp instanceof JSONObject) {
						// A nested JSON object needs a field type with a no-argument constructor;
						// a fresh instance is filled recursively.
						Object subChild = field.getType().newInstance();
						field.set(model, subChild);
						fill((JSONObject) temp, subChild);
					} else {
						field.set(model, temp);
					}
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public static String toJsonString(Object obj) {
		JSONObject result = new JSONObject();
		 
		if ( obj instanceof List) {// List
			List<?> datas = (List<?>)obj;
			JSONArray json = new JSONArray();
			for (Object item:datas) {
				// Each element is serialized to a string first, so the array holds strings rather
				// than nested objects.
				json.put(toJsonString(item));
			}
			return json.toString();
		} else if( obj instanceof Object[] ) { // Java 数组
			Object[] datas = (Object[]) obj;
			JSONArray json = new JSONArray();
			for( Object item :datas) {
				json.put(toJsonString(item));
			}
			return json.toString();
		}
 
		for(Field field:obj.getClass().getDeclaredFields()) { // Object field iter
			field.setAccessible(true);
		 
			int mo = field.getModifiers();
			// Fields whose modifier text contains " final", such as "private static final", are
			// skipped.
			if( Modifier.toString(mo).contains(" final")) {
				continue;
			}
			try {
				Object aObj = field.get(obj);
				// Primitive fields arrive boxed, so int and boolean values take this direct path.
				if ( aObj instanceof String || aObj instanceof Number || aObj instanceof Boolean ) {
					result.put(field.getName(), aObj);
				} else {
					result.put(field.getName(), toJsonString(field.get(obj)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} // try
		} // for;
		// Removing every backslash turns a nested value escaped as "{\"a\":1}" into "{"a":1}", and
		// it also drops backslashes that belong to the data.
		return result.toString().replace("\\", "");
	}
 
}
