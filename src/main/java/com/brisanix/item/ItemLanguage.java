/*
 * Language row: the id is sent as the language filter when its stations are loaded, and the name
 * is shown.
 */
package com.brisanix.item;

import java.io.Serializable;

public class ItemLanguage implements Serializable {

    private String id, name;

    public ItemLanguage(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
