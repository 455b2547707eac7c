/*
 * Supplies one view per color integer in colorList and marks at most one of them as selected.
 * getView reuses convertView when one is given and otherwise inflates colorpicker_item, then
 * paints its TextView with the color and shows the marker view only at selectedPosition.
 * setSelectedItemPosition only stores the new index, so a row shows it the next time getView runs
 * for that row.
 */
package net.talrozo.colorandphotonotes.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.talrozo.colorandphotonotes.R;

public class ColorPickerAdapter extends BaseAdapter {

    private List<Integer> colorList;
    private Context context;
    /**
     * Index of the marked color in colorList; a negative value marks none, because getView
     * requires selectedPosition >= 0.
     */
    private int selectedPosition;

    public ColorPickerAdapter(Context context, List<Integer> colorList, int selectedPosition) {
        this.context = context;
        this.colorList = colorList;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Object getItem(int position) {
        return colorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.colorpicker_item, parent, false);
        }
        // The color and the marker's visibility are set on every call, new or recycled view, so a
        // reused item never keeps the color or the marker of the position it last showed.
        TextView colorItem = (TextView) itemView.findViewById(R.id.colorpicker_item);
        colorItem.setBackgroundColor(colorList.get(position));
        View colorSelected = itemView.findViewById(R.id.colorpicker_item_selected);
        if (selectedPosition >= 0 && selectedPosition == position) {
            colorSelected.setVisibility(View.VISIBLE);
            // Raises the marker above its sibling views in the item so the colored TextView
            // doesn't cover it.
            colorSelected.bringToFront();
        } else {
            colorSelected.setVisibility(View.GONE);
        }
        return itemView;
    }

    public void setSelectedItemPosition(int p) {
        selectedPosition = p;
    }
}
