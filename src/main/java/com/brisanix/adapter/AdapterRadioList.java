/*
 * Shows a filterable list of radio stations with name, frequency, thumbnail and favourite icon,
 * highlighting the row of the station that is playing. Tapping a row goes to Methods.showInter,
 * and the Methods instance holds interAdListener, whose onClick copies the visible list into
 * Constants.arrayList_radio and asks the hosting BaseActivity to play that position. Tapping the
 * heart sends a favourite request through LoadFav when the user is logged in and online, then
 * updates the item and icon from the reply. RadioFilter swaps radios for a filtered list or for
 * allRadios, which starts as the same list object.
 */
package com.brisanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisanix.asyncTasks.LoadFav;
import com.brisanix.interfaces.InterAdListener;
import com.brisanix.interfaces.SuccessListener;
import com.brisanix.item.ItemRadio;
import com.brisanix.nigeriaradio.BaseActivity;
import com.brisanix.nigeriaradio.PlayService;
import com.brisanix.nigeriaradio.R;
import com.brisanix.utils.Constants;
import com.brisanix.utils.Methods;
import com.brisanix.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterRadioList extends RecyclerView.Adapter<AdapterRadioList.RadioViewHolder> {

    private ArrayList<ItemRadio> radios;
    /**
     * Kept because binding needs resources and colours, and because interAdListener casts it to
     * BaseActivity, so the adapter must be created with a BaseActivity context.
     */
    private Context context;
    private SharedPref sharedPref;
    private Methods methods;
    private ArrayList<ItemRadio> allRadios;
    private RadioFilter filter;

    public AdapterRadioList(Context context, ArrayList<ItemRadio> radios) {
        this.radios = radios;
        this.context = context;
        methods = new Methods(context, interAdListener);
        sharedPref = new SharedPref(context);
        allRadios = radios;
    }

    private InterAdListener interAdListener = new InterAdListener() {
        @Override
        public void onClick(int position, String type) {
            // The play list is rebuilt from the visible, possibly filtered, list, so the position
            // given to clickPlay indexes the same entries the user saw.
            Constants.arrayList_radio.clear();
            Constants.arrayList_radio.addAll(radios);
            ((BaseActivity)context).clickPlay(position, true);
        }
    };

    /**
     * pos is read from radios when this method is called, and the callback keeps that ItemRadio
     * object, so the reply updates the station that was tapped even if the list changes meanwhile.
     */
    private void addFavourite(final ImageView imgFav, final int pos) {
        if (methods.isConnectingToInternet()) {
            final ItemRadio radio = radios.get(pos);
            LoadFav loadFav = new LoadFav(new SuccessListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd(String success, String isFav, String message) {
                    // Nothing changes unless the reply reports success "1"; the server's isFav
                    // value, not a local toggle, then decides the new state, and "1" means
                    // favourite.
                    if (success.equals("1")) {
                        if (isFav.equals("1")) {
                            radio.setIsFavourite(true);
                        } else {
                            radio.setIsFavourite(false);
                        }

                        if (radio.getIsFavourite()) {
                            imgFav.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav_hover));
                            methods.showToast(context.getString(R.string.add_to_fav));
                        } else {
                            imgFav.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav));
                            methods.showToast(context.getString(R.string.remove_from_fav));
                        }
                        // Shown in addition to the fixed add or remove toast, with the server's
                        // own message text.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }, methods.getAPIRequest(Constants.METHOD_FAV, 0, "", radio.getRadioId(), "", "", "", radio.getType(), "", "", "", "", sharedPref.getUserId(), "", null));

            loadFav.execute();

        } else {
            Toast.makeText(context, context.getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new RadioFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the one layout, so a single constant view type is enough.
        return 1;
    }

    @Override
    public int getItemCount() {
        return (radios.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final RadioViewHolder holder, final int position) {

        ItemRadio item = radios.get(position);

        // The row gets the gradient only while a radio stream is playing and the service's current
        // station has this item's id; otherwise it is made transparent so recycled rows lose an
        // old highlight. Any exception during the check is only printed.
        try {
            if (Constants.playTypeRadio && Constants.isPlaying) {
                if (PlayService.getInstance().getPlayingRadioStation().getRadioId().equals(item.getRadioId())) {
                    holder.rootLayout.setBackground(methods.getGradientDrawable(sharedPref.getFirstColor(), 0));
                } else {
                    holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
            } else {
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon follows the item's isFavourite flag, which addFavourite updates from the server
        // reply.
        if (radios.get(holder.getAdapterPosition()).getIsFavourite()) {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav_hover));
        } else {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav));
        }

        holder.name.setText(item.getRadioName());

        holder.frequency.setText(item.getRadioFreq());

        // Spaces in the image URL are encoded as %20 before Methods.getImageThumbSize builds the
        // thumbnail address; the placeholder shows until Picasso has loaded the image.
        Picasso.get()
                .load(methods.getImageThumbSize(item.getRadioImageurl().replace(" ", "%20"), context.getString(R.string.home)))
                .placeholder(R.drawable.placeholder)
                .into(holder.image);

        holder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourite changes need a logged-in user, otherwise the login flow is started
                // through Methods.
                if (sharedPref.isLogged()) {
                    addFavourite(holder.favIcon, holder.getAdapterPosition());
                } else {
                    methods.clickLogin();
                }
            }
        });

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at click time because the bound position may be out of
                // date.
                methods.showInter(holder.getAdapterPosition(), "");
            }
        });
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radiolist, parent, false);
        return new RadioViewHolder(itemView);
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView frequency;
        private ImageView image;
        private ImageView favIcon;
        private RelativeLayout rootLayout;

        private RadioViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_home);
            name = view.findViewById(R.id.textView_radio_home);
            frequency = view.findViewById(R.id.textView_freq_home);
            image = view.findViewById(R.id.imageView_radio_home);
            favIcon = view.findViewById(R.id.imageView_fav_home);
        }
    }

    private class RadioFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercased query for case-insensitive substring matching against station names, so
            // "fm" keeps "Cool FM". This runs on Android's filter worker thread, and radios is
            // only reassigned in publishResults.
            CharSequence charSequence = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (charSequence.toString().length() > 0) {
                ArrayList<ItemRadio> filteredRadio = new ArrayList<>();
                int count = allRadios.size();
                for (int i = 0; i < count; i++) {
                    if (allRadios.get(i).getRadioName().toLowerCase().contains(charSequence)) {
                        filteredRadio.add(allRadios.get(i));
                    }
                }
                filterResults.count = filteredRadio.size();
                filterResults.values = filteredRadio;
            } else {
                synchronized (this) {
                    // An empty query restores allRadios itself rather than a copy.
                    filterResults.values = allRadios;
                    filterResults.count = allRadios.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            radios = (ArrayList<ItemRadio>) results.values;
            notifyDataSetChanged();
        }
    }

}
