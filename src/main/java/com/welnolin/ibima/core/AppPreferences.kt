/*
 * Wraps one private SharedPreferences file, named by AppConstants.SHARED_PREFERENCES, behind typed
 * getters and a single setValue writer. One editor is created at construction and reused by every
 * write. Each write calls apply(), which saves in the background and reports no failure. A Double
 * passed to setValue is stored as text, so it must be read back with getStringValue and parsed.
 */
package com.welnolin.ibima.core

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

/**
 * This contains App's preferences.
 */
class AppPreferences @Inject constructor(var context: Context) {

    private val mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(AppConstants.SHARED_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * This editor is shared by setValue, removeKey and clear. Each of them applies right after its
     * change, so no edit stays pending between calls.
     */
    private val mSharedPreferencesEditor = mSharedPreferences.edit()!!

    init {
        mSharedPreferencesEditor.apply()
    }

    // store a value under the given key
    fun setValue(key: String, value: Any?) {
        // Branch order matters, because the first matching type wins. Null reaches the String
        // branch, which removes the key. Values of any other type are dropped without an error.
        if (value is Int) {
            mSharedPreferencesEditor.putInt(key, value)
            mSharedPreferencesEditor.apply()
        } else if (value == null || value is String) {
            mSharedPreferencesEditor.putString(key, value as String?)
            mSharedPreferencesEditor.apply()
        } else if (value is Double) {
            // SharedPreferences has no put method for Double, so the value is stored as its text,
            // for example 2.5 as "2.5". Reading it with getFloatValue would find a String there.
            mSharedPreferencesEditor.putString(key, value.toString())
            mSharedPreferencesEditor.apply()
        } else if (value is Long) {
            mSharedPreferencesEditor.putLong(key, value)
            mSharedPreferencesEditor.apply()
        } else if (value is Float) {
            mSharedPreferencesEditor.putFloat(key, value)
            mSharedPreferencesEditor.apply()
        } else if (value is Boolean) {
            mSharedPreferencesEditor.putBoolean(key, value)
            mSharedPreferencesEditor.apply()
        }
    }

    /**
     * Like the other getters, this returns defaultValue when the key is absent. If the key was
     * stored under another type, SharedPreferences throws ClassCastException.
     */
    fun getIntValue(key: String, defaultValue: Int): Int {
        return mSharedPreferences.getInt(key, defaultValue)
    }

    fun getFloatValue(key: String, defaultValue: Float): Float {
        return mSharedPreferences.getFloat(key, defaultValue)
    }

    fun getBooleanValue(keyFlag: String, defaultValue: Boolean = false): Boolean {
        return mSharedPreferences.getBoolean(keyFlag, defaultValue)
    }

    fun getStringValue(key: String, defaultValue: String = ""): String {
        // The !! cannot fail here, because defaultValue is a non-null String and stored strings
        // are never null. A key cleared by setValue(key, null) yields defaultValue.
        return mSharedPreferences.getString(key, defaultValue)!!
    }

    fun removeKey(key: String) {
        mSharedPreferencesEditor.remove(key)
        mSharedPreferencesEditor.apply()
    }

    /**
     * Removes every key in this preferences file, including keys written outside this class.
     */
    fun clear() = mSharedPreferencesEditor.clear().apply()

}
