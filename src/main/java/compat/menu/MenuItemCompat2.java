/*
 * Static helpers that forward content description and tooltip text to a SupportMenuItem and return
 * whatever its setter returns; a null text is passed through unchanged.
 */
package compat.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemCompat2 {

    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem supportMenuItem, @Nullable CharSequence contentDescriptionCs)
    {
        return supportMenuItem.setContentDescription(contentDescriptionCs);
    }

    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem supportMenuItem, @Nullable CharSequence tooltipTextCs)
    {
        return supportMenuItem.setTooltipText(tooltipTextCs);
    }
}
