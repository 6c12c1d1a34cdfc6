// Stand-in for XPopup (com.lxj.xpopup.XPopup): the builder that sets a popup's options and
// hands it back ready to show.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean hasShadowBg = true;
        private boolean isDestroyOnDismiss;

        public Builder(Context context) {
        }

        /**
         * Whether the activity behind the popup is dimmed.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Whether dismiss throws the popup's views away, so a later show builds them again.
         */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(hasShadowBg, isDestroyOnDismiss);
            return popupView;
        }
    }
}
