/*
 * Maps each row of a database cursor onto a new instance of a given class by matching column names
 * to fields declared in the class or its superclasses. String, int, long, double, float and short
 * fields, primitive or boxed, are read with the matching cursor getter. Other matching object
 * fields get null, and other primitive fields keep their default. When the target class is String,
 * each row yields only its first column.
 */
package obvinor.com.cn.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class CursorMapper {

	/**
	 * Returns the first field with exactly that name, or null; subclass fields come first in the
	 * array, so they shadow same-named superclass fields.
	 */
	private static Field findFieldByName(Field[] f, String name) {

		Field result = null;

		for (Field field : f) {
			if (field.getName().equals(name)) {
				result = field;
				break;
			}
		}

		return result;
	}

	public static <T> ArrayList<T> mapCursorToList(Cursor cursor, Class<T> clazz) {
		ArrayList<T> results = new ArrayList<T>();
		// A null or empty cursor gives an empty list without moving the cursor.
		if (cursor == null || cursor.getCount() <= 0)
			return results;
		Field[] f = getAllDeclaredFields(clazz);
		String[] columnNames = cursor.getColumnNames();

		int count = columnNames.length;

		try {
			while (cursor.moveToNext()) {
				if (clazz == String.class) {
					T value = (T) cursor.getString(0);
					results.add(value);
					continue;
				}
				// Needs an accessible no-argument constructor; an instantiation or access failure
				// ends the loop and returns the rows mapped so far.
				T entity = clazz.newInstance();
				for (int i = 0; i < count; i++) {
					String columnName = columnNames[i];
					Field field = findFieldByName(f, columnName);
					if (null == field) {
						continue;
					}
					field.setAccessible(true);

					Object value = null;

					int columnIndex = cursor.getColumnIndex(columnName);
					if (columnIndex != -1) {
						Class<?> fieldType = field.getType();
						if (fieldType == java.lang.String.class) {
							value = cursor.getString(columnIndex);
						} else if (fieldType == int.class
								|| fieldType == java.lang.Integer.class) {
							value = cursor.getInt(columnIndex);
						} else if (fieldType == java.lang.Long.class
								|| fieldType == long.class) {
							value = cursor.getLong(columnIndex);
						} else if (fieldType == java.lang.Double.class
								|| fieldType == double.class) {
							value = cursor.getDouble(columnIndex);
						} else if (fieldType == java.lang.Float.class
								|| fieldType == float.class) {
							value = cursor.getFloat(columnIndex);
						} else if (fieldType == java.lang.Short.class
								|| fieldType == short.class) {
							value = cursor.getShort(columnIndex);
						}
					}
					// A primitive field cannot take null, so it is skipped and keeps its default
					// value.
					if (value == null && field.getType().isPrimitive()) {
						continue;
					}
					field.set(entity, value);
				}
				results.add(entity);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return results;
	}

	private static Field[] getAllDeclaredFields(Class cls) {

		Field[] thisFileds = cls.getDeclaredFields();
		Class supers = cls.getSuperclass();

		// Appends each superclass's declared fields after those collected so far, stopping at
		// Object.
		while (supers != Object.class) {
			try {

				Field[] superFiles = supers.getDeclaredFields();
				Field[] arrayOfAll = new Field[thisFileds.length
						+ superFiles.length];

				System.arraycopy(thisFileds, 0, arrayOfAll, 0,
						thisFileds.length);
				System.arraycopy(superFiles, 0, arrayOfAll, thisFileds.length,
						superFiles.length);
				thisFileds = arrayOfAll;
			} catch (Exception e) {
				e.printStackTrace();
			}

			supers = supers.getSuperclass();
		}

		return thisFileds;
	}

}
