/*
 * List adapter that shows each language model as a row with a circular country flag and the
 * language name. Rows reuse a ViewHolder stored as the view's tag. The item count comes from the
 * list given to the constructor, not from the base ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.models.YandexLanguageModel;
import com.alvolor.me.utils.CircleImageView;

import java.util.List;

public class LanguageAdapter extends ArrayAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<YandexLanguageModel> languages;

    public LanguageAdapter(Context context,
                                                int resource, List<YandexLanguageModel> objects) {
        // The base adapter gets no items, so getCount below must supply the count from languages.
        super(context, resource);
        mContext = context;
        this.languages = objects;
    }

    @Override public int getCount() {
        // A null list yields an empty adapter.
        return languages != null ? languages.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // On first use of a row view, inflate it, look up its children once, and cache them in the
        // tag so recycled views skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null root, so the layout's root attributes are not resolved against
            // a parent.
            convertView = inflater.inflate(R.layout.item_lang_new, null);

            viewHolder.flagImage = (CircleImageView) convertView
                    .findViewById(R.id.flag);

            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.name);

            viewHolder.borderLayout = (RelativeLayout) convertView.findViewById(R.id.viewBoder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final YandexLanguageModel item = languages.get(position);

        // The flag is looked up from the language code on every bind, including recycled rows.
        viewHolder.flagImage.setImageDrawable(UiUtils.getCountryFlag(mContext, item.getCode()));
        viewHolder.nameText.setText(item.getName());
        viewHolder.borderLayout.setVisibility(View.VISIBLE);
        if(position == languages.size()-1){
            viewHolder.borderLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        CircleImageView flagImage;
        TextView nameText;
        RelativeLayout borderLayout;
    }
}
