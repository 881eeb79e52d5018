// Small stand-in for a wheel-picker library's ListPicker, written for this app: a single-choice
// AlertDialog over a list of strings.
package picker.widget.dialog.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class ListPicker {
    public interface OnItemPickListener {
        void onItemPicked(int index, String item);
    }

    private final Activity activity;
    private final List<String> items;
    private CharSequence title;
    private boolean cycleDisable;
    private Integer textColor, dividerColor, cancelTextColor, submitTextColor, topLineColor;
    private float dividerRatio;
    private int textSize;
    private String selectedItem;
    private OnItemPickListener listener;

    public ListPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setTitleText(CharSequence title) { this.title = title; }

    public void setCycleDisable(boolean cycleDisable) { this.cycleDisable = cycleDisable; }

    public void setTextColor(int color) { textColor = color; }

    public void setDividerColor(int color) { dividerColor = color; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setTopLineColor(int color) { topLineColor = color; }

    public void setDividerRatio(float ratio) { dividerRatio = ratio; }

    public void setTextSize(int sp) { textSize = sp; }

    public void setSelectedItem(String item) { selectedItem = item; }

    public void setOnItemPickListener(OnItemPickListener l) { listener = l; }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.select_dialog_singlechoice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView) {
                    if (textColor != null) ((TextView) v).setTextColor(textColor);
                    if (textSize > 0) ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                return v;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(adapter, items.indexOf(selectedItem), (d, which) -> {
                    selectedItem = items.get(which);
                    if (listener != null) listener.onItemPicked(which, selectedItem);
                    d.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (cancel != null && cancelTextColor != null) cancel.setTextColor(cancelTextColor);
        if (dividerColor != null && dialog.getListView() != null) {
            dialog.getListView().setDivider(new ColorDrawable(dividerColor));
            dialog.getListView().setDividerHeight(1);
        }
    }
}
