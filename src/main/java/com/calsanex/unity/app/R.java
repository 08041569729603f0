package com.calsanex.unity.app;

/**
 * @ClassName: R
 * @Description: R
 */
public final class R {
    private R() {
    }

    /**
     * The type Style.
     */
    public static final class style {
        private style() {
        }

        public static final int BaseUnityTheme = 0x7f0a0000;
        public static final int UnityThemeSelector = 0x7f0a000b;
        public static final int UnityThemeSelector_Translucent = 0x7f0a000c;
    }

    /**
     * The type String.
     */
    public static final class string {
        private string() {
        }

        public static final int game_view_content_description = 0x7f09001a;
    }

    /**
     * The type Id.
     */
    public static final class id {
        private id() {
        }

        public static final int unitySurfaceView = 0x7f0601f5;
    }
}
