/*
 * Holds one option-list entry: its display title, and the id that OptionAdapter uses both as the
 * row id and to choose the click action.
 */
package unnamed;

import com.weitao.eva.client1547758.OptionListActivity;

public final class OptionItem
{
    String title = "";
    int id = 0;

    public OptionItem(OptionListActivity optionListActivity, String titleStr, int idInt)
    {
        this.title = titleStr;
        this.id = idInt;
    }
}
