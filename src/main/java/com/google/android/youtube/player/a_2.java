/*
 * Declares a callback contract. The outer interface takes a string, a c_2 listener and a d_2
 * style, while the nested interfaces carry the callbacks, and e_2.w registers a b_2 listener under
 * a string key.
 */
package com.google.android.youtube.player;

public interface a_2 {
    void a(String videoId);

    void b(c_2 listener);

    void c(d_2 style);

    enum a_3 {
        EMBEDDING_DISABLED,
        BLOCKED_FOR_APP,
        NOT_PLAYABLE,
        NETWORK_ERROR,
        UNAUTHORIZED_OVERLAY,
        PLAYER_VIEW_TOO_SMALL,
        PLAYER_VIEW_NOT_VISIBLE,
        EMPTY_PLAYLIST,
        AUTOPLAY_DISABLED,
        USER_DECLINED_RESTRICTED_CONTENT,
        USER_DECLINED_HIGH_BANDWIDTH,
        UNEXPECTED_SERVICE_DISCONNECTION,
        INTERNAL_ERROR,
        UNKNOWN
    }

    enum d_2 {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }

    interface c_2 {
        void a();

        void b(String videoId);

        void c();

        void d();

        void e();

        /**
         * The argument is one of the a_3 constants.
         */
        void f(a_3 reason);
    }

    interface b_2 {
        /**
         * Gets the provider, an a_2 and a boolean, whereas b gets a YouTubeInitializationResult
         * instead.
         */
        void a(e_2 provider, a_2 player, boolean restored);

        void b(e_2 provider, YouTubeInitializationResult result);
    }

    interface e_2 {
        void w(String key, b_2 listener);
    }
}
