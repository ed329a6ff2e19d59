/*
 * Glide target for the color-analysis screen. When a bitmap finishes loading, it hides the
 * progress view, shows the bitmap in the source image view and passes the same bitmap to the
 * fragment, which fills the swatch container with extracted colors.
 */
package com.briralio.yunyubizhiapp.ui.coloranalysis;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * All four references are fixed at construction and used only in onResourceReady, so one target
 * serves one load for one set of views.
 */
public final class ColorAnalysisTarget extends CustomTarget<Bitmap> {
    public final View progressBar;
    public final ImageView sourceImageView;
    public final ColorAnalysisFragment fragment;
    public final View swatchContainer;

    /**
     * Left empty, so clearing the request changes none of the held views.
     */
    public void onLoadCleared(Drawable placeholder) {
    }

    public ColorAnalysisTarget(View progressBar, ImageView sourceImageView, ColorAnalysisFragment fragment, View swatchContainer) {
        this.progressBar = progressBar;
        this.sourceImageView = sourceImageView;
        this.fragment = fragment;
        this.swatchContainer = swatchContainer;
    }

    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The spinner is hidden only once a bitmap arrives. A failed load leaves it showing.
        this.progressBar.setVisibility(View.GONE);
        this.sourceImageView.setImageBitmap(resource);
        // Extraction runs only after the bitmap is on screen and reads the same bitmap instance
        // that was just displayed.
        this.fragment.extractColors(this.swatchContainer, resource);
    }
}
