/*
 * Feeds a ViewPager with one page per notification. Each page inflates a slider layout, loads the
 * notification's image URL into it with Glide behind a placeholder, and passes taps to the shared
 * click listener. The inflated root view serves as the page key: instantiateItem returns it,
 * isViewFromObject compares it by identity, and destroyItem removes it. Both of those casts
 * require the layout's root to be a CardView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.zenderia.infinity.R;
import com.zenderia.infinity.db.NotificationEntity;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class NotificationSliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private NotificationAdapter.NotificationClickListener clickListener;
    private List<NotificationEntity> notifications;

    public NotificationSliderAdapter(Context con, List<NotificationEntity> notificationEntityList,
                                     NotificationAdapter.NotificationClickListener clickListeners) {
        this.context = con;
        this.notifications = notificationEntityList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListeners;
    }


    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison, since instantiateItem returns the inflated view itself as the page
        // key.
        return view == ((CardView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = inflater.inflate(R.layout.item_notification_slider_layout, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.slider_iv);
        // If anything here throws, the stack trace is printed and the page is still added, without
        // an image or click handling.
        try {
            final NotificationEntity notification = notifications.get(position);
            String imageUrl = notification.getImageUrl();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder))
                    .into(imageView);
            // The entity is captured per page, so each page reports its own notification.
            imageView.setOnClickListener(v -> notifyItemClicked(notification, v));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Objects.requireNonNull(container).addView(itemView);

        return itemView;

    }

    private void notifyItemClicked(NotificationEntity entity, View v) {
        // The tapped view is not passed on; the listener receives the entity with a fixed action
        // value of 1.
        clickListener.onNotificationAction(entity, 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CardView) object);
    }
}
