/*
 * Shows a list of cards, each with an image, a title and a description, as rows inflated from one
 * layout, and reports a tapped row's card back to the owner through the selecteditem callback. The
 * view holder is an inner (non-static) class, so its click listener reads this adapter's cards
 * list and callback directly.
 */
package com.IxsaLia.gasadvancedcalculations.RecycleCardHelper;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.IxsaLia.gasadvancedcalculations.R;

import java.util.ArrayList;

public class RecycleCardAdapter extends RecyclerView.Adapter<RecycleCardAdapter.RecycleCardViewHolder> {

    /**
     * Stored by reference, not copied; any later change to this list needs a notify call before it
     * shows on screen.
     */
    ArrayList<RecycleCardHelper> cards;
    selecteditem selecteditem;

    public  interface selecteditem
    {
        void selecteditem(RecycleCardHelper recycleCardHelper);
    }

    public RecycleCardAdapter(ArrayList<RecycleCardHelper> cards,selecteditem selecteditem)
    {
        this.cards=cards;
        this.selecteditem=selecteditem;
    }


    @NonNull
    @Override
    public RecycleCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowraterecycledesign, parent, false);
        return new RecycleCardViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecycleCardViewHolder holder, int position) {

        RecycleCardHelper recycleCardHelper=cards.get(position);
        holder.image.setImageResource(recycleCardHelper.getImage());
        holder.title.setText(recycleCardHelper.getTitle());
        holder.description.setText(recycleCardHelper.getDescription());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class RecycleCardViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title,description;
        public RecycleCardViewHolder(@NonNull View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.cardphoto);
            title=itemView.findViewById(R.id.cardtitle);
            description=itemView.findViewById(R.id.carddescription);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so it stays right for this
                    // holder after it has been recycled to another row.
                    selecteditem.selecteditem(cards.get(getAdapterPosition()));
                }
            });
        }
    }
}
