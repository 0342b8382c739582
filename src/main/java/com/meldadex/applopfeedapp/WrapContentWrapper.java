/*
 * Shows an image from a URI with Fresco and resizes itself to match the image's shape. setImageURI
 * builds an image request, starts a disk-cache prefetch for it, then installs a controller that
 * carries the shared listener. When an intermediate or final image is set, the listener passes its
 * size to updateViewSize, which turns width over height into the view's aspect ratio.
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

public class WrapContentWrapper extends SimpleDraweeView {

    public WrapContentWrapper(Context context) {
        super(context);
    }

    public WrapContentWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentWrapper( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentWrapper(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }
    /**
     * One listener instance is reused by every controller this view builds. Handling the
     * intermediate callback as well as the final one lets the ratio follow a preview image first
     * and then be corrected when the full image arrives.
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

        // The request rotates the image by its orientation metadata and allows local thumbnails as
        // previews. FULL_FETCH as the lowest level lets the load go past the caches to a full
        // fetch. The request also turns off progressive JPEG rendering and stores results in the
        // small image cache.
        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Starts filling the disk cache for this request on its own, separately from the
        // controller built below.
        imagePipeline.prefetchToDiskCache(imageRequest, callerContext);


        // getControllerBuilder returns the base builder type, hence the cast.
        DraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setImageRequest(imageRequest)
                .setLowResImageRequest(imageRequest)
                .setUri(uri)
                .build();
        // Replacing the controller means a second setImageURI call switches the view to the new
        // URI, and later callbacks size it for the new image.
        setController(controller);

    }

    /**
     * Example: a 1200 by 800 image gives 1200f / 800 = 1.5, so the drawee lays the view out at
     * 3:2. The cast to float comes before the division so the result is not cut down to 1. A null
     * ImageInfo leaves the current ratio unchanged.
     */
    void updateViewSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
