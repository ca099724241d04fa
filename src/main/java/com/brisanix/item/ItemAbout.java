/*
 * Serializable type with no fields or methods.
 */
package com.brisanix.item;

import java.io.Serializable;

public class ItemAbout implements Serializable {
}
