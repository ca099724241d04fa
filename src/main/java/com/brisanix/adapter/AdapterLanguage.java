/*
 * Shows a filterable list of language names and, on a tap, stores the chosen ItemLanguage in
 * Constants.itemLanguage before calling the same CityClickListener type the city list uses. Row
 * clicks go through Methods.showInter, and the Methods instance holds interAdListener, whose
 * onClick runs selectLanguage with the position. languages is the list the rows show, while
 * allLanguages is the full list that LanguageFilter searches. Both start as the one list object
 * passed in, and publishResults swaps languages for either a new filtered list or allLanguages.
 */
package com.brisanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisanix.interfaces.CityClickListener;
import com.brisanix.interfaces.InterAdListener;
import com.brisanix.item.ItemLanguage;
import com.brisanix.nigeriaradio.R;
import com.brisanix.utils.Constants;
import com.brisanix.utils.Methods;
import com.brisanix.utils.SharedPref;

import java.util.ArrayList;

public class AdapterLanguage extends RecyclerView.Adapter<AdapterLanguage.LanguageViewHolder> {

    /**
     * The visible list; publishResults replaces it, so positions in getItemCount, binding and
     * clicks all index this list.
     */
    private ArrayList<ItemLanguage> languages;
    private LanguageFilter filter;
    /**
     * The full list searched by every filter pass. It is the constructor's list object itself, so
     * changes made to that list by its owner are seen here too.
     */
    private ArrayList<ItemLanguage> allLanguages;
    private SharedPref sharedPref;
    private Methods methods;
    private CityClickListener clickListener;

    public AdapterLanguage(Context context, ArrayList<ItemLanguage> languages, CityClickListener clickListener) {
        this.languages = languages;
        this.allLanguages = languages;
        this.clickListener = clickListener;
        // interAdListener is already assigned here because field initializers run before the
        // constructor body.
        methods = new Methods(context, interAdListener);
        sharedPref = new SharedPref(context);
    }

    private InterAdListener interAdListener = new InterAdListener() {
        @Override
        public void onClick(int position, String type) {
            selectLanguage(position);
        }
    };

    /**
     * Returns the first index in languages with the same numeric id, else 0. Entries with an
     * unparseable id are skipped. languageId must parse, or NumberFormatException is thrown.
     */
    private int findPosition(String languageId) {
        int pos = 0;
        int id = Integer.parseInt(languageId);
        for (int i = 0; i < languages.size(); i++) {
            try {
                if (id == Integer.parseInt(languages.get(i).getId())) {
                    pos = i;
                    break;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return pos;

    }

    /**
     * Maps the tapped row to its id and back to an index, so duplicate ids resolve to the first
     * one: ids 3, 3 with position 1 give index 0. A non-numeric id at the tapped row makes
     * findPosition throw.
     */
    private void selectLanguage(int position) {
        int pos = findPosition(getID(position));
        // Stored before clickListener.onClick so the callback can read the selection from
        // Constants.
        Constants.itemLanguage = languages.get(pos);
        clickListener.onClick();
    }

    private String getID(int position) {
        return languages.get(position).getId();
    }

    /**
     * Built on first use and then reused, so every caller shares one LanguageFilter.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new LanguageFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return (languages.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final LanguageViewHolder holder, final int position) {

        // Colours each row's accent view with the theme's first color at bind time.
        holder.languageView.setBackgroundColor(sharedPref.getFirstColor());

        holder.name.setText(languages.get(position).getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position at click time, since the bound position may be out of date
                // after later changes.
                methods.showInter(holder.getAdapterPosition(), "");
            }
        });

    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the city row layout and its view ids, so both lists share the same row look.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_citylist, parent, false);
        return new LanguageViewHolder(itemView);
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private TextView name;
        private View languageView;

        private LanguageViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.ll);
            name = view.findViewById(R.id.textView_cityname);
            languageView = view.findViewById(R.id.view_city);
        }
    }

    private class LanguageFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercases the query so the match ignores case. Android runs performFiltering off
            // the main thread, so the adapter's fields are only changed in publishResults.
            CharSequence charSequence = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (charSequence.toString().length() > 0) {
                ArrayList<ItemLanguage> filteredLanguages = new ArrayList<>();
                int count = allLanguages.size();
                for (int i = 0; i < count; i++) {
                    // Keeps languages whose lowercased name contains the query anywhere, e.g. "en"
                    // keeps "English" and "French".
                    if (allLanguages.get(i).getName().toLowerCase().contains(charSequence)) {
                        filteredLanguages.add(allLanguages.get(i));
                    }
                }
                filterResults.count = filteredLanguages.size();
                filterResults.values = filteredLanguages;
            } else {
                synchronized (this) {
                    // An empty query hands back allLanguages itself, which restores the full list.
                    filterResults.values = allLanguages;
                    filterResults.count = allLanguages.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            languages = (ArrayList<ItemLanguage>) results.values;
            notifyDataSetChanged();
        }
    }
}
