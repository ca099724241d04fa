/*
 * Shows a filterable list of city names and, on a tap, stores the chosen ItemCity in
 * Constants.itemCity and then notifies a CityClickListener. A tap goes to Methods.showInter with
 * the row position, and that Methods was built with interAdListener, whose onClick runs
 * selectCity. cities is the list the rows show and allCities is the full list; both start as the
 * same list object, and CityFilter later points cities at a new matching list or back at
 * allCities.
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
import com.brisanix.item.ItemCity;
import com.brisanix.nigeriaradio.R;
import com.brisanix.utils.Constants;
import com.brisanix.utils.Methods;
import com.brisanix.utils.SharedPref;

import java.util.ArrayList;

public class AdapterCity extends RecyclerView.Adapter<AdapterCity.CityViewHolder> {

    /**
     * The list currently bound to rows; publishResults reassigns it, so getItemCount and every
     * position refer to the filtered view.
     */
    private ArrayList<ItemCity> cities;
    private CityFilter filter;
    /**
     * The full list that every search starts from. It is the same object passed to the
     * constructor, not a copy, so later changes to that list show up here.
     */
    private ArrayList<ItemCity> allCities;
    private SharedPref sharedPref;
    private Methods methods;
    private CityClickListener clickListener;

    public AdapterCity(Context context, ArrayList<ItemCity> cities, CityClickListener clickListener) {
        this.cities = cities;
        this.allCities = cities;
        this.clickListener = clickListener;
        // interAdListener is a field initializer, and Java runs those before the constructor body,
        // so it is already non-null here even though it is declared below.
        methods = new Methods(context, interAdListener);
        sharedPref = new SharedPref(context);
    }

    private InterAdListener interAdListener = new InterAdListener() {
        @Override
        public void onClick(int position, String type) {
            selectCity(position);
        }
    };

    /**
     * Returns the first index in cities whose id equals cityId numerically, or 0 when none
     * does. Entries whose id does not parse are skipped. cityId itself must parse, since it is
     * outside the try.
     */
    private int findPosition(String cityId) {
        int pos = 0;
        int id = Integer.parseInt(cityId);
        for (int i = 0; i < cities.size(); i++) {
            try {
                if (id == Integer.parseInt(cities.get(i).getId())) {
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
     * Resolves the tapped row back through its id, so with duplicate ids the first match wins: ids
     * 5, 7, 5 and position 2 give id 5, findPosition returns 0, and row 0's item is stored. A
     * non-numeric id at the tapped row throws from findPosition.
     */
    private void selectCity(int position) {
        int pos = findPosition(getID(position));
        // Set before clickListener.onClick so the callback can read the chosen city from
        // Constants.
        Constants.itemCity = cities.get(pos);
        clickListener.onClick();
    }

    private String getID(int position) {
        return cities.get(position).getId();
    }

    /**
     * Created on first use and then reused, so repeated calls share one CityFilter.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new CityFilter();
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
        return (cities.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final CityViewHolder holder, final int position) {

        holder.cityView.setBackgroundColor(sharedPref.getFirstColor());

        holder.name.setText(cities.get(position).getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than the bound position, because rows
                // may have moved since they were bound.
                methods.showInter(holder.getAdapterPosition(), "");
            }
        });

    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_citylist, parent, false);
        return new CityViewHolder(itemView);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private TextView name;
        private View cityView;

        private CityViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.ll);
            name = view.findViewById(R.id.textView_cityname);
            cityView = view.findViewById(R.id.view_city);
        }
    }

    private class CityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercases the query so matching ignores case. Android runs performFiltering on a
            // worker thread and publishResults on the main thread, so only publishResults touches
            // the adapter's state.
            CharSequence charSequence = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (charSequence.toString().length() > 0) {
                ArrayList<ItemCity> filteredCities = new ArrayList<>();
                int count = allCities.size();
                for (int i = 0; i < count; i++) {
                    // Substring match on the lowercased name: the query "ab" keeps "Abuja" and
                    // drops "Kano".
                    if (allCities.get(i).getName().toLowerCase().contains(charSequence)) {
                        filteredCities.add(allCities.get(i));
                    }
                }
                filterResults.count = filteredCities.size();
                filterResults.values = filteredCities;
            } else {
                synchronized (this) {
                    // An empty query restores the full list object itself rather than a copy.
                    filterResults.values = allCities;
                    filterResults.count = allCities.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            cities = (ArrayList<ItemCity>) results.values;
            notifyDataSetChanged();
        }
    }
}
