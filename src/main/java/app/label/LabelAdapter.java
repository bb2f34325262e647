/*
 * Supplies the views for a flow layout of text tags, making one text view per label with the
 * activity's inflater.
 */
package app.label;

import android.view.View;
import android.widget.TextView;

import com.galvimex.project.R;
import com.galvimex.project.ui.mine.LabelListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class LabelAdapter extends TagAdapter<String> {
    public final LabelListActivity activity;

    public LabelAdapter(LabelListActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final String label) {

        // Inflated with a null parent, so the inflater ignores layout_ attributes on the item's
        // root.
        View view = activity.getLayoutInflater().inflate(R.layout.item_textview_tag, null);
        TextView textView = view.findViewById(R.id.tv);
        textView.setText(label);
        return view;
    }

}
