/*
 * LoadFav callbacks: onStart first, then the success flag, favourite state and message.
 */
package com.brisanix.interfaces;

public interface SuccessListener {
    void onStart();

    void onEnd(String success, String isFav, String message);
}
