/*
 * Feeds four parallel string lists into a ListView with one row per index. getCount takes the row
 * count from the wealth list alone, and getView reads that same position from all four lists, so
 * each of the other lists must be at least as long as the wealth list. Rows reuse recycled views
 * through a ViewHolder kept as the view's tag. The fortune code is shown as a single character,
 * and the text turns red for "0".
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldatra.base.R;

import java.util.List;

public class FortuneListAdapter extends BaseAdapter {
    public String TAG = FortuneListAdapter.class.getSimpleName();
    public List<String> titles;
    public List<String> joys;
    public List<String> wealths;
    public List<String> fortunes;
    public Context context;

    /**
     * The parameter order is titles, wealths, joys, fortunes, which differs from the field order.
     * The lists are stored by reference and are not copied.
     */
    public FortuneListAdapter(Context context, List<String> titles, List<String> wealths, List<String> joys, List<String> fortunes) {
        this.context = context;
        this.titles = titles;
        this.joys = joys;
        this.wealths = wealths;
        this.fortunes = fortunes;
    }

    @Override
    public int getCount() {
        // Only the wealth list sets the row count, and a null wealth list gives zero rows.
        if (wealths == null) {
            return 0;
        }
        return wealths.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get no item object here and must read row data from the lists by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // Inflating and looking up the four views happens only for a fresh row. Storing the holder
        // as the tag lets recycled rows skip findViewById.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_cai_xi_list, null);
            mHolder.titleText = (TextView) convertView.findViewById(R.id.shicheng);
            mHolder.wealthText = (TextView) convertView.findViewById(R.id.caishen);
            mHolder.joyText = (TextView) convertView.findViewById(R.id.xishen);
            mHolder.fortuneText = (TextView) convertView.findViewById(R.id.jixiong);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.titleText.setText(titles.get(position));
        mHolder.wealthText.setText(wealths.get(position));
        mHolder.joyText.setText(joys.get(position));
        // "1" shows "吉" and any other value shows "凶". For example, "2" gives "凶", and because it
        // is not "0" it is drawn in black.
        mHolder.fortuneText.setText(fortunes.get(position).equals("1") ? "吉" : "凶");
        // The colour is set in both branches because a recycled view still carries the previous
        // row's colour.
        if (fortunes.get(position).equals("0")) {
            mHolder.fortuneText.setTextColor(Color.RED);
        } else {
            mHolder.fortuneText.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView titleText;
        public TextView wealthText;
        public TextView joyText;
        public TextView fortuneText;
    }
}
