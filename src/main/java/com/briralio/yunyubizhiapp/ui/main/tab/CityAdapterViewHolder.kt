/*
 * Caches a city row's name text view so binding skips repeated view lookups.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R

class CityAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cityNameView: TextView = view.findViewById(R.id.tv_city_name)
}
