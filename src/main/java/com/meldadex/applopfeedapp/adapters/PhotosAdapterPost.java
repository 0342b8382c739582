/*
 * Builds each onboarding page on demand, adds it to the ViewPager container and returns the page
 * view itself as the key object, which destroyItem removes again. The count follows images, so
 * captions needs at least as many entries or instantiateItem throws.
 */
package com.meldadex.applopfeedapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldadex.R;

import java.util.List;

/**
 * Onboarding pages: page i shows images[i] above captions[i].
 */
public class PhotosAdapterPost extends PagerAdapter {

    private Context context;
    private List<Drawable> images;
    private List<String> captions;

    public PhotosAdapterPost(Context context, List<Drawable> images, List<String> captions) {
        this.context = context;
        this.images = images;
        this.captions = captions;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so page is the new view itself and is added exactly once
        // below.
        View page = LayoutInflater.from(context).inflate(R.layout.layout_photospost, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        TextView caption = (TextView) page.findViewById(R.id.title);
        image.setImageDrawable(images.get(position));
        caption.setText(captions.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
