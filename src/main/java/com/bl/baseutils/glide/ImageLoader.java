/*
 * A fluent wrapper around Glide. with(context) creates an instance that holds a context, a load
 * model in tag, and a RequestOptions, and the other builder methods fill these in. Each of shape,
 * error, transform and setRequestOptions replaces requestOptions entirely, so only the last one
 * called takes effect. The into and loadInto methods then hand tag and the current options to
 * Glide. The shaped default and error pictures are decoded once per instance and cached in fields
 * for later calls.
 */
package com.bl.baseutils.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bl.baseutils.R;
import com.bl.baseutils.utils.BitmapUtils;
import com.bl.baseutils.widget.CircleTransform;
import com.bl.baseutils.widget.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ImageLoader {
    /**
     * applyShape compares type against these two values with equals. Any other string, including
     * "", takes the plain branch.
     */
    public static final String CIRCLE = "circle";
    public static final String ROUND = "round";
    /**
     * Filled lazily by applyShape and reused while non-null. A later call on the same instance
     * with a different resource id or corner radius gets the drawable built first.
     */
    Bitmap roundBitmap;
    Bitmap circleBitmap;
    BitmapDrawable roundDrawable;
    BitmapDrawable circleDrawable;
    Bitmap circleErrorBitmap;
    BitmapDrawable circleErrorDrawable;
    Context context;
    /**
     * Used as is when into runs before any shape or options call.
     */
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Passed as the model to Glide's load in every request method, so it holds the image source
     * rather than a view tag.
     */
    private Object tag;
    Bitmap roundErrorBitmap;
    BitmapDrawable roundErrorDrawable;
    Bitmap unusedBitmap1;
    Bitmap unusedBitmap2;
    Bitmap unusedBitmap3;
    Bitmap unusedBitmap4;
    Bitmap unusedBitmap5;
    Bitmap unusedBitmap6;
    Bitmap unusedBitmap7;
    Bitmap unusedBitmap8;
    BitmapDrawable unusedDrawable1;
    BitmapDrawable unusedDrawable2;
    BitmapDrawable unusedDrawable3;
    BitmapDrawable unusedDrawable4;
    BitmapDrawable unusedDrawable5;
    BitmapDrawable unusedDrawable6;
    BitmapDrawable unusedDrawable7;
    BitmapDrawable unusedDrawable8;

    /**
     * Instances come only from with, so each load chain gets its own option state and bitmap
     * caches.
     */
    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * Returns null instead of throwing when there is no view or no stored context, so callers must
     * allow for a null target.
     */
    public Target<Drawable> into(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        if (this.context != null) {
            return Glide.with(this.context).load(this.tag).apply(this.requestOptions).into(imageView);
        }
        return null;
    }

    /**
     * Uses a corner radius of 5, which only the ROUND branch reads.
     */
    public ImageLoader shape(int placeholderRes, int errorRes, String type) {
        shape(placeholderRes, errorRes, type, 5);
        return this;
    }

    /**
     * An empty type takes the plain branch, so both placeholder and error become the default
     * picture.
     */
    public ImageLoader shape() {
        return shape(0, 0, "");
    }

    public ImageLoader shape(String type) {
        return shape(0, 0, type);
    }

    /**
     * Replaces every earlier shape or transform setting, including placeholders and disk-cache
     * choices.
     */
    public ImageLoader setRequestOptions(@NonNull RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    /**
     * Also rebuilds the options, so the placeholder falls back to the default picture and any
     * earlier shape is dropped.
     */
    public ImageLoader error(int errorRes) {
        return shape(0, errorRes, "");
    }

    public ImageLoader setTag(@Nullable Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Rebuilds the request options for the given shape; a resource id of 0 falls back to the default picture.
     */
    @SuppressLint({"CheckResult"})
    public ImageLoader applyShape(int placeholderRes, int errorRes, String type, int cornerRadius, BitmapTransformation transformation) {
        // A fresh object discards options from earlier calls. The ignored return values below work
        // because Glide's RequestOptions methods change this instance and return it.
        RequestOptions options = new RequestOptions();
        this.requestOptions = options;
        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();
        if (transformation != null) {
            this.requestOptions.transform(transformation);
        }
        // A null type throws a NullPointerException here.
        if (type.equals(CIRCLE)) {
            this.requestOptions.transform(new CircleTransform());
            // Only a zero placeholder id gets the default picture here. A non-zero placeholderRes
            // is passed straight through in the CIRCLE case.
            if (placeholderRes == 0) {
                if (this.circleBitmap == null) {
                    // If the context is null, circleDrawable stays null and the placeholder is set
                    // to null.
                    if (this.context != null) {
                        Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_defult_pic);
                        this.circleBitmap = decoded;
                        // The plain decode is stored first, then replaced by its circular copy,
                        // which backs the drawable.
                        this.circleBitmap = BitmapUtils.toCircleBitmap(decoded);
                        this.circleDrawable = new BitmapDrawable(this.context.getResources(), this.circleBitmap);
                    }
                }
                this.requestOptions.placeholder(this.circleDrawable);
            } else {
                this.requestOptions.placeholder(placeholderRes);
            }
            if (errorRes == 0) {
                if (this.circleErrorDrawable == null) {
                    // This branch does not check context, unlike the placeholder branch above.
                    Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_defult_pic);
                    this.circleErrorBitmap = decoded;
                    this.circleErrorBitmap = BitmapUtils.toCircleBitmap(decoded);
                    this.circleErrorDrawable = new BitmapDrawable(this.context.getResources(), this.circleErrorBitmap);
                }
                this.requestOptions.error(this.circleErrorDrawable);
            } else {
                this.requestOptions.error(errorRes);
            }
        } else if (type.equals(ROUND)) {
            this.requestOptions.transform(new RoundTransform(cornerRadius));
            // Unlike CIRCLE, both a given id and the default picture are decoded and rounded with
            // cornerRadius, for example 5 when reached through shape(int, int, String).
            if (placeholderRes != 0) {
                if (this.roundDrawable == null) {
                    Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), placeholderRes);
                    this.roundBitmap = decoded;
                    this.roundBitmap = BitmapUtils.toRoundBitmap(cornerRadius, decoded);
                    this.roundDrawable = new BitmapDrawable(this.context.getResources(), this.roundBitmap);
                }
                this.requestOptions.placeholder(this.roundDrawable);
            } else {
                if (this.roundDrawable == null) {
                    Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_defult_pic);
                    this.roundBitmap = decoded;
                    this.roundBitmap = BitmapUtils.toRoundBitmap(cornerRadius, decoded);
                    this.roundDrawable = new BitmapDrawable(this.context.getResources(), this.roundBitmap);
                }
                this.requestOptions.placeholder(this.roundDrawable);
            }
            // Same pattern as the placeholder: a non-zero errorRes is decoded and rounded, and
            // zero falls back to the rounded default picture.
            if (errorRes != 0) {
                if (this.roundErrorDrawable == null) {
                    Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), errorRes);
                    this.roundErrorBitmap = decoded;
                    this.roundErrorBitmap = BitmapUtils.toRoundBitmap(cornerRadius, decoded);
                    this.roundErrorDrawable = new BitmapDrawable(this.context.getResources(), this.roundErrorBitmap);
                }
                this.requestOptions.error(this.roundErrorDrawable);
            } else {
                if (this.roundErrorDrawable == null) {
                    Bitmap decoded = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.icon_defult_pic);
                    this.roundErrorBitmap = decoded;
                    this.roundErrorBitmap = BitmapUtils.toRoundBitmap(cornerRadius, decoded);
                    this.roundErrorDrawable = new BitmapDrawable(this.context.getResources(), this.roundErrorBitmap);
                }
                this.requestOptions.error(this.roundErrorDrawable);
            }
        } else {
            // Resource ids are passed straight to Glide without decoding, and only the caller's
            // transformation, if any, applies.
            if (placeholderRes != 0) {
                this.requestOptions.placeholder(placeholderRes);
            } else {
                this.requestOptions.placeholder(R.mipmap.icon_defult_pic);
            }
            if (errorRes != 0) {
                this.requestOptions.error(errorRes);
            } else {
                this.requestOptions.error(R.mipmap.icon_defult_pic);
            }
        }
        return this;
    }

    /**
     * Delegates with no extra transformation, so only the shape's own transform is added.
     */
    public ImageLoader shape(int placeholderRes, int errorRes, String type, int cornerRadius) {
        applyShape(placeholderRes, errorRes, type, cornerRadius, null);
        return this;
    }

    /**
     * Builds the request without starting it; the caller must call into on the result. It uses the
     * given context, not the stored one.
     */
    public RequestBuilder<Drawable> loadInto(Context context, RequestListener<Drawable> listener) {
        return Glide.with(context).load(this.tag).apply(this.requestOptions).listener(listener);
    }

    public ImageLoader transform(Transformation<Bitmap> transformation) {
        // bitmapTransform creates options that hold only this transformation, so the placeholder,
        // error and cache settings from an earlier shape call are lost.
        setRequestOptions(RequestOptions.bitmapTransform(transformation));
        return this;
    }

    /**
     * Has no null checks, unlike into(ImageView), and loads with the passed context.
     */
    public Target<Drawable> into(Context context, Target<Drawable> target) {
        return Glide.with(context).load(this.tag).apply(this.requestOptions).into(target);
    }
}
