package com.briralio.yunyubizhiapp.ui.coloranalysis;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ColorAnalysisTarget extends CustomTarget<Bitmap> {
    public final View progressBar;
    public final ImageView sourceImageView;
    public final ColorAnalysisFragment fragment;
    public final View overlayView;

    public void onLoadCleared(Drawable placeholder) {
    }

    /**
     * Holds the fragment, not just its views, because extraction later needs the fragment's
     * lifecycle scope.
     */
    public ColorAnalysisTarget(View progressBar, ImageView sourceImageView, ColorAnalysisFragment fragment, View overlayView) {
        this.progressBar = progressBar;
        this.sourceImageView = sourceImageView;
        this.fragment = fragment;
        this.overlayView = overlayView;
    }

    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The spinner is hidden (8 is View.GONE) only once a bitmap arrives. A failed load leaves
        // it showing.
        this.progressBar.setVisibility(8);
        this.sourceImageView.setImageBitmap(resource);
        ColorAnalysisFragment colorAnalysisFragment = this.fragment;
        View view = this.overlayView;
        // Extraction gets the fragment's lifecycle scope, so its lifetime follows the fragment
        // rather than this target.
        colorAnalysisFragment.extractColors(view, resource);
    }
}
