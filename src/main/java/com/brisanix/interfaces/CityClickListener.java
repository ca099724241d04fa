/*
 * Callback with no arguments; BaseActivity passes lambdas that load the picked city's or
 * language's stations.
 */
package com.brisanix.interfaces;

public interface CityClickListener {
    void onClick();
}
