/*
 * Receives MiGame's agreement acceptance and taps on the two links in its agreement dialog.
 */
package com.calsanex.xiaomi;

public interface IMiCB {
    void OnAgreed();
    void OnTapPrivacy(boolean isPrivacy);
}
