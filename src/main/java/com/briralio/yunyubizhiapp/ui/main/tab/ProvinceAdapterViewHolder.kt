/*
 * Caches a province row's name text view, found under the same id as city rows.
 */
package com.briralio.yunyubizhiapp.ui.main.tab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralio.yunyubizhiapp.R

class ProvinceAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cityNameView: TextView = view.findViewById(R.id.tv_city_name)
}
