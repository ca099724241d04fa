/*
 * Receives the tapped position and type after Methods.showInter has counted the tap.
 */
package com.brisanix.interfaces;

public interface InterAdListener {
    void onClick(int position, String type);
}
