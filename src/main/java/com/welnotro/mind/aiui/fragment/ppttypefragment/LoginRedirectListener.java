/*
 * Click listener for the login prompt shown from onGenerateClick; choosing index 1 sends the user
 * to login from the fragment's activity.
 */
package com.welnotro.mind.aiui.fragment.ppttypefragment;

import app.callback.OnItemClickListener;
import com.welnotro.mind.utils.Utils;

class LoginRedirectListener implements OnItemClickListener {
        /**
         * Held so its activity can be fetched at click time; requireActivity throws if the
         * fragment is detached when the choice is made.
         */
        final DocumentPptFragment fragment;

        LoginRedirectListener(final DocumentPptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemsClick(int index) {
            // Any index other than 1 closes without action; only index 1 calls Utils.goLogin.
            if (index == 1) {
                Utils.goLogin(fragment.requireActivity());
            }
        }
    }
