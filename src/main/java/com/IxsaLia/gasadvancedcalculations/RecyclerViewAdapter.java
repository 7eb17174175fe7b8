/*
 * Shows a list of RecyclerViewHelper records, one inflated load_recycler_row per record, and
 * reports which record the user taps. The adapter holds the caller's list and a selecteditem
 * callback. onCreateViewHolder inflates a row, and MyViewHolder looks up its 23 text views once.
 * onBindViewHolder copies the record's 23 strings into those views. A row click fetches the record
 * at the row's current adapter position and hands it to the callback. getItemCount reads the same
 * list, so the item count, binding and clicks all see the same data.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    /**
     * The caller's list, stored by reference rather than copied; item count, binding and click
     * lookup all read it directly.
     */
    ArrayList<RecyclerViewHelper>compositiondata;
    selecteditem selecteditem;

    /**
     * Callback the hosting screen supplies to learn which record was tapped; it receives the
     * record object itself, not its position.
     */
    public interface selecteditem{
        void selecteditem(RecyclerViewHelper recyclerViewHelper);
    }

    /**
     * Package-private, so only code in this package can build the adapter; a null listener would
     * make any row click throw when the callback is invoked.
     */
    RecyclerViewAdapter(ArrayList<RecyclerViewHelper>compositiondata,selecteditem listener)
    {
        selecteditem=listener;
        this.compositiondata=compositiondata;
    }

    @Override
    public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row layout parameters from the
        // RecyclerView while leaving the actual attaching to the RecyclerView itself.
        View view = inflater.inflate(R.layout.load_recycler_row, parent, false);
        return new RecyclerViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount()-1; every text view is overwritten here, so a
        // recycled holder never shows text left over from its previous record.
        RecyclerViewHelper row = compositiondata.get(position);

        holder.composition_id_txt.setText(row.composition_id);
        holder.composition_title_txt.setText(row.composition_title);
        holder.recyclerc1.setText(row.recyclerc1);
        holder.recyclerc2.setText(row.recyclerc2);
        holder.recyclerc3.setText(row.recyclerc3);
        holder.recyclerc4.setText(row.recyclerc4);
        holder.recyclerc5.setText(row.recyclerc5);
        holder.recyclerc6.setText(row.recyclerc6);
        holder.recyclerc7.setText(row.recyclerc7);
        holder.recyclerc8.setText(row.recyclerc8);
        holder.recyclerc9.setText(row.recyclerc9);
        holder.recyclerc10.setText(row.recyclerc10);
        holder.recyclerc11.setText(row.recyclerc11);
        holder.recyclerc12.setText(row.recyclerc12);
        holder.recyclerc13.setText(row.recyclerc13);
        holder.recyclerc14.setText(row.recyclerc14);
        holder.recyclerc15.setText(row.recyclerc15);
        holder.recyclerc16.setText(row.recyclerc16);
        holder.recyclerc17.setText(row.recyclerc17);
        holder.recyclerc18.setText(row.recyclerc18);
        holder.recyclerc19.setText(row.recyclerc19);
        holder.recyclerc20.setText(row.recyclerc20);
        holder.recyclerc21.setText(row.recyclerc21);
    }

    @Override
    public int getItemCount() {
        return compositiondata.size();
    }
    /**
     * Non-static inner class so its click handler can reach the adapter's compositiondata and
     * selecteditem.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder
    {
        TextView composition_id_txt,composition_title_txt,recyclerc1,recyclerc2,recyclerc3,recyclerc4,recyclerc5,recyclerc6,recyclerc7,recyclerc8,recyclerc9;
        TextView recyclerc10,recyclerc11,recyclerc12,recyclerc13,recyclerc14,recyclerc15,recyclerc16,recyclerc17,recyclerc18,recyclerc19,recyclerc20,recyclerc21;
        LinearLayout mainLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            composition_id_txt=itemView.findViewById(R.id.composition_id_txt);
            composition_title_txt=itemView.findViewById(R.id.composition_title_txt);
            // Field recyclercN is bound to view id recyclerecN; ids are looked up once per holder,
            // not on every bind.
            recyclerc1=itemView.findViewById(R.id.recyclerec1);
            recyclerc2=itemView.findViewById(R.id.recyclerec2);
            recyclerc3=itemView.findViewById(R.id.recyclerec3);
            recyclerc4=itemView.findViewById(R.id.recyclerec4);
            recyclerc5=itemView.findViewById(R.id.recyclerec5);
            recyclerc6=itemView.findViewById(R.id.recyclerec6);
            recyclerc7=itemView.findViewById(R.id.recyclerec7);
            recyclerc8=itemView.findViewById(R.id.recyclerec8);
            recyclerc9=itemView.findViewById(R.id.recyclerec9);
            recyclerc10=itemView.findViewById(R.id.recyclerec10);
            recyclerc11=itemView.findViewById(R.id.recyclerec11);
            recyclerc12=itemView.findViewById(R.id.recyclerec12);
            recyclerc13=itemView.findViewById(R.id.recyclerec13);
            recyclerc14=itemView.findViewById(R.id.recyclerec14);
            recyclerc15=itemView.findViewById(R.id.recyclerec15);
            recyclerc16=itemView.findViewById(R.id.recyclerec16);
            recyclerc17=itemView.findViewById(R.id.recyclerec17);
            recyclerc18=itemView.findViewById(R.id.recyclerec18);
            recyclerc19=itemView.findViewById(R.id.recyclerec19);
            recyclerc20=itemView.findViewById(R.id.recyclerec20);
            recyclerc21=itemView.findViewById(R.id.recyclerec21);
            mainLayout=itemView.findViewById(R.id.mainLayout);

            // One listener per inflated row serves every record later bound to that row, so it
            // looks the record up at click time instead of capturing it here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position at click time, so after
                    // recycling the record fetched is the one currently shown; a holder first
                    // bound at 0 and later rebound at 7 reports 7.
                    RecyclerViewHelper  recyclerViewHelper=compositiondata.get(getAdapterPosition());
                    selecteditem.selecteditem(recyclerViewHelper);
                }
            });


        }
    }


}
