/*
 * Lists notification entities with a title, message, relative timestamp, dismiss and like icons,
 * and an optional button for offer-type entries. Every tap goes to one NotificationClickListener
 * as the entity plus an action code: 1 for the cross icon, 2 after the like flag has been flipped,
 * and 3 for the button. formatTime turns the creation time into a today, yesterday, weekday or
 * full-date label measured against the device clock.
 */
package app.adapters;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.db.NotificationEntity;

import java.util.Calendar;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Held by reference, not copied; the owner must call the matching notify method after changing
     * it, or positions and counts go out of step.
     */
    public List<NotificationEntity> notifications;
    public NotificationClickListener clickListeners;

    public NotificationAdapter(List<NotificationEntity> notificationEntityList, NotificationClickListener clickListeners) {
        this.notifications = notificationEntityList;
        this.clickListeners = clickListeners;
    }

    /**
     * Compares calendar fields in the device's default time zone. Example: a time earlier today
     * gives an "h:mm aa" label, the day before gives "Yesterday", an earlier day this year gives
     * the weekday form, and any time in a previous year gives the full date with year. Day numbers
     * are compared only within the same year, so a time on the last day of one year, viewed on the
     * first day of the next, takes the full-date branch.
     */
    public final String formatTime(long smsTimeInMilli) {
        Calendar messageTime = Calendar.getInstance();
        messageTime.setTimeInMillis(smsTimeInMilli);
        Calendar now = Calendar.getInstance();
        boolean sameYear = now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR);

        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == messageTime.get(Calendar.DAY_OF_YEAR)) {
            return DateFormat.format("h:mm aa", messageTime).toString();
        } else if (sameYear && now.get(Calendar.DAY_OF_YEAR) - messageTime.get(Calendar.DAY_OF_YEAR) == 1) {
            return "Yesterday";
        } else if (sameYear) {
            return DateFormat.format("EEEE, MMMM d, h:mm aa", messageTime).toString();
        } else {
            return DateFormat.format("MMMM dd yyyy, h:mm aa", messageTime).toString();
        }
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, messageView, timeView, payNowView;
        public ImageView crossView, likeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            messageView = itemView.findViewById(R.id.msg_tv);
            timeView = itemView.findViewById(R.id.time_tv);
            payNowView = itemView.findViewById(R.id.pay_now_tv);
            crossView = itemView.findViewById(R.id.cross_iv);
            likeView = itemView.findViewById(R.id.like_iv);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_layout, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        // Any exception while binding is swallowed and leaves the row partly bound.
        try {
            final NotificationEntity notification = notifications.get(position);
            holder.titleView.setText(notification.getTitle());
            holder.messageView.setText(notification.getMessage());
            holder.timeView.setText(formatTime(notification.getCreatedOn()));
            // Action code 1; the entity captured here is the one bound at this position.
            holder.crossView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListeners.onNotificationAction(notification, 1);
                }
            });
            // The literal is the receiver, so a null type counts as not-offer without throwing.
            if ("offer".equalsIgnoreCase(notification.getType())) {
                holder.payNowView.setText(notification.getButtonTitle());
                holder.payNowView.setVisibility(View.VISIBLE);
            } else {
                holder.payNowView.setVisibility(View.GONE);
            }

            // Attached even when the button is hidden; a GONE view receives no taps.
            holder.payNowView.setOnClickListener(v -> onDismissClick(notification, v));
            if (notification.isLiked()) {
                holder.likeView.setImageResource(R.drawable.heart_fill);
            } else {
                holder.likeView.setImageResource(R.drawable.heart_red);
            }
            holder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity itself is flipped before the callback, so the listener sees the
                    // new state; the heart icon changes only when the row is bound again.
                    notification.setLiked(!notification.isLiked());
                    clickListeners.onNotificationAction(notification, 2);
                }
            });
        } catch (Exception e) {
        }
    }

    private void onDismissClick(NotificationEntity entity, View view) {
        clickListeners.onNotificationAction(entity, 3);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * A single callback for all row actions, told apart by the action code set in
     * onBindViewHolder.
     */
    public interface NotificationClickListener {
        void onNotificationAction(NotificationEntity notification, int action);
    }
}
