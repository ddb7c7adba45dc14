/*
 * Supplies a custom info window for map markers, inflating a fresh layout each time a window is
 * requested and putting the marker's title into its text view. Because getInfoWindow returns a
 * view, the map uses it as the whole window, and getInfoContents returning null is not consulted.
 */
package br.com.solvovia.ifood.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alakarte.movel.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class TrackingInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;
    private TextView infoText;

    public TrackingInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View v  = LayoutInflater.from(this.context).inflate(R.layout.view_tracking_info_window, null);

        // For a null marker the layout is returned with no text set.
        if (marker != null) {
            infoText = (TextView) v.findViewById(R.id.map_balloon_info_text);
            infoText.setText(marker.getTitle());
        }

        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
