/*
 * Adapter that shows one question and one RatingBar per row. It records each rating set into a map
 * keyed by adapter position, and the map outlives the row views, so a recycled row is restored
 * from it on bind. getRatings returns the live map, ordered by position because it is a TreeMap.
 * Questions never rated have no entry.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.wob.Question;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Feedback questions, each with a rating bar; getRatings() gives the ratings set so far by question position.
 */
public class WobQuestionAdapter extends RecyclerView.Adapter<WobQuestionAdapter.Holder> {

    private final List<Question> questions;
    private final Context context;
    private final Map<Integer, Float> ratings = new TreeMap<>();

    public WobQuestionAdapter(List<Question> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    public Map<Integer, Float> getRatings() {
        return ratings;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.wob_qestion_ansawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.question.setText(questions.get(position).getQuestion());
        // The old listener is cleared first, so setting the stored rating on a recycled bar does
        // not write into the position the bar showed before.
        holder.rating.setOnRatingBarChangeListener(null);
        Float rating = ratings.get(position);
        // A question with no stored rating shows zero stars.
        holder.rating.setRating(rating == null ? 0 : rating);
        // The position is read when the rating changes, not when the row is bound. fromUser is not
        // checked, so any change made while this listener is set is stored.
        holder.rating.setOnRatingBarChangeListener((bar, value, fromUser) ->
                ratings.put(holder.getAdapterPosition(), value));
    }

    @Override
    public int getItemCount() {
        // A null question list counts as empty.
        return questions == null ? 0 : questions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final RatingBar rating;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            rating = view.findViewById(R.id.r1);
        }
    }
}
