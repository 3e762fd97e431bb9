/*
 * Groups integer resource identifiers under nested classes named after Android resource types,
 * with one static field per entry. Every class here has a private constructor, so none can be
 * instantiated from outside.
 */
package tech.galvator.kare;

public final class AppResources {

    private AppResources() {
    }

    public static final class color {
        /**
         * The fields are not final, so the identifiers are not compile-time constants.
         */
        public static int zemin = 2131099751;

        private color() {
        }
    }

    public static final class drawable {
        public static int google = 2131230835;

        private drawable() {
        }
    }

    public static final class font {
        public static int anton = 2131296256;
        public static int plex_kalin = 2131296257;
        public static int plex_normal = 2131296258;
        public static int plex_yari = 2131296259;

        private font() {
        }
    }

    public static final class mipmap {
        public static int ikon = 2131623936;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Tema = 2131755201;

        private style() {
        }
    }
}
