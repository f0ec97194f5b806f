/*
 * Shows a numbered list of policy strings in a RecyclerView. Callers fill the public items list,
 * and each row is inflated from one item layout. Binding writes a 1-based number and the string at
 * that position, both in the color given to the constructor.
 */
package app.policy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int textColor;
    /**
     * This list is public and mutable, and getItemCount reads its size directly, so callers need
     * the usual RecyclerView notify calls after changing it.
     */
    public final ArrayList<String> items;

    public PolicyAdapter(int textColor) {
        this.textColor = textColor;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.net_khirr_dialog_privacy_policy_item, parent, false);
        return new PolicyHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates PolicyHolder, so every row passes this check.
        if (holder instanceof PolicyHolder) {
            View view = holder.itemView;
            TextView textView = view.findViewById(R.id.numberTextView);
            // Position is 0-based, so the first row reads "1." and the third reads "3.".
            textView.setText(String.valueOf(position + 1) + ".");
            TextView textView2 = view.findViewById(R.id.bodyTextView);
            textView2.setText(this.items.get(position));
            ((TextView) view.findViewById(R.id.numberTextView)).setTextColor(this.textColor);
            ((TextView) view.findViewById(R.id.bodyTextView)).setTextColor(this.textColor);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class PolicyHolder extends RecyclerView.ViewHolder {
        public PolicyHolder(View itemView) {
            super(itemView);
        }
    }
}
