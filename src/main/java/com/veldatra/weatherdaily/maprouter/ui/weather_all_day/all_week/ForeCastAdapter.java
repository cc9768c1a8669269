/*
 * Binds a list of daily forecast entries to RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its five views once.
 * onBindViewHolder fills those views from the entry at the given position with the rain chance as
 * a percentage, the date as day/month, the low and high temperatures, and an icon chosen from the
 * entry's icon string. Temperatures are written in Celsius first and rewritten in Fahrenheit when
 * the constructor flag is set.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour.DailyData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForeCastAdapter extends RecyclerView.Adapter<ForeCastAdapter.ViewHolder> {

    private List<DailyData> forecastdayList;
    private Context context;
    /**
     * Set once by the constructor and read on every bind, so changing units needs a new adapter.
     */
    boolean checkFarenheit = false;

    public ForeCastAdapter(List<DailyData> forecastdayList, Context context, boolean checkFarenheit) {
        this.forecastdayList = forecastdayList;
        this.context = context;
        this.checkFarenheit = checkFarenheit;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attach=false gives the row the parent's layout params without adding
        // it, since RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_weather_all_day, parent, false);
        return new ViewHolder(view);
    }

   @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
   @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Scales the 0..1 probability and rounds it, so 0.456 becomes 45.6, then 46, then "46%".
        holder.tvWet.setText(Math.round(forecastdayList.get(position).getPrecipProbability()*100)+"%");
        // The time is taken as epoch seconds and scaled to milliseconds, then formatted in the
        // default time zone, so 86400 gives "02/01" under UTC.
        holder.tvTime.setText(new SimpleDateFormat("dd/MM").format(new Date(forecastdayList.get(position).getTime()*1000)));

        // Whole degrees, rounded as the Fahrenheit values are: -12.5 gives "-12" and 5.0 gives "5".
        holder.tvMinTemp.setText(Math.round(forecastdayList.get(position).getTemperatureLow())+"\u00baC");
        holder.tvMaxTemp.setText(Math.round(forecastdayList.get(position).getTemperatureHigh())+"\u00baC");

        // A null icon throws NullPointerException here, because a switch on a String dereferences
        // it.
        switch (forecastdayList.get(position).getIcon())
        {
            case "clear-day":
                holder.imvSummary.setImageResource(R.drawable.ic_clear_day);
                break;
            case "clear-night":
                holder.imvSummary.setImageResource(R.drawable.ic_clearnight);
                break;

            case "rain":
                holder.imvSummary.setImageResource(R.drawable.ic_heavyrain_24h);
                break;

            case "snow":
                holder.imvSummary.setImageResource(R.drawable.ic_snow);
                break;
            case "sleet":
                holder.imvSummary.setImageResource(R.drawable.ic_sleet);
                break;
            case "wind":
                holder.imvSummary.setImageResource(R.drawable.ic_status_day_wind_cloud);
                break;
            case "fog":
                holder.imvSummary.setImageResource(R.drawable.ic_fog);
                break;
            case "cloudy":
                holder.imvSummary.setImageResource(R.drawable.ic_cloudy_24h);
                break;
            case "partly-cloudy-day":
                holder.imvSummary.setImageResource(R.drawable.ic_cloudysun_24h);
                break;
            case "partly-cloudy-night":
                holder.imvSummary.setImageResource(R.drawable.ic_cloudynight);
                break;
            default:
                // Unknown icon: clear the image
                holder.imvSummary.setImageResource(0);
                break;
        }
        // Runs after the Celsius text is set and overwrites it. The conversion uses the full
        // value, not the rounded text.
        if(checkFarenheit)
        {
            // For example, a high of -12.5 becomes -22.5 + 32 = 9.5, which rounds to "10ºF".
            holder.tvMaxTemp.setText(convertCelToFarenhei(forecastdayList.get(position).getTemperatureHigh().toString())+"\u00baF");
            holder.tvMinTemp.setText(convertCelToFarenhei(forecastdayList.get(position).getTemperatureLow().toString())+"\u00baF");
        }

    }
    /**
     * Parses the Celsius text and applies F = C*9/5 + 32, rounding halves upward, so 21.7 gives
     * 71.06 and then "71".
     */
    private String convertCelToFarenhei(String c)
    {
        double tempCel =  Double.parseDouble(c);
        return String.valueOf(Math.round((tempCel*9/5)+32));
    }

    @Override
    public int getItemCount() {
        Log.d("GetAdapterSize","getItemCount: "+forecastdayList.size());
        return forecastdayList.size();
    }

    /**
     * Caches the row's view lookups so rebinding a recycled row does not search its view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tvMinTemp, tvMaxTemp, tvWet;
        private ImageView imvSummary;

        private ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            imvSummary = itemView.findViewById(R.id.imvSummary);
            tvMinTemp = itemView.findViewById(R.id.tvMinTemp);
            tvMaxTemp = itemView.findViewById(R.id.tvMaxTemp);
            tvWet = itemView.findViewById(R.id.tvWet);



        }


    }
}
