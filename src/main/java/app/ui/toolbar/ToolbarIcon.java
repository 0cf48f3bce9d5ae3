/*
 * A closed set of toolbar navigation-icon states, each a subclass of one abstract type. IconRes
 * and DefaultIcon carry drawable resource IDs, ClearIcon and NoIcon offer shared instances, and
 * HiddenIcon has no fields and no shared instance.
 */
package app.ui.toolbar;

import jp.co.talvaza.activity.R;

public abstract class ToolbarIcon {

        public static final class IconRes extends ToolbarIcon {
            public final int titleRes;
            public final int iconRes;

            public IconRes(int titleRes, int iconRes) {
                this.titleRes = titleRes;
                this.iconRes = iconRes;
            }

            /**
             * Uses R.drawable.ic_navigation as the icon, so only a title resource needs to be
             * given.
             */
            public IconRes(int titleRes) {
                this(titleRes, R.drawable.ic_navigation);
            }
        }

        public static final class DefaultIcon extends ToolbarIcon {
            public final int iconRes;

            public DefaultIcon() {
                iconRes = R.drawable.ic_navigation;
            }
        }

        public static final class ClearIcon extends ToolbarIcon {
            /**
             * Shared instance; no equals is defined, so a reference comparison matches only this
             * object and not a separately constructed ClearIcon.
             */
            public static final ToolbarIcon.ClearIcon INSTANCE = new ToolbarIcon.ClearIcon();
        }

        public static final class HiddenIcon extends ToolbarIcon {
        }

        public static final class NoIcon extends ToolbarIcon {
            public static final ToolbarIcon.NoIcon INSTANCE = new ToolbarIcon.NoIcon();
        }
}
