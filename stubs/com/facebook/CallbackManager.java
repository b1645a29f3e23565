package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager. This app starts no Facebook login, so it
 * handles no activity result.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
