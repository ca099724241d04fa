/*
 * Shows one swatch per ItemTheme, each filled with a rounded gradient built from that theme's two
 * colours. It has no click handling, filtering or shared state, so binding only reads the list
 * given to the constructor.
 */
package com.brisanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisanix.item.ItemTheme;
import com.brisanix.nigeriaradio.R;
import com.brisanix.utils.Methods;

import java.util.ArrayList;

public class AdapterTheme extends RecyclerView.Adapter<AdapterTheme.ThemeViewHolder> {

    private ArrayList<ItemTheme> themes;
    private Methods methods;

    public AdapterTheme(Context context, ArrayList<ItemTheme> themes) {
        this.themes = themes;
        // Built with the single-argument constructor because this list shows no ads and needs no
        // tap callback.
        this.methods = new Methods(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (themes.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final ThemeViewHolder holder, final int position) {

        // Methods builds a rounded gradient from the theme's first and second colours for each
        // swatch.
        holder.themeView.setBackground(methods.getGradientDrawableRound(themes.get(position).getFirstColor(), themes.get(position).getSecondColor()));
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme, parent, false);
        return new ThemeViewHolder(itemView);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        private View themeView;

        private ThemeViewHolder(View view) {
            super(view);
            themeView = view.findViewById(R.id.view_theme);
        }
    }


}
