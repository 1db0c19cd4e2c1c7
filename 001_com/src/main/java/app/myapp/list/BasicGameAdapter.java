/*
 * Generic list adapter that inflates one game row layout and collects its nine child views into a
 * holder. It hands each row to a pluggable binder, together with the item, its position and the
 * adapter's editable flag. The adapter only creates and recycles views, and every choice about
 * what a row shows is left to the binder, so one adapter class can serve several item types.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.adapter.BaseListAdapter;

import java.util.List;

public class BasicGameAdapter<T> extends BaseListAdapter<T> {

    public boolean editable;

    /**
     * Must be set before the list first asks for a row, since getView calls it without a null
     * check.
     */
    public GameItemBinder<T> binder;

    public BasicGameAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    public void setBinder(GameItemBinder<T> binder){
        this.binder = binder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read on each getView, so a new value reaches rows only as they are redrawn.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BasicGameViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder stored as the
        // tag spares later findViewById lookups.
        if (convertView == null) {
            holder = new BasicGameViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_basic_my_game_, parent, false);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.ibmg_point);
            holder.nameFirst = (TextView) convertView.findViewById(R.id.ibmg_name_first);
            holder.name = (TextView) convertView.findViewById(R.id.ibmg_name);
            holder.time = (TextView) convertView.findViewById(R.id.ibmg_time);
            holder.nextIcon = (ImageView) convertView.findViewById(R.id.ibmg_next);
            holder.redPoint = (ImageView) convertView.findViewById(R.id.ibmg_red_point);
            holder.fileLength = (TextView) convertView.findViewById(R.id.ibmg_filelength);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ibmg_cb);
            holder.titleIcon = (ImageView) convertView.findViewById(R.id.ibmg_title_icon);
            convertView.setTag(holder);
        } else {
            holder = (BasicGameViewHolder) convertView.getTag();
        }
        binder.bind(holder, items.get(position), position, editable);
        return convertView;
    }

    /**
     * The same holder comes back for other items when rows are recycled, so an implementation
     * should set every view it uses on each bind.
     */
    public interface GameItemBinder<T>{
        void bind(BasicGameViewHolder holder, T t, int position, boolean editable);
    }

    public static class BasicGameViewHolder {
        public ImageView pointIcon;

        public TextView nameFirst;

        public TextView name;

        public TextView time;

        public ImageView nextIcon;

        public ImageView redPoint;

        public TextView fileLength;

        public CheckBox checkBox;

        public ImageView titleIcon;
    }
}
