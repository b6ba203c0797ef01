/*
 * A singleton string cache. init loads the text of each given id field from the current resources,
 * applyLocale reloads those texts from a copy of the configuration set to another locale, and
 * getString reads the cache.
 */
package ru.welvivel.common.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the texts of the given string ids in the locale last applied.
 */
public class LocaleManager {

	private static final LocaleManager instance = new LocaleManager();
	private final Map<Integer, String> strings = new ConcurrentHashMap<Integer, String>();

	public static LocaleManager getInstance() {
		return instance;
	}

	public void init(Context context, Field[] ids) {
		load(context.getResources(), ids);
	}

	public void applyLocale(Context context, Field[] ids, Locale locale) {
		// The configuration is copied, so the app's own resources keep their locale.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		load(context.createConfigurationContext(configuration).getResources(), ids);
	}

	/**
	 * Null for an id that was not among the fields.
	 */
	public String getString(int id) {
		return strings.get(id);
	}

	private void load(Resources resources, Field[] ids) {
		for (Field field : ids) {
			try {
				// Static fields are read with a null target, and each load overwrites the earlier
				// texts for the same ids.
				int id = field.getInt(null);
				strings.put(id, resources.getString(id));
			} catch (IllegalAccessException | Resources.NotFoundException e) {
				// not a string id of this app
			}
		}
	}
}
