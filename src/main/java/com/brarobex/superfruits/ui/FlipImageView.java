package com.brarobex.superfruits.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.brarobex.superfruits.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlipImageView extends AppCompatImageView {
    private final int flippedImageRes;
    private final int backBackgroundRes;
    private final int frontBackgroundRes;
    private final int defaultImageRes;
    private final ObjectAnimator flipAnimator;
    private boolean flipped;
    private final int paddingPx;

    private final boolean isAnimationFinished() {
        return this.flipAnimator.getAnimatedFraction() == 1.0F;
    }

    private final void setupFlipAnimation() {
        this.flipAnimator.setDuration(500L);
        this.flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            // Rotates the card, shrinks it towards the middle of the turn and swaps the face at the halfway point.
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                ObjectAnimator animation = FlipImageView.this.getFlipAnimation();
                float valueF = animation.getAnimatedFraction();
                float scale = 0.625F + 1.5F * (valueF - 0.5F) * (valueF - 0.5F);
                if (valueF <= 0.5F) {
                    FlipImageView.this.setRotationY(180.0F * valueF);
                    FlipImageView.this.setScaleX(scale);
                    FlipImageView.this.setScaleY(scale);
                    if (!FlipImageView.this.flipped) {
                        return;
                    }

                    FlipImageView.this.setImageState(false);
                } else {
                    FlipImageView.this.setRotationY(-180.0F * (1.0F - valueF));
                    FlipImageView.this.setScaleX(scale);
                    FlipImageView.this.setScaleY(scale);
                    if (FlipImageView.this.flipped) {
                        return;
                    }

                    FlipImageView.this.setImageState(true);
                }

            }
        };
        this.flipAnimator.addUpdateListener(listener);
    }

    private final void setImageState(boolean flipped) {
        if (this.flipped != flipped) {
            this.flipped = flipped;
            int backgroundRes;
            if (flipped) {
                this.setImageResource(this.flippedImageRes);
                backgroundRes = this.frontBackgroundRes;
            } else {
                this.setImageResource(this.defaultImageRes);
                backgroundRes = this.backBackgroundRes;
            }

            this.setBackgroundResource(backgroundRes);
        }

    }

    public final void toggle() {
        if (this.isAnimationFinished()) {
            this.flipAnimator.reverse();
        } else {
            this.flipAnimator.start();
        }

    }

    public final ObjectAnimator getFlipAnimation() {
        return this.flipAnimator;
    }

    public FlipImageView(Context context, AttributeSet attrs, int flippedImageRes) {
        super(context, attrs);
        this.flippedImageRes = flippedImageRes;
        this.backBackgroundRes = R.drawable.bg_back;
        this.frontBackgroundRes = R.drawable.bg_front;
        this.defaultImageRes = R.drawable.ic_0;
        this.flipAnimator = ObjectAnimator.ofFloat(this, "rotationY", 0.0F, 180.0F);
        this.setTag(this.flippedImageRes);
        Resources resources = context.getResources();
        double rawPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, resources != null ? resources.getDisplayMetrics() : null);
        int padding = (int) (rawPadding + 0.5D);
        // a positive size never rounds down to zero pixels
        this.paddingPx = padding == 0 && !(rawPadding <= 0.0F) ? 1 : padding;
        this.setPadding(this.paddingPx, this.paddingPx, this.paddingPx, this.paddingPx);
        this.setImageResource(this.defaultImageRes);
        this.setBackgroundResource(this.backBackgroundRes);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.6F, 1.0F);
        scaleXAnimator.setInterpolator(new BounceInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.6F, 1.0F);
        scaleYAnimator.setInterpolator(new BounceInterpolator());
        AnimatorSet appearSet = new AnimatorSet();
        appearSet.playTogether(scaleXAnimator, scaleYAnimator);
        appearSet.setDuration(1000L);
        appearSet.start();
        this.setupFlipAnimation();
    }

    public final int getPadding() {
        return this.paddingPx;
    }

    // Defaults the attribute set to null when bit 2 of the mask is set.
    public FlipImageView(Context context, AttributeSet attrs, int flippedImageRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, flippedImageRes);
    }
}
