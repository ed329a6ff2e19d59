/*
 * Typed view holder for the dialog_city_picker layout: bind finds two dividers, a close icon, a
 * title, three RecyclerViews for province, city and district, and an included location header,
 * which it wraps in its own ItemLocationHeaderBinding. inflate builds the view tree and delegates
 * to bind, and the first child that cannot be found ends construction with a NullPointerException
 * naming its ID.
 */
package com.briralio.yunyubizhiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briralio.yunyubizhiapp.R;

/**
 * @noinspection ALL
 */
public final class DialogCityPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ItemLocationHeaderBinding locationHeader;
    @NonNull
    public final RecyclerView rvCity;
    @NonNull
    public final RecyclerView rvDistrict;
    @NonNull
    public final RecyclerView rvProvince;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static DialogCityPickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DialogCityPickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only supplies layout params; the view is attached by addView below when
        // attachToParent is true, and a null parent then throws.
        View index = layoutInflater.inflate(R.layout.dialog_city_picker, parent, false);
        if (attachToParent) {
            parent.addView(index);
        }
        return bind(index);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DialogCityPickerBinding(@NonNull LinearLayout rootView, @NonNull View divider1, @NonNull View divider2, @NonNull ImageView ivClose, @NonNull ItemLocationHeaderBinding locationHeader, @NonNull RecyclerView rvCity, @NonNull RecyclerView rvDistrict, @NonNull RecyclerView rvProvince, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.ivClose = ivClose;
        this.locationHeader = locationHeader;
        this.rvCity = rvCity;
        this.rvDistrict = rvDistrict;
        this.rvProvince = rvProvince;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCityPickerBinding bind(@NonNull View view) {
        // index is set to each ID right before its lookup; for example, if rv_district is missing,
        // index still holds rv_district when the nested checks fall through, and that name is
        // reported.
        int index = R.id.divider1;
        // The dividers are kept as plain View, so any view class is accepted for them.
        View indexValue = ViewBindings.findChildViewById(view, R.id.divider1);
        if (indexValue != null) {
            index = R.id.divider2;
            View divider2Value = ViewBindings.findChildViewById(view, R.id.divider2);
            if (divider2Value != null) {
                index = R.id.iv_close;
                ImageView ivCloseValue = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (ivCloseValue != null) {
                    index = R.id.location_header;
                    // The include's root is first found as a plain View under location_header,
                    // then handed to ItemLocationHeaderBinding.bind before the remaining
                    // RecyclerViews are checked.
                    View locationHeaderView = ViewBindings.findChildViewById(view, R.id.location_header);
                    if (locationHeaderView != null) {
                        ItemLocationHeaderBinding indexBinding = ItemLocationHeaderBinding.bind(locationHeaderView);
                        index = R.id.rv_city;
                        RecyclerView rvCity = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_city);
                        if (rvCity != null) {
                            index = R.id.rv_district;
                            RecyclerView rvDistrict = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_district);
                            if (rvDistrict != null) {
                                index = R.id.rv_province;
                                RecyclerView rvProvince = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_province);
                                if (rvProvince != null) {
                                    index = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        // The root must be a LinearLayout for this cast to
                                        // succeed.
                                        return new DialogCityPickerBinding((LinearLayout) view, indexValue, divider2Value, ivCloseValue, indexBinding, rvCity, rvDistrict, rvProvince, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all eight lookups; getResourceName turns the remembered ID into
        // a readable name for the message.
        String indexName = view.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(indexName));
    }
}
