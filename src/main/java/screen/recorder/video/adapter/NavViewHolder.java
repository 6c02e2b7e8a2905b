/*
 * Holds a drawer row's title and icon views, found by id once when the row is inflated, along with
 * the adapter that created the row.
 */
package screen.recorder.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import screen.recorder.video.R;

class NavViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    final NavDrawerAdapter adapter;

    public NavViewHolder(NavDrawerAdapter adapter,View itemView){
        super(itemView);
        this.adapter = adapter;
        title= (TextView) itemView.findViewById(R.id.title);
        icon= (ImageView) itemView.findViewById(R.id.icon);
    }
}
