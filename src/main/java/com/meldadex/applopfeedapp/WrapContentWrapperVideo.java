/*
 * Loads an image from a URI with Fresco into a view whose measured height always equals its
 * measured width. setImageURI prefetches a request to the disk cache and installs a controller
 * with the shared listener. On each intermediate or final image, updateViewSize sets the aspect
 * ratio from the image size. onMeasure then lets the drawee measure with that ratio before
 * overriding the height.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class WrapContentWrapperVideo extends SimpleDraweeView {

    public WrapContentWrapperVideo(Context context) {
        super(context);
    }

    public WrapContentWrapperVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentWrapperVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentWrapperVideo( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentWrapperVideo(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure applies the ratio set by updateViewSize, which can decide the width when
        // the width is derived from the height. The height it produces is then discarded. For
        // example, a 1.5 ratio on a view measured 600 px wide still ends at 600 by 600.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // keep the view square, using the measured width as height
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * One listener instance serves every controller this view builds. Both callbacks update the
     * ratio, so a preview image and then the final image each drive the measurement in turn.
     */
    private final ControllerListener listener =
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(
                        String id,
                        @Nullable ImageInfo imageInfo) {
                    updateViewSize(imageInfo);
                }
                @Override
                public void onFinalImageSet(
                        String id,
                        @Nullable ImageInfo imageInfo,
                        @Nullable Animatable anim) {
                    updateViewSize(imageInfo);
                }
            };

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {

        // Auto-rotation, local thumbnail previews, full fetch as the lowest permitted level, no
        // progressive rendering, and the small cache choice.
        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Starts a disk-cache prefetch for the same request, independent of the controller below.
        imagePipeline.prefetchToDiskCache(imageRequest, callerContext);


        // getControllerBuilder returns the base builder type, hence the cast.
        DraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setImageRequest(imageRequest)
                .setLowResImageRequest(imageRequest)
                .setUri(uri)
                .build();
        // Installing a new controller replaces the previous one, so the view and its listener
        // callbacks move on to the new URI.
        setController(controller);

    }

    /**
     * Example: an 800 by 1200 image gives 800f / 1200 ≈ 0.67. Casting the width to float first
     * keeps the fraction instead of truncating it to 0. A null ImageInfo leaves the ratio
     * untouched.
     */
    void updateViewSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
