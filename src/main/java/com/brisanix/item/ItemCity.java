/*
 * City row: the id is sent as the city filter when its stations are loaded, and the name is the
 * text shown.
 */
package com.brisanix.item;

import java.io.Serializable;

public class ItemCity implements Serializable {

    private String id, name;

    public ItemCity(String id, String name) {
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
