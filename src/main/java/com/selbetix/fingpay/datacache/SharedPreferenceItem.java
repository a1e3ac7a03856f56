/*
 * Both fields are fixed at construction, as there are no setters, and either may be null since the
 * constructor stores what it is given.
 */
package com.selbetix.fingpay.datacache;

/**
 * One stored key/value pair.
 */
public class SharedPreferenceItem {
    private String key;
    private String value;

    public SharedPreferenceItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
