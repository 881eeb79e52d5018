// Small stand-in for a wheel-picker library's ListPicker, written for this app: a single-choice
// AlertDialog over a list of strings (only the cancel colour is drawn; other styling is kept).
package picker.widget.dialog.option;

import android.app.Activity;
import android.app.AlertDialog;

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

    public void setTitleText(CharSequence text) { title = text; }
    public void setCycleDisable(boolean disable) { cycleDisable = disable; }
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
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), items.indexOf(selectedItem), (d, which) -> {
                    // Tapping a row reports it to the listener and closes the dialog at once,
                    // unlike the library's wheel picker, which reports the pick only when its
                    // submit button is pressed; this dialog has no submit button.
                    selectedItem = items.get(which);
                    if (listener != null) listener.onItemPicked(which, selectedItem);
                    d.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
        if (cancelTextColor != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
    }
}
