/*
 * Lets a recycled option row reuse its title and icon views instead of finding them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and icon views of an option row; stored as the row's tag.
 */
final class OptionViewHolder
{
    TextView title;
    ImageView icon;

    OptionViewHolder(OptionAdapter adapter)
    {
    }
}
