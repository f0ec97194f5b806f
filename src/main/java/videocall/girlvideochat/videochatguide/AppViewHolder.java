/*
 * Holds one list row's icon, name and card views, looked up once when the row is created so an
 * adapter can fill them without searching the row again.
 */
package videocall.girlvideochat.videochatguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public RelativeLayout card;

    /**
     * Each lookup returns null if the row layout lacks that id.
     */
    public AppViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.appicon);
        this.name = view.findViewById(R.id.appname);
        this.card = view.findViewById(R.id.rel_cardList);
    }
}
