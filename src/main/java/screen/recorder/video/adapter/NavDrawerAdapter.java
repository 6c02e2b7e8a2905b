/*
 * RecyclerView adapter for the navigation drawer. Each NavItem is inflated into a nav_drawer_row
 * view, its title drawn in the holo_red colour, and its icon chosen by row position. Creating and
 * binding rows go through public helpers that build and fill NavViewHolder instances.
 */
package screen.recorder.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import screen.recorder.video.R;
import screen.recorder.video.model.NavItem;

public class NavDrawerAdapter extends RecyclerView.Adapter {
    /**
     * The empty default is replaced in the constructor by the caller's own list, which is kept by
     * reference rather than copied.
     */
    List<NavItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    public NavDrawerAdapter(Context context, List<NavItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by
        // createNavViewHolder.
        bindNavItem((NavViewHolder)holder, position);
    }

    public void bindNavItem(NavViewHolder holder, int position) {
        NavItem current = items.get(position);
        holder.title.setText(current.getTitle());
        holder.title.setTextColor(context.getResources().getColor(R.color.holo_red));
        // Icons are fixed for positions 0 to 3 (slideshow, preferences, share, send). Any later
        // row keeps whatever icon its view already had.
        switch (position){
            case 0:
                holder.icon.setImageResource(android.R.drawable.ic_menu_slideshow);
                break;
            case 1:
                holder.icon.setImageResource(android.R.drawable.ic_menu_preferences);
                break;
            case 2:
                holder.icon.setImageResource(android.R.drawable.ic_menu_share);
                break;
            case 3:
                holder.icon.setImageResource(android.R.drawable.ic_menu_send);
                break;

        }
    }

    public NavViewHolder createNavViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new NavViewHolder(this,v);
    }
}
