/*
 * Shows a horizontal list of offer items, each with an image and a caption, and reports taps back
 * to whoever created it. RecyclerView asks for rows through onCreateViewHolder, which inflates a
 * layout once per holder. It then calls onBindViewHolder, which fills a recycled holder from the
 * Result at that position. Items whose offerType is VAS get a subscription caption and a fixed
 * placeholder image. Other items get an empty caption and an image loaded by Glide. Every tap on
 * an image reaches the single MegaMatrixInterface passed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zenderia.infinity.R;
import com.zenderia.infinity.models.megametrix.Result;

import java.text.MessageFormat;
import java.util.List;

import com.bumptech.glide.Glide;

public class MegaMatrixAdapter extends RecyclerView.Adapter<MegaMatrixAdapter.SliderViewHolder>{

    /**
     * Looks up the image and caption views once when the row is inflated, so binding can reuse
     * them without searching the view tree again.
     */
    public static class SliderViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.slider_iv);
            text = itemView.findViewById(R.id.txtt);

        }
    }

    /**
     * Used as the Glide request owner for every image load and clear in onBindViewHolder.
     */
    public final Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size and order define what rows
     * exist; it is not copied, and a null list makes getItemCount throw.
     */
    public List<Result> results;
    /**
     * The one receiver for taps on both VAS and banner items.
     */
    public final MegaMatrixInterface listener;

    public MegaMatrixAdapter(Context context, List<Result> results, MegaMatrixInterface megaMatrixInterface) {
        this.context = context;
        this.results = results;
        this.listener = megaMatrixInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull MegaMatrixAdapter.SliderViewHolder holder, int position) {
        try {
            Result item = results.get(position);
            if(item.offerType.equalsIgnoreCase("VAS")) {
                // Both branches set the image visible again, because a recycled holder keeps
                // whatever state its last binding left.
                holder.image.setVisibility(View.VISIBLE);
                // MessageFormat puts packageName in place of {0}; for example, a packageName of
                // Gold gives "Subscribe to Gold at unbelievable prices".
                holder.text.setText(MessageFormat.format("Subscribe to {0} at unbelievable prices", item.packageName));
                Glide.with(context).load("")
                        .apply(new RequestOptions().placeholder(R.drawable.vas5)).into(holder.image);
                holder.image.setOnClickListener(v -> MegaMatrixAdapter.this.onVasClick(item, v));
            } else {
                holder.image.setVisibility(View.VISIBLE);
                // Clears any caption left over from a VAS item that this holder showed before.
                holder.text.setText("");
                String imgUrl = item.imageUrl;
                // No banner URL: show the embedded fallback image instead
                if(imgUrl.equalsIgnoreCase("")){
                    Glide.with(context).load("data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wCEAAkGBxMTEhUTExIWFhUVGBcVFhUYFRYXFxYVFRUXFxgXGBYZHSggGhomGxYVITEhJSkrLi4uGB8zODMtNygtLisBCgoKDg0OGhAQFy0dHSUtLS0tLS0tLS0tLS0tLS0tLSstKy0tLS0tLS0tLS0tLS0tLS0tLS0tLS0rLS0tLS0tLf/AABEIARMAtwMBIgACEQEDEQH/xAAbAAACAwEBAQAAAAAAAAAAAAADBAIFBgABB//EAD0QAAEDAgQEBAQFAgUDBQAAAAEAAhEDIQQSMUEFUWFxIoGRoQYTMrFCUsHh8NHxFCNicoIVkqIHM0Oywv/EABkBAQEBAQEBAAAAAAAAAAAAAAEAAgMEBf/EACYRAQEAAgICAQIHAQAAAAAAAAABAhEDEiExQRNRBCIyM2GRsXH/2gAMAwEAAhEDEQA/AEwiNUGhEa1dnlEajNQmNTDGoMTYEdjVFjE3RpIadTppqnTUqVJNMpKakQZSRWUkZlNHZTQ1oFtFe/ITQYvcqDok6ihOoqxLUNzFDSrfSQXU1ZVGpd9NI0r3MQXBO1GJWq1LNAKG5FcEJxUAKiA9qYeUB5SKWeuUnrxTILEdjUuwpukpJtaj02r2m0JmmwKbjqTE/RYoUaacpsQ1InTCZYFCm1MUwhpNjUUNXjSpoLoXFq5cSpPMqg4Ii8yKRd9NBexPZFF1NS0rKlNKVaStn0krUpJZsVVSklajVZ1mKvrNSzSb0F5RaqVqOSzQ6hXqXqvXJZTZCZpkJGmU1SchH6SeoBIUCrHDkIbhyk1N0mpekU3TchuDU2o7WoTHIgchoULpQ867MpJ516CoAojSpPQ0qbWFRzr0VVJLKVxaVwrLx1VSQfSSlViZfUKXc8qROtSVbiaStK7lW4lMZqprhJVQnq6Rqlac6Ve1cvXleJZK0ynqAVXgqpc0GIJAMcuitMOpLCgFZYcJDDtVlQYstw3SCaphApBNMCG4I1Fa1QaphTUTAUg1QleyhCABehCldnUhpXkoBqLw1VIfMuzJY1FHOpbHe9AqVEN70F70h5Weq/EFM1HJSs5LNVuIVfWKscQVW10udK1HLkOoVyQhw/BtY0NboPNW2HYlcMyQCCFZ4eh1QYZoBP0kvRoJtlEobhimUdj0s1hRBKGjQepB6VDivc6iazrg9K/MXvzFI18xeZ0AOUwpJOQyVIhQI6KTwuXhevHN6KBlQeuchOKnB5IT2pATylKqaeEpXeFCk6yrsQ5N13yq/EhLFJVnr1Aqlclk7wVuVoaAMjWiDJmdxlOkdzqrOtxBjHNp52tqPDsmYEjwgkkxoPO6yvCMcGNdVeSAS1pAEic0B7SLkGTI19k1xT/Nc2pT8ZY7IQ15Diwth7bbeJpI1uUGVtuH4kumWZY0uDNhOlxeRB/YWLaoWU4ZWqtYGuaJkyWiARmOUxt4YVk9lQi1lab7LsVxzUmYkHS/a6ylRtfSHEdjCsuDVQ0w4Og73t2hWlMl0K5/I70RG4i0wrDC02m4cT3Uq/CqT9WweYsVlvVLUq7SjAt6Lx3BKe09yT/VR/6UBqJ5GdFHykaQXoornUMsQUdjukoRc0VB1A81DH4rICcptfZU7vidg0Y93aP6pFsi0LSF2VZ0/GFM2fReL7EaT1i8Jul8WYWLueOhYT9p0TqjtPuu20JUjg5S2F41QcMzarSDG9782m4RqvGqTRd/YbnyQdwGtw8JGrw0cyvcR8RmTFKR/uj9FWV+MZ3SHZBpBGnnoU+WbYLV4e3qqvG4ADn6yi4vH1bAFhndpH2lJ4jFVhOZjSOc/wBEs2xX18KFy6rjebfQrxLLLcIpDM05xMtttE3Eg/cReLK/xGEpUhVfTe1tV+RxOYgtaXjMW2LSTuOuwSWC4AMgc4Eg5XEE+hkefqpHgjpFy9rR+J0HxEl0gtg2yiJ91kLDg+IqAF2YBpNmNEAEfUdBcmbe6u6PFXxa9yJ6ix9D9knRLH1chktc10QC1wLfxZwNwbdvJaLhzcPSptY2kCGiJdcu6kp2ZP5JuxFYtzSY9pUGYh7uhG/7KwxuDDmhtNxA1yOOnZ380S4ouaQInn3U00PBcZZocCJ5/dXwaVkMBUl2XkPQhXmAxzssuBEQFmumNNvxMGN0vU4swODTqfTt3XvEaWYZhY6yqghodmdc7Hqg2r1mIa7ZGawbKnwVQmeqdo1jngaKUruJ4c5SQsO3hTqj/xRObieGp3U4i2HyxDZrMk4fopgP4xS+jYSXwWMQPYHFa1UhNgOzmiYsJFgH1LTB62mSfAjpvvoi5sFTT8fnXkOIMZXCTBa/EInz1VRSxdaq97i5pc6GkkdCfVXNJJtqTfMSb2SKMgE8jZNR7wTMu+Wn5KbyZmC0+5Ppx1I+Qt1Sw8sumJtzKwn1bHYRuEqRzXoKHitHmZJyNYZIkAB27lG8/XkbOyxbNpO0Gx8vsrbh9Ch3ZtyA8e7lG0oOpAIBn5/8AvtNhMOyHvwFXJWEo3J3NA/nqpNDF4KmT9LH5QKj3gUQK2zTjbXG50jqR7UjFzmcWdAGB6phqJS9dM9dMn8J0d5q+a/8AdL1TXjlWjQqlxTahJsFo5E/j+y5b1G46D1Py/wBHeXqY0rRv9C+5Yc5L7F1Eq1BS7qpM2Qa1R4p8dPufqHbULe2MqKOIqcmR/tZ9lU0a7KjCTYybEyY1C6vDFllp/S43kfbqllzh4QdRKxNlUzR3QJ2eVwNNPmusfVyPxGWNqjNvNuf3qCzmqurJaZ0rXzUg9WNmRbumVavAJsoFkPc6WkFlg6Jt0k3P1SbHkPcJPQ8SY9uGaZnDS4OJkuqEhoEZfhGxOuXLvJF9UfVJJk9/a//AFVL6ZnUl+uNV8kEkbzV+lIbSLYcOQBqQ9gOFuYKdp1pgAa1qZG+8t6/WeqrxMxrTjuJY04u/9JgBCDbsBAb0w+ZZL6GEmKvEFKLm9nD4KKRjU7g25hDS1RTiNlSAzCSLuW1J6kp7YktRfHbtJZNJPLjUfOz3sJNjPvs8hYujy+UOG+8YN3MtyXvYjT7oQZPDh44YE2uQB2WfY7FePTGYSHOsxLAhvKUPbvsK5aMbvE3DUf0JjM8bkOvUp1/6R4OlNbDtFNmAXWPmHkDYKEgcj5A/NQ0Eb/N1Ha/xtpBYwxrFrFAF34q/ClTYkIg8y1+NXkR9O0cxP0Ojf0N/KgPH/2Q==")
                            .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder)).into(holder.image);
                }
                else {
                    // The banner_placeholder drawable is shown while the remote image is loading.
                    Glide.with(context).load(item.imageUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder)).into(holder.image);
                }
                // The listener is replaced on each bind, so a tap reports the item now shown
                // rather than one bound to this holder earlier.
                holder.image.setOnClickListener(v -> MegaMatrixAdapter.this.onBannerClick(item, v));
            }
        } catch (Exception e) {
            // Any exception while binding, for example a null offerType or imageUrl, is printed.
            // The holder's image, text and click listener are cleared so nothing from its previous
            // binding remains.
            e.printStackTrace();
            // Clearing through Glide cancels any load still pending for this view, so a late
            // result cannot fill a holder that failed to bind.
            Glide.with(context).clear(holder.image);
            holder.text.setText("");
            holder.image.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public MegaMatrixAdapter.SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView add the view itself, while the parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_slider_layout1, parent, false);
        return new SliderViewHolder(view);
    }

    /**
     * Both click handlers pass the Result straight to the listener, so the receiver has to check
     * offerType itself if it needs to tell the two kinds apart.
     */
    private void onVasClick(Result result, View view) {
        this.listener.onResultClick(result);
    }
    private void onBannerClick(Result result, View view) {
        this.listener.onResultClick(result);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Implemented by the adapter's owner to react when an item's image is tapped.
     */
    public interface MegaMatrixInterface {
        void onResultClick(Result result);

    }
}
