/* Stand-in for XPopup (not served by a registry here): the builder shows a custom popup. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // XPopup also passes the builder's settings here.
            return popupView;
        }
    }
}
